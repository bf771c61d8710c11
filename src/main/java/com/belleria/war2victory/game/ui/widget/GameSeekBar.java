/*
 * Wraps a SeekBar whose progress 0 to (max - min) maps to values min to max, with labels for both
 * ends and an info icon that opens a number-input dialog. getValue and setValue convert by adding
 * or subtracting minValue. The change listener reports minValue + progress to the optional value
 * listener.
 */
package com.belleria.war2victory.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.UiUtils;

public class GameSeekBar extends LinearLayout {

  private SeekBar seekBar;

  private TextView minText;
  private TextView maxText;

  private ImageView infoIcon;

  /**
   * Package-visible so the change listener can read minValue when it offsets progress.
   */
  int minValue;
  int maxValue;

  GameSeekBarValueListener valueListener;

  public GameSeekBar(Context context, int rangeMin, int rangeMax) {
    this(context, null, rangeMin, rangeMax);
  }


  /**
   * This constructor sets no range, so both bounds stay 0 until setRange is called.
   */
  public GameSeekBar(Context context, AttributeSet attr) {
    super(context, attr);

    initViews();
  }

  public GameSeekBar(Context context, GameSeekBarValueListener listener, int rangeMin,
      int rangeMax) {
    super(context);
    valueListener = listener;

    // initViews must find the views before setRange writes their labels and the bar's max.
    initViews();

    setRange(rangeMin, rangeMax);
  }

  private void initViews() {
    Context ctx = getContext();
    View contentView = View.inflate(ctx, LayoutIds2.game_seek_bar, null);

    minText = (TextView) contentView.findViewById(ViewIds.seek_min_text);
    maxText = (TextView) contentView.findViewById(ViewIds.seek_max_text);
    infoIcon = (ImageView) contentView.findViewById(ViewIds.seek_info_icon);

    seekBar = (SeekBar) contentView.findViewById(ViewIds.seek_bar);

    // 详细信息
    infoIcon.setOnClickListener(new GameSeekBarClickListener(this));

    // 滑动监听器
    seekBar.setOnSeekBarChangeListener(new GameSeekBarChangeListener(this));

    addView(contentView);
  }

  /**
   * 获取进度值
   */
  public final int getValue() {
    return seekBar.getProgress() + minValue;
  }

  /**
   * 设置进度值
   */
  public final void setValue(int value) {
    // Clamps to the range; with range 10 to 50, a value of 70 becomes progress 40 and 5 becomes
    // progress 0. If minValue exceeds maxValue, the second check wins.
    if (value >= maxValue) {
      value = maxValue;
    }

    if (value <= minValue) {
      value = minValue;
    }

    seekBar.setProgress(value - minValue);
  }

  public final void setRange(int rangeMin, int rangeMax) {
    // Negative bounds become 0; setRange(-5, 20) gives a range of 0 to 20 and a bar max of 20.
    minValue = rangeMin >= 0 ? rangeMin : 0;
    maxValue = rangeMax >= 0 ? rangeMax : 0;

    minText.setText(UiUtils.formatNumber(minValue));
    maxText.setText(UiUtils.formatNumber(maxValue));

    seekBar.setMax(maxValue - minValue);
  }

  public final void setValueListener(GameSeekBarValueListener listener) {
    valueListener = listener;
  }

}
