/*
 * Shows a two-panel window for entering a name for the player entry whose id equals
 * GlobalConfig.lastSyncTime. The left panel shows that entry's title and the city icon, and the
 * right panel holds the text input. The footer's TargetSubmitListener reads inputField and
 * selectedId from here on click. updateSelection runs when the left panel is built and again on
 * every onResume, so the shown name and selectedId follow the current 2001 list and the input is
 * emptied each time.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;

public final class TargetSelectionView extends TwinPanelWindow
{
   private final Context context;
   private TextView nameText;
   EditText inputField;
   private Button submitButton;
   /**
    * Id of the matched player entry; it keeps its previous value, initially 0, when no entry
    * matches.
    */
   long selectedId;

   public TargetSelectionView(Context context, PopupView parent)
   {
      super(context, parent);
      this.context = context;
      setTabIndex(4098);
      setTitleRes(StringIds.target_selection_title);
      onCreateContentView();
   }

   private void updateSelection()
   {
      PlayerListResponse players = (PlayerListResponse)NetworkManager
         .getInstance().createRequest(2001);

      // A linear scan that stops at the first entry whose id matches.
      for (int i = 0; i < players.playerCount; ++i)
      {
         if (GlobalConfig.lastSyncTime == ((ReportItem)players.players.get(i)).id)
         {
            nameText.setText(((ReportItem)players.players.get(i)).title);
            selectedId = ((ReportItem)players.players.get(i)).id;
            break;
         }
      }
      // The null check is needed because createLeftView calls this method, and inputField is
      // assigned only in createRightView, which may not have run yet.
      if (inputField != null)
      {
         inputField.setText("");
         inputField.clearFocus();
      }
   }

   @Override
   public View createFooter()
   {
      ViewGroup body = (ViewGroup)View.inflate(context, LayoutIds2.target_selection_body, null);
      submitButton = ((Button)body.findViewById(ViewIds.target_submit_button));
      submitButton.setOnClickListener(new TargetSubmitListener(this));
      return body;
   }

   @Override
   protected View createLeftView()
   {
      CityActionHandler city = (CityActionHandler)NetworkManager.getInstance()
         .createRequest(1005);
      View resultView = View.inflate(getContext(), LayoutIds2.target_selection_left, null);
      nameText = ((TextView)resultView.findViewById(ViewIds.target_name));
      updateSelection();

      ImageView imageView = (ImageView)resultView
         .findViewById(ViewIds.target_city_icon);

      // A non-null return is shown at once; otherwise the ImageViewBitmapCallback sets the image
      // when onBitmapLoaded is called.
      Bitmap bitmap = ImageLoader.loadImageAsync(city.name,
         ImageCategory.cityicon,
         new ImageViewBitmapCallback(this, imageView));

      if (bitmap != null)
      {
         imageView.setImageBitmap(bitmap);
      }
      return resultView;
   }

   @Override
   protected View createRightView()
   {
      View contentView = View.inflate(getContext(), LayoutIds2.target_selection_right, null);
      inputField = ((EditText)contentView.findViewById(ViewIds.target_input));
      return contentView;
   }

   @Override
   public void onResume()
   {
      updateSelection();
   }

   @Override
   public void onHide()
   {
   }
}
