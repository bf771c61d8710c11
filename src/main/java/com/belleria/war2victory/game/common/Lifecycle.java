/*
 * Declares paired start and stop calls with no arguments.
 */
package com.belleria.war2victory.game.common;

public interface Lifecycle {

  public void start();

  public void stop();

}
