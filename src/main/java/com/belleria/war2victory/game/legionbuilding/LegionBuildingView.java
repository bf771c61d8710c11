/*
 * Represents one legion building on the map, placed and imaged from BuildingInfo by its id.
 * activate first checks whether the id appears in the list held by the 14010 packet. If it does
 * not, activate shows a locked message; otherwise it opens a dialog directly, or shows the loading
 * overlay and sends a request. For each reply this view receives, onResult hides the overlay and
 * opens the matching dialog. draw shows the image only in state 4 while it is on screen, and
 * contains serves as the hit test.
 */
package com.belleria.war2victory.game.legionbuilding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.DetailedInfoResponse;
import com.belleria.war2victory.net.packet2.UnitEntry;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.RankingPacket;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.game.network.task.ResetTask;
import com.belleria.war2victory.game.ui.dialog.RecordPage;
import com.belleria.war2victory.game.ui.dialog.RecruitView;
import com.belleria.war2victory.game.ui.dialog.TabbedDialog;
import com.belleria.war2victory.game.ui.dialog.TroopCountDialog;
import com.belleria.war2victory.game.ui.techupgrade.TechListDialog;
import com.belleria.war2victory.game.ui.officer.OfficerMainPanel;
import com.belleria.war2victory.game.ui.records.RecordEventHandler;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

public final class LegionBuildingView extends MapElement implements ProtocolCallback
{
	private final int buildingId;
	private String imageName = "";
	private Bitmap image;

	public LegionBuildingView(int buildingId)
	{
		this.buildingId = buildingId;
		Point pos = BuildingInfo.getPosition(buildingId);
		setBasePosition(pos.x, pos.y);
		String nextImage = BuildingInfo.getLabel(buildingId);
		// The image is loaded once here, and its size becomes the element's width and height,
		// which draw and contains use.
		if (imageName != nextImage)
		{
			imageName = nextImage;
			image = ImageLoader.loadImage(imageName, ImageCategory.legionbuilding);
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	@Override
	public final void activate()
	{
		super.activate();
		// The 14010 packet is read as it already stands; nothing is sent before its units are
		// scanned for this building's id.
		ArmyDetailPacket buildingList = (ArmyDetailPacket) NetworkManager.getInstance()
				.createRequest(14010);
		boolean unlocked = false;
		for (int i = 0; i < buildingList.units.size(); ++i)
		{
			if (buildingId == ((UnitEntry) buildingList.units.get(i)).id)
			{
				unlocked = true;
				break;
			}
		}
		if (!unlocked)
		{
			// The locked message is the building's name followed by a localized suffix.
			DialogHelper
					.showMessage(BuildingInfo.getName(buildingId) + GameActivity.instance.getString(StringIds.legionBuildingLocked));
		}
		else
		{
			// Ids not listed here do nothing once the building is unlocked.
			switch (buildingId)
			{
			case 0:
				new ResetTask().onFailure();
				break;
			case 8:
				PlayerInfoResponse cityInfo1 = (PlayerInfoResponse) NetworkManager.getInstance()
						.createRequest(14008);
				DetailedInfoResponse actionResult = (DetailedInfoResponse) NetworkManager.getInstance()
						.createRequest(14034);
				cityInfo1.getSelectedIndex();
				// Index 2 is set on the 14034 packet; onResult reads it back from the reply and
				// passes it to RecruitView.
				actionResult.index = 2;
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIds(this, new int[]
				{
					14034
				});
				break;
			case 7:
				PlayerInfoResponse cityInfo2 = (PlayerInfoResponse) NetworkManager.getInstance()
						.createRequest(14008);
				OfficerListResponse officerListResp = (OfficerListResponse) NetworkManager.getInstance()
						.createRequest(14021);
				// The officer list is requested for the index selected in the 14008 packet.
				officerListResp.set(cityInfo2.getSelectedIndex());
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIds(this, new int[]
				{
					14021
				});
				break;
			case 5:
				new TabbedDialog(GameActivity.instance).showNow();
				break;
			case 2:
				GameActivity.instance.hideLoadingOverlay();
				new RecordPage(GameActivity.instance).showNow();
				break;
			case 1:
				// Both replies, 14013 and 14025, go to this handler rather than to this view's
				// onResult.
				RecordEventHandler handler = new RecordEventHandler();
				StatisticsPacket targetInfo = (StatisticsPacket) NetworkManager.getInstance()
						.createRequest(14013);
				PlayerInfoResponse cityInfo = (PlayerInfoResponse) NetworkManager.getInstance()
						.createRequest(14008);
				targetInfo.setKind(cityInfo.getSelectedIndex());
				NetworkManager.getInstance().createRequest(14025);
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIds(handler, new int[]
				{
					14013, 14025
				});
				break;
			case 6:
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIds(this, new int[]
				{
					14014
				});
				break;
			case 4:
				GameActivity.instance.showLoadingOverlay();
				// The upgrader drives its own three-request chain and hides the overlay itself.
				new LegionBuildingUpgrader(this).sendRequest();
				break;
			case 3:
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIds(this, new int[]
				{
					5014
				});
				break;
			}
		}
	}

	@Override
	public final void draw(Canvas canvas, Paint paint, int viewX, int viewY)
	{
		super.draw(canvas, paint, viewX, viewY);
		// State 0 or a released image draws nothing beyond the base element.
		if (state == 0 || image == null)
		{
			return;
		}
		// Only state 4 draws the image, and only when its rectangle overlaps the screen bounds.
		if (UiUtils.intersectsRect(x, y, width, height, ScreenConfig.screenMax, ScreenConfig.screenMin))
		{
			if (state == 4)
			{
				canvas.drawBitmap(image, x, y, paint);
			}
		}
	}

	@Override
	public final void onResult(ProtocolRequest request)
	{
		// Each handled reply hides the overlay that activate showed; ids without a case are
		// ignored.
		switch (request.protocolId)
		{
		case 5014:
			GameActivity.instance.hideLoadingOverlay();
			new TroopCountDialog(GameActivity.instance).showNow();
			break;
		case 14021:
			GameActivity.instance.hideLoadingOverlay();
			new OfficerMainPanel(GameActivity.instance).showNow();
			break;
		case 14014:
			GameActivity.instance.hideLoadingOverlay();
			TechListDialog panel = new TechListDialog(GameActivity.instance,
					(RankingPacket) request);
			panel.showNow();
			break;
		case 14034:
			GameActivity.instance.hideLoadingOverlay();
			DetailedInfoResponse actionResp = (DetailedInfoResponse) request;
			RecruitView recruitView2 = new RecruitView(GameActivity.instance, actionResp.index);
			recruitView2.showNow();
			break;
		}
	}

	@Override
	public final boolean contains(int hitX, int hitY)
	{
		// The hit area for building 1 is shifted 30 pixels down from its drawn position.
		return buildingId == 1 ? UiUtils.isInsideRect(hitX, hitY, x, y + 30, width, height)
				: UiUtils.isInsideRect(hitX, hitY, x, y, width, height);
	}

	/**
	 * After release the image is null, so draw skips the bitmap until a new view is made.
	 */
	public final void release()
	{
		UiUtils.recycleBitmap(image);
		image = null;
	}
}
