/*
 * Extends ProtocolCallback with an onTick hook, which the task classes use to send their requests.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.net.ProtocolCallback;

public interface TimedListener extends ProtocolCallback {

  public void onTick();

}
