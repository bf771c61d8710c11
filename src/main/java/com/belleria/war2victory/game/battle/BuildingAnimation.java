/*
 * Animates one city building by cycling preloaded bitmap frames around a center point that the
 * caller supplies. The constructor picks the frame set and offsets from the owner's itemId. tick
 * advances a counter once a random start delay has run out, and draw turns that counter into a
 * frame through pickFrame. Item 7 draws its single frame twice, at two separate offsets, while
 * other items step through six frames.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.UiUtils;

import java.util.Random;

public final class BuildingAnimation
{
	private Bitmap[] frames;
	private CityBuilding owner;
	private int offsetX;
	private int offsetY;
	private int offsetX2;
	private int offsetY2;
	private int offsetX3;
	private int offsetY3;
	private int frameCounter = 0;
	private boolean finished = false;
	public int delay = 0;

	public BuildingAnimation(CityBuilding owner)
	{
		this.owner = owner;
		// A random start delay of 0 to 39 ticks keeps neighbouring buildings from animating in
		// lockstep.
		delay = new Random().nextInt(40);
		frames = new Bitmap[6];
		if (owner.data.itemId == 1)
		{
			frames[0] = ImageLoader.loadImage("s_building_anim1", ImageCategory.anim);
			frames[1] = ImageLoader.loadImage("s_building_anim2", ImageCategory.anim);
			frames[2] = ImageLoader.loadImage("s_building_anim3", ImageCategory.anim);
			frames[3] = ImageLoader.loadImage("s_building_anim4", ImageCategory.anim);
			frames[4] = ImageLoader.loadImage("s_building_anim5", ImageCategory.anim);
			frames[5] = ImageLoader.loadImage("s_building_anim6", ImageCategory.anim);
			offsetX = UiUtils.getFrameWidth(1);
			offsetY = UiUtils.getFrameHeight(1);
		}
		else if (owner.data.itemId == 7)
		{
			// Only frames[0] is filled here, so draw must never ask this item for another index;
			// its branch always passes 0.
			frames[0] = ImageLoader.loadImage("c_building_anim", ImageCategory.anim);
			offsetX2 = UiUtils.getFrameWidth(2);
			offsetY2 = UiUtils.getFrameHeight(2);
			offsetX3 = UiUtils.getFrameWidth(3);
			offsetY3 = UiUtils.getFrameHeight(3);
		}
		else
		{
			frames[0] = ImageLoader.loadImage("building_anim1", ImageCategory.anim);
			frames[1] = ImageLoader.loadImage("building_anim2", ImageCategory.anim);
			frames[2] = ImageLoader.loadImage("building_anim3", ImageCategory.anim);
			frames[3] = ImageLoader.loadImage("building_anim4", ImageCategory.anim);
			frames[4] = ImageLoader.loadImage("building_anim5", ImageCategory.anim);
			frames[5] = ImageLoader.loadImage("building_anim6", ImageCategory.anim);
			offsetX = UiUtils.getFrameWidth(0);
			offsetY = UiUtils.getFrameHeight(0);
		}
	}

	// Plays frames forward, holds the last one, plays them back, idles on the first and restarts the cycle at 50.
	private Bitmap pickFrame(int tick)
	{
		// Example: frameCounter 33 gives tick 11, which maps to frame 14 - 11 = 3; tick 20 maps to
		// frame 0; tick 50 clears frameCounter and shows frame 0.
		while (tick >= 6)
		{
			if (tick < 9)
			{
				tick = 5;
				break;
			}
			if (tick < 15)
			{
				tick = 14 - tick;
				break;
			}
			if (tick < 50)
			{
				tick = 0;
				break;
			}
			else
			{
				// Resetting frameCounter itself makes the next tick start the forward pass again,
				// and setting tick to 0 ends the loop.
				tick = frameCounter = 0;
			}
		}
		return frames[tick];
	}

	public final void tick()
	{
		if (delay > 0)
		{
			delay--;
		}
		else
		{
			frameCounter++;
		}
	}

	public final void draw(Canvas canvas, int cx, int cy)
	{
		if (finished)
		{
			return;
		}
		if (owner.data.itemId != 7)
		{
			int left = cx - offsetX;
			int top = cy - offsetY;
			// Dividing by 3 holds each frame for three ticks, so a full cycle spans 150 ticks.
			canvas.drawBitmap(pickFrame(frameCounter / 3), left, top, null);
		}
		else
		{
			int left = cx - offsetX2;
			int top = cy - offsetY2;
			canvas.drawBitmap(pickFrame(0), left, top, null);
			left = cx - offsetX3;
			top = cy - offsetY3;
			canvas.drawBitmap(pickFrame(0), left, top, null);
		}
	}
}
