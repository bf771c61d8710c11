package com.belleria.war2victory.game.logic.server.data;

import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Data for a timed event.
 */
public final class TimedEvent {
    /** The title string. */
    public String title;
    /** The description string. */
    public String description;
    /** The start time. */
    public long startTime;
    /** The end time. */
    public long endTime;
    /** The notification target. */
    public PopupView target;
}
