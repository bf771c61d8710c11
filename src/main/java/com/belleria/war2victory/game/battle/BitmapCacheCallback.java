/*
 * Stores each bitmap passed to onBitmapLoaded in the owner view's city icon cache, under the key
 * given when the callback was made.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

final class BitmapCacheCallback implements BitmapCallback
{
	final WorldMapView owner;
	final String key;

	BitmapCacheCallback(WorldMapView owner, String key)
	{
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap)
	{
		owner.cityIconCache.put(key, bitmap);
	}
}
