package com.belleria.war2victory.game.battle;

/**
 * What a BuildingProgressBar shows: nothing, or the progress of a build, a demolition, a factory
 * order or a research.
 */
enum ProgressState
{
    Hide, Building, Destroying, FactroyCreating, TechCreating
}
