/*
 * A TextView that always reports itself focused, so marquee scrolling, which Android runs only for
 * focused views, keeps going without real focus.
 */
package com.belleria.war2victory.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯效果.
 * 
 */
public class MarqueeText extends TextView {
  
  private int scrollOffset = -1;

  public MarqueeText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean isFocused() {
    return true;
  }

}
