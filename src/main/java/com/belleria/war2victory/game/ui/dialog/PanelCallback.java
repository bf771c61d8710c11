package com.belleria.war2victory.game.ui.dialog;

/**
 * Marks a class that panels may hold as their callback. It declares no members of its own.
 */
public interface PanelCallback
{
}
