package com.belleria.war2victory.game.battle;

/**
 * Runnable that loads the view's next queued tile list (15001) on the view it holds.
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
		WorldMapView.loadPendingTiles(owner);
	}
}
