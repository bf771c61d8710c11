package com.belleria.war2victory.game.core;

/**
 * Watches a pager for page changes. InputPager holds one but no implementor exists yet, so it
 * declares no callbacks.
 */
public interface PagerObserver {
}
