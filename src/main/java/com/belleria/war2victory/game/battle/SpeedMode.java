package com.belleria.war2victory.game.battle;

/**
 * How a BuildingProgressBar advances: at normal pace, while a speed-up runs, then through the two
 * closing phases of a finished speed-up.
 */
enum SpeedMode
{
    Normal, Speedup, SpeedupFinished1, SpeedupFinished2
}
