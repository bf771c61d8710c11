package com.belleria.war2victory.game.ui.dialog;

/**
 * Marks an object whose shown data is reloaded from a fresh reply.
 */
public interface Refreshable {
}
