package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common.TimedListener;
import com.belleria.war2victory.net.NetworkManager;

/**
 * Base for tasks that send a request and react to its responses.
 */
public abstract class BaseTask implements TimedListener {

  /** The game activity. */
  protected GameActivity activity;
  /** The network instance. */
  protected NetworkManager network;

  /**
   * Constructs the task.
   */
  public BaseTask() {
    // Binds network and activity at construction. Activity is the GameActivity current at that
    // moment, not when the task later runs.
    initialize();
  }

  /**
   * Shows the loading overlay and runs the task.
   */
  public void onFailure() {
    // Tasks are started through this method. The overlay goes up first, then onTick sends the
    // request.
    activity.showLoadingOverlay();
    onTick();
  }

  /**
   * Binds the network manager and the current activity.
   */
  public void initialize() {
    this.network = NetworkManager.getInstance();
    this.activity = GameActivity.instance;
  }
}
