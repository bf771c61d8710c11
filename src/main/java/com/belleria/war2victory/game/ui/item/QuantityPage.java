/*
 * Lets the player pick how many of an army item to use, from 0 up to the smaller of its count and
 * 50, and submit that amount after confirming. createBody loads the icon, colors the name by type
 * and sets up the seek bar. The bar's SeekChangeListener writes selected and toggles the confirm
 * button. That button runs sendRequest, whose confirmation calls submit through
 * SubmitClickListener, and submit wraps target and selected in a BuildMessage and resets the bar.
 * onResume re-reads the target so the range follows the current count.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.game.logic.army.action.ArmyMoveTask;
import com.belleria.war2victory.game.protocol.message.BuildMessage;
import com.belleria.war2victory.game.state.ResourceSnapshot;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.treasure.RarityColors;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.DialogHelper;

public final class QuantityPage
  extends TwinPanelWindow
{
  /**
   * Amount chosen on the seek bar, written by SeekChangeListener and read by submit.
   */
  int selected = 1;

  Button confirmButton;
  private TextView multiplierText;
  private ArmyInfo target;
  private GameSeekBar seekBar;
  TextView valueText;

  public QuantityPage(Context context, PopupView view, ArmyInfo info)
  {
    // The target must be set before onCreateContentView, because createBody reads it.
    super(context, view);
    this.target = info;
    setTitleRes(StringIds.quantityTitle);
    onCreateContentView();
  }

  private void refresh()
  {
    // Without a target, or when the lookup by group and id no longer finds it, the view is left
    // unchanged.
    if (this.target == null) {
      return;
    }
    this.target = ArmyUtil.getArmyById(this.target.group, this.target.id);
    if (this.target == null) {
      return;
    }
    if (this.multiplierText != null) {
      this.multiplierText.setText("x" + Integer.valueOf(this.target.count));
    }
    // The seek bar never goes beyond 50
    int maxCount = 50;
    // e.g. a count of 120 gives a range of 0 to 50, and a count of 7 gives 0 to 7.
    if (this.target.count < 50) {
      maxCount = this.target.count;
    }
    this.seekBar.setRange(0, maxCount);
    this.seekBar.setValue(0);
    this.valueText.setText(Integer.toString(this.selected));
  }

  @Override
  public final View createFooter()
  {
    View view = View.inflate(getContext(), LayoutIds2.quantityBottom, null);
    this.confirmButton = ((Button)view.findViewById(ViewIds.quantityButton));
    this.confirmButton.setOnClickListener(new RequestClickListener(this));
    return view;
  }

  @Override
  protected final View createLeftView()
  {
    return View.inflate(getContext(), LayoutIds2.itemLeft, null);
  }

  @Override
  protected final View createRightView()
  {
    return View.inflate(getContext(), LayoutIds2.quantityRight, null);
  }

  protected final void sendRequest()
  {
    // Only asks for confirmation; the message is built in submit, which runs when the player
    // accepts.
    DialogHelper.showConfirmForResId(StringIds.quantityConfirm, new SubmitClickListener(this));
  }

  protected final void submit()
  {
    BuildMessage message = new BuildMessage();
    // The snapshot pairs the current target with the chosen amount, and the message carries this
    // page as its view.
    message.snapshot = new ResourceSnapshot(this.target, this.selected);
    message.view = this;
    ArmyMoveTask resourceTask = new ArmyMoveTask(message);
    resourceTask.onFailure();
    // Resets the bar so the next submission starts from zero.
    this.seekBar.setValue(0);
  }

  @Override
  public final void onHide()
  {
  }

  @Override
  public final void onResume()
  {
    refresh();
  }

  @Override
  public final View createBody()
  {
    View view = super.createBody();
    ImageView imageView = (ImageView)view.findViewById(ViewIds.itemIcon);
    // A bitmap may come back at once. Otherwise the default icon shows and IconLoadCallback sets
    // the image later.
    Bitmap bitmap = ImageLoader.loadImageAsync(this.target.icon, ImageCategory.cimelia, new IconLoadCallback(this, imageView));
    if (bitmap == null) {
      imageView.setImageResource(DrawableIds.defaultIcon);
    } else {
      imageView.setImageBitmap(bitmap);
    }
    TextView textView = (TextView)view.findViewById(ViewIds.itemName);
    textView.setText(this.target.title);
    // Type 6 colors the name by level and type 9 by rarity mode; other types use quality1, as in
    // BatchDialog.
    if (this.target.type == 6) {
      ArmyUtil.setLevelColor((byte) this.target.level, textView);
    } else if (this.target.type == 9) {
      RarityColors.setRarityColor(textView, this.target.mode);
    } else {
      textView.setTextColor(getContext().getResources().getColor(ColorIds.quality1));
    }
    this.multiplierText = ((TextView)view.findViewById(ViewIds.itemCount));
    this.valueText = ((TextView)view.findViewById(ViewIds.selectedCount));

    int maxCount = 50;
    if (this.target.count < 50) {
      maxCount = this.target.count;
    }
    this.seekBar = ((GameSeekBar)view.findViewById(ViewIds.countSeekBar));
    this.seekBar.setRange(0, maxCount);
    this.seekBar.setValueListener(new SeekChangeListener(this));
    // refresh fills the count label, resets the bar and shows selected, so it needs seekBar and
    // valueText to be set above.
    refresh();
    return view;
  }
}
