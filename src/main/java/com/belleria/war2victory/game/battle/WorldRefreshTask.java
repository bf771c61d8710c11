package com.belleria.war2victory.game.battle;

/**
 * Runnable that forwards to update on the view it holds.
 */
final class WorldRefreshTask implements Runnable
{
	final WorldMapView owner;

	WorldRefreshTask(WorldMapView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.update();
	}
}
