package com.belleria.war2victory.game.battle;

/**
 * Runnable that asks for the details of the view's selected tile (15002) on the view it holds.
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
		WorldMapView.requestTileDetails(owner);
	}
}
