/*
 * A tappable legion building, one per slot index. The constructor places it from BuildingSlots,
 * loads its image and sizes its hit area from that image. It is marked unlocked when the slot
 * index appears in the requirement list of the 14009 packet. A tap runs activate, which either
 * shows the locked popup or sends a request chosen by mode and index; onResult hides the loading
 * overlay and opens the matching dialog, and UpgradeBuildingDialog calls back into requestLevelUp.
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
import com.belleria.war2victory.net.packet2.NamedResponse;
import com.belleria.war2victory.net.packet2.DetailedInfoResponse;
import com.belleria.war2victory.net.packet2.DetailResponse;
import com.belleria.war2victory.net.packet2.BuildingDetailPacket;
import com.belleria.war2victory.net.packet2.Requirement;
import com.belleria.war2victory.game.ui.dialog.RecruitView;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.detail.DetailPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

public final class LegionBuilding extends MapElement implements ProtocolCallback
{
	private final int legionId;
	private final int mode;
	private final int buildingIndex;
	private final boolean unlocked;

	private String imageName = "";	// 缓存的图标名称
	private Bitmap image;			// 缓存的建筑图标

	/**
	 * Field initialisers run before the constructor body, so this packet object is already in hand
	 * for the unlock check below; the check sees whatever requirements it holds at that moment.
	 */
	BuildingDetailPacket legionData = (BuildingDetailPacket) NetworkManager
			.getInstance().createRequest(14009);

	public LegionBuilding(int legionId, int mode, int index)
	{
		this.legionId = legionId;
		this.mode = mode;
		this.buildingIndex = index;

		// 初始化建筑位置
		Point point = BuildingSlots.getPosition(index);
		super.setBasePosition(point.x, point.y);

		// 预先加载图标（用于快速的绘制阶段）
		String name = BuildingSlots.getLabel(index);
		if (imageName != name)
		{
			imageName = name;
			image = ImageLoader.loadImage(imageName, ImageCategory.legionbuilding);
			// Width and height come from the loaded image, and contains() tests taps against
			// exactly this area.
			width = image.getWidth();
			height = image.getHeight();
		}

		boolean isLocked = true;

		// Example: with requirement ids 0 and 3, building 3 is unlocked and building 2 stays
		// locked; an empty list locks every building.
		for (int i = 0; i < legionData.requirements.size(); i++)
		{
			int buildingIndex = ((Requirement) legionData.requirements.get(i)).id;
			if (index == buildingIndex)
			{
				isLocked = false;
				break;
			}
		}

		unlocked = !isLocked;
	}

	public void activate()
	{
		// The base call resets state to 0, which clears the pressed look before any popup opens.
		super.activate();

		if (!unlocked)
		{
			String hintText = BuildingInfo.getName(buildingIndex) + GameActivity.instance.getString(StringIds.lockedBuildingSuffix);
			LockedBuildingDialog dialog = new LockedBuildingDialog(this, GameActivity.instance, hintText);
			PopupManager.show(dialog);
		}
		else
		{
			// In modes 0 and 2, slots 0, 1, 3 and 4 request 14034 for their own index and slot 2
			// starts a LegionBuildingQuery; any other mode sends 14030 with the legion id and slot
			// index.
			if (mode == 0 || mode == 2)
			{
				switch (buildingIndex)
				{
					case 0:
					case 1:
					case 3:
					case 4:
						{
							DetailedInfoResponse pkg = (DetailedInfoResponse) NetworkManager.getInstance().createRequest(14034);
							pkg.index = buildingIndex;

							GameActivity.instance.showLoadingOverlay();		// 阻塞交互
							NetworkManager.getInstance().sendByIds(
									this, new int[]
									{ 14034 });
						}
						break;
					case 2:
						{
							LegionBuildingQuery query = new LegionBuildingQuery();
							query.load();
						}
						break;
				}
			}
			else
			{
				GameActivity.instance.showLoadingOverlay();		// 阻塞交互

				DetailResponse pkg = (DetailResponse) NetworkManager.getInstance().createRequest(14030);
				pkg.code = legionId;
				pkg.subCode = buildingIndex;

				NetworkManager.getInstance().sendByIds(this, new int[]
				{ 14030 });
			}
		}
	}

	public void draw(Canvas canvas, Paint paint, int bx, int by)
	{
		super.draw(canvas, paint, bx, by);

		// The base draw has already updated x and y for hit testing; after that, only the pressed
		// state 4 paints the image, and a recycled image paints nothing.
		if (state == 0)
			return;

		if (image == null)
			return;

		// 优化，屏幕内才绘制
		if (UiUtils.intersectsRect(x, y, width, height, ScreenConfig.screenMax, ScreenConfig.screenMin))
		{
			if (state == 4)	// 选中效果
				canvas.drawBitmap(image, x, y, paint);
		}
	}

	@Override
	public void onResult(ProtocolRequest pkg)
	{
		switch (pkg.protocolId)
		{
			case 14030:
				// 恢复自由交互操作
				GameActivity.instance.hideLoadingOverlay();

				DetailResponse msg = (DetailResponse) pkg;

				// A zero flag shows the upgradeUnavailable text; any other value opens the
				// DetailPanel for this slot and mode.
				if (msg.flag == 0)
				{
					TextPopup.showRes(StringIds.upgradeUnavailable);
				}
				else
				{
					DetailPanel ups = new DetailPanel(GameActivity.instance, buildingIndex, mode);
					ups.showNow();
				}
				break;
			case 14031:
				NamedResponse adp = (NamedResponse) pkg;
				GameActivity.instance.hideLoadingOverlay();
				TextPopup.showText(adp.name);
				break;
			case 14034:
				{
					// 恢复自由交互操作
					GameActivity.instance.hideLoadingOverlay();

					DetailedInfoResponse msg1 = (DetailedInfoResponse) pkg;
					// Level 0 offers the upgrade dialog, whose first action leads to
					// requestLevelUp; any higher level opens the recruit view for the reply's
					// index.
					if (msg1.info.level == 0)
					{
						UpgradeBuildingDialog dlgUpgrade = new UpgradeBuildingDialog(this, GameActivity.instance, msg1.info.ownerName);
						PopupManager.show(dlgUpgrade);
					}
					else
					{
						RecruitView dlgRecruit = new RecruitView(GameActivity.instance, msg1.index);
						dlgRecruit.showNow();
					}
				}
				break;
		}
	}

	/**
	 * Sends 14031 with the legion id, and with this slot index in the level field; the overlay
	 * shown here is hidden when the 14031 result arrives.
	 */
	void requestLevelUp()
	{
		GameActivity.instance.showLoadingOverlay();

		NamedResponse pkg = (NamedResponse) NetworkManager.getInstance().createRequest(14031);
		pkg.code = legionId;
		pkg.level = buildingIndex;

		NetworkManager.getInstance().sendByIdsFlagged(
				false, this, new int[] {14031});
	}

	/**
	 * After this, draw skips the building because image is null; the image is loaded only in the
	 * constructor, so a new instance is needed to show it again.
	 */
	public void recycleImage()
	{
		UiUtils.recycleBitmap(image);
		image = null;
	}
}
