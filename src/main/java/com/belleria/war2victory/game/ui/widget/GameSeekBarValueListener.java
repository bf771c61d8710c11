/*
 * Receives a seek bar value already offset by the bar's minimum.
 */
package com.belleria.war2victory.game.ui.widget;

public interface GameSeekBarValueListener {
  
  public void onValueChanged(long value);

}
