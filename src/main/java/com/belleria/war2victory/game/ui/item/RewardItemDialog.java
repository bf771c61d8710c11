/*
 * Shows one reward item in two panels: the icon, rarity-coloured name and count on the left, and
 * the description on the right. The footer holds the claim button that starts the confirm and
 * claim chain. On resume it reloads the item from the shared 12005 list and closes itself when the
 * count has run out.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.treasure.RarityColors;

public final class RewardItemDialog extends TwinPanelWindow
{
  private final int itemId = -1;
  /**
   * Set by createLeftView; onResume does nothing while it is still null.
   */
  private TextView countView;
  /**
   * Replaced in onResume by the matching entry of the 12005 list, so the claim flow then reads the
   * refreshed id and rank.
   */
  ArmyInfo item;

  public RewardItemDialog(Context context, PopupView parent, ArmyInfo item)
  {
    super(context, parent);
    this.item = item;
    setTitleRes(StringIds.rewardItemTitle);
    onCreateContentView();
  }

  @Override
  public final void onHide()
  {
  }

  @Override
  public final View createFooter()
  {
    View view = View.inflate(getContext(), LayoutIds2.rewardItemButtons, null);
    ((Button)view.findViewById(ViewIds.claimButton)).setOnClickListener(new RequestClickListener2(this));
    return view;
  }

  @Override
  protected final View createLeftView()
  {
    View view = View.inflate(getContext(), LayoutIds2.rewardItemLeft, null);
    ImageView icon = (ImageView)view.findViewById(ViewIds.rewardItemIcon);
    // A non-null return is shown at once. On null the default icon is set, and BitmapLoadCallback
    // is left to set the loaded bitmap on the same view.
    Bitmap bitmap = ImageLoader.loadImageAsync(this.item.icon, ImageCategory.cimelia, new BitmapLoadCallback(this, icon));
    if (bitmap != null)
      icon.setImageBitmap(bitmap);
    else
      icon.setImageResource(DrawableIds.defaultItemIcon);
    TextView nameView = (TextView)view.findViewById(ViewIds.rewardItemName);
    nameView.setText(this.item.name);
    RarityColors.setRarityColor(nameView, this.item.mode);
    this.countView = ((TextView)view.findViewById(ViewIds.rewardItemCount));
    // The first display shows the bare count; onResume rewrites it with the countPrefix string in
    // front.
    this.countView.setText(Integer.toString(this.item.count));
    return view;
  }

  @Override
  protected final View createRightView()
  {
    View view = View.inflate(getContext(), LayoutIds2.rewardItemRight, null);
    ((TextView)view.findViewById(ViewIds.rewardItemDescription)).setText(this.item.description);
    return view;
  }

  @Override
  public final void onResume()
  {
    if (this.countView != null)
    {
      // The request object that createRequest returns for 12005 carries the list entries. If
      // entries is null, the search is skipped and the current item is kept.
      Object localObject = (ListAckProtocol)NetworkManager.getInstance().createRequest(12005);
      if (((ListAckProtocol)localObject).entries != null)
      {
        int i = 0;
        // This is a linear search by id: the first match replaces item, and with no match the old
        // item and count stay.
        while (i < ((ListAckProtocol)localObject).entries.size())
        {
          ArmyInfo entry = (ArmyInfo)((ListAckProtocol)localObject).entries.get(i);
          if (entry.id == this.item.id)
          {
            this.item = entry;
            break;
          }
          i += 1;
        }
      }
      // An entry with count 0 or less makes the dialog go back instead of showing that number.
      if ((this.item == null) || (this.item.count <= 0))
      {
        goBack();
        return;
      }
      localObject = getContext().getString(StringIds.countPrefix);
      // The prefix and count are joined with no separator; for example, count 3 is written as the
      // prefix followed directly by 3.
      this.countView.setText((String)localObject + this.item.count);
    }
  }
}
