package com.belleria.war2victory.game.battle;

/**
 * Told by BuildingProgressBar when a shown progress reaches its total time.
 */
interface ProgressCallback
{
    void onFinish();
}
