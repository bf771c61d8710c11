/*
 * TaskManager calls onStart after each server reload and onUpdate on scheduler ticks.
 */
package com.belleria.war2victory.game.task;

public interface TaskCallback {
    void onStart();
    void onUpdate();
}
