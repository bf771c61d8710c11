/*
 * Shows one army item with a seek bar for how many to use and a live total price, then lets
 * BatchConfirmClickListener send the choice. The constructor stores the target before building
 * content because createBody and createFooter read it. The seek bar reports through
 * BatchSeekListener, which caps the value, updates the labels and the confirm button, and writes
 * count. The confirm listener later reads count and target and may store a MoveMessage in
 * pendingCommand for runCommand.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.game.protocol.message.MoveMessage;
import com.belleria.war2victory.game.protocol.message.MessageHandler17;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.treasure.RarityColors;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

public final class BatchDialog
  extends TwinPanelWindow
  implements BitmapCallback
{
  private final int step = 1;
  /**
   * Filled by the confirm listener just before it calls runCommand, which passes it to the
   * handler.
   */
  MoveMessage pendingCommand;
  ArmyInfo target;
  private GameSeekBar seekBar;
  private ImageView icon;
  Button confirmButton;
  /**
   * Number chosen on the seek bar. It starts at 1, is set to 0 when the target has none, and is
   * capped at target.count by the seek listener.
   */
  long count = 1L;
  
  public BatchDialog(Context context, PopupView view, ArmyInfo info)
  {
    super(context, view);
    setTitleRes(StringIds.batchTitle);
    this.target = info;
    onCreateContentView();
  }
  
  /**
   * The bar is hidden when the target has one item or fewer, since there is nothing to choose;
   * e.g. count 1 gives GONE and count 3 gives VISIBLE.
   */
  private void updateSeekVisibility()
  {
    if (this.target.count > 1) {
      this.seekBar.setVisibility(View.VISIBLE);
    } else {
      this.seekBar.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onBitmapLoaded(Bitmap bitmap)
  {
    this.icon.setImageBitmap(bitmap);
    this.icon.postInvalidate();
  }
  
  public final void runCommand(PacketHandler handler)
  {
    // Only a MessageHandler17 receives the pending command; any other handler is ignored.
    if ((handler instanceof MessageHandler17)) {
      handler.handle(this.pendingCommand);
    }
  }
  
  @Override
  public final View createFooter()
  {
    View view = View.inflate(getContext(), LayoutIds2.batchBottom, null);
    confirmButton = ((Button)view.findViewById(ViewIds.batchConfirmButton));
    confirmButton.setOnClickListener(new BatchConfirmClickListener(this));
    // Confirm starts enabled only with at least one item, a positive unit value and a positive
    // chosen count; after that the seek listener toggles it.
    if ((target.count <= 0) || (target.value <= 0) || (count <= 0L)) {
      confirmButton.setEnabled(false);
    } else {
      confirmButton.setEnabled(true);
    }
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
    return View.inflate(getContext(), LayoutIds2.batchRight, null);
  }
  
  @Override
  public final void onHide() {}
  
  @Override
  public final void onResume()
  {
    if (this.target != null) {
      // Re-reads the army entry by group and id so the range and visibility follow counts that
      // changed while the window was hidden.
      this.target = ArmyUtil.getArmyById(this.target.group, this.target.id);
    }
    this.seekBar.setRange(1, this.target.count);
    updateSeekVisibility();
  }
  
  @Override
  public final View createBody()
  {
    Context context = getContext();
    View view = super.createBody();
    icon = ((ImageView)view.findViewById(ViewIds.itemIcon));
    TextView textView = (TextView)view.findViewById(ViewIds.itemName);
    textView.setText(target.title);
    ((TextView)view.findViewById(ViewIds.itemCount)).setText("x" + target.count);
    if (target.type == 6)
    {
      ImageLoader.showImage(target.icon, ImageCategory.cimelia, icon);
      ArmyUtil.setLevelColor((byte) target.level, textView);
    }
    else if (target.type == 9)
    {
      RarityColors.setRarityColor(textView, target.mode);
      ImageLoader.showImage(target.icon, ImageCategory.cimelia, icon);
    }
    else
    {
      ImageLoader.showImage(target.icon, ImageCategory.cimelia, icon);
      textView.setTextColor(context.getResources().getColor(ColorIds.quality1));
    }
    // With nothing in stock the chosen-count label shows 0 instead of the default 1.
    if (target.count <= 0) {
      count = 0L;
    }
    TextView countView = (TextView)view.findViewById(ViewIds.selectedCount);
    countView.setText(UiUtils.formatNumber(count));
    TextView totalView = (TextView)view.findViewById(ViewIds.totalPrice);
    // Unit value. The total label starts at one unit's price, and the seek listener replaces it
    // with price times count.
    int price = target.value;
    totalView.setText(UiUtils.formatNumber(price));
    seekBar = ((GameSeekBar)view.findViewById(ViewIds.countSeekBar));
    seekBar.setRange(1, target.count);
    seekBar.setValueListener(new BatchSeekListener(this, countView, totalView, price));
    // The bar starts at its minimum of 1, matching the default count.
    seekBar.setValue(1);
    updateSeekVisibility();
    return view;
  }
}
