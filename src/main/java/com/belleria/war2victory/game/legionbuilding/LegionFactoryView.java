/*
 * Shows one legion factory on the map with a badge that tracks its production state and timer. The
 * constructor places the factory by level and seeds the badge from the member entry's contribution
 * and joinTime; update advances the badge each tick. When the badge state is 2, activate sends
 * request 14012 for this factory's id; when it is 1, activate opens a countdown panel with the
 * badge timer. After the 14012 reply, the view resets the badge and requests 2026 and 14011. The
 * 14011 reply then replaces the entry and the badge values with the refreshed ones.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.belleria.framework.layout.action.ToastUtil;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.MemberEntry;
import com.belleria.war2victory.net.packet2.GroupPacket;
import com.belleria.war2victory.net.packet2.ModeStatusPacket;
import com.belleria.war2victory.game.ui.countdown.CountdownPanel;
import com.belleria.war2victory.util.UiUtils;

public final class LegionFactoryView extends MapElement implements ProtocolCallback
{
	private MemberEntry factoryData;
	private BadgeRenderer factoryProgress;
	private String imageName = "";
	private Bitmap image;
	private int buildingIndex;

	public LegionFactoryView(MemberEntry data)
	{
		factoryData = data;
		Point pos = BuildingLayout.getPosition(factoryData.level);
		setBasePosition(pos.x, pos.y);
		String nextImage = BuildingLayout.getCode();
		if (imageName != nextImage)
		{
			imageName = nextImage;
			image = ImageLoader.loadImage(imageName, ImageCategory.legionbuilding);
			width = image.getWidth();
			height = image.getHeight();
		}
		factoryProgress = new BadgeRenderer();
		factoryProgress.setState(factoryData.contribution);
		factoryProgress.setPosition(pos.x, pos.y);
		factoryProgress.setTimerMs(data.joinTime);
	}

	@Override
	public final void activate()
	{
		super.activate();
		if (factoryProgress.getState() == 2)
		{
			GameActivity.instance.showLoadingOverlay();
			ModeStatusPacket upgradeResp = (ModeStatusPacket) NetworkManager.getInstance()
					.createRequest(14012);
			upgradeResp.setMode(factoryData.id);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]
			{
				14012
			});
		}
		// Badge states other than 1 and 2 make activation do nothing beyond the base element.
		if (factoryProgress.getState() == 1)
		{
			CountdownPanel countdownPanel = new CountdownPanel(GameActivity.instance, factoryData,
					factoryProgress.getTimerMs());
			countdownPanel.showNow();
		}
	}

	@Override
	public final void draw(Canvas canvas, Paint paint, int viewX, int viewY)
	{
		super.draw(canvas, paint, viewX, viewY);
		if (image != null)
		{
			// State 0 draws at full colour; any other state uses the dim paint.
			if (state == 0)
			{
				canvas.drawBitmap(image, x, y, paint);
			}
			else
			{
				canvas.drawBitmap(image, x, y, UiUtils.getDimPaint());
			}
			// The badge follows the factory's current x and y each frame, so it moves with the
			// view.
			factoryProgress.setPosition(x, y);
			factoryProgress.draw(canvas, paint);
		}
	}

	@Override
	public final void onResult(ProtocolRequest request)
	{
		switch (request.protocolId)
		{
		case 14011:
		{
			GameActivity.instance.hideLoadingOverlay();
			GroupPacket buildingResponse = (GroupPacket) NetworkManager.getInstance()
					.createRequest(14011);
			int buildingId = factoryData.id;
			MemberEntry updated = null;
			// This looks up the factory's id in the refreshed member list; the list must contain
			// it, because the fields are read from the match right after.
			for (int i = 0; i < buildingResponse.members.size(); ++i)
			{
				if (buildingId == ((MemberEntry) buildingResponse.members.get(i)).id)
				{
					updated = (MemberEntry) buildingResponse.members.get(i);
					break;
				}
			}
			factoryData = updated;
			factoryProgress.setState(factoryData.contribution);
			factoryProgress.setTimerMs(factoryData.joinTime);
			break;
		}
		case 14012:
			GameActivity.instance.hideLoadingOverlay();
			ModeStatusPacket upgradeResp = (ModeStatusPacket) NetworkManager.getInstance()
					.createRequest(14012);
			ToastUtil.makeToast(GameActivity.instance, upgradeResp.label).show();
			// Clearing the badge state keeps activate from sending 14012 again until the 14011
			// reply sets the state anew.
			factoryProgress.setState(0);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]
			{
				2026, 14011
			});
			break;
		}
	}

	@Override
	public final void update()
	{
		factoryProgress.update();
	}

	public final void recycle()
	{
		UiUtils.recycleBitmap(image);
		image = null;
	}
}
