package com.belleria.war2victory.game.battle;

/**
 * Runnable that forwards to onTick on the view it holds.
 */
final class WorldUpdateTask implements Runnable
{
	final WorldMapView owner;

	WorldUpdateTask(WorldMapView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.onTick();
	}
}
