/*
 * Represents one building slot on the base map. It holds a ReportEntry record (itemId, count,
 * state, endTime, recordId). It shows a bitmap chosen by itemId, places it from the owning
 * BaseLayer's scroll, center and scale, and draws the image, level badge and progress bubbles.
 * Taps and the request methods set pendingAction, needsRefresh and pendingRefresh, then send
 * protocol ids through NetworkManager with this object as callback; onResult branches on the
 * protocol id and those fields to replace data, open windows or chain a refresh. startAnimation
 * turns state 1 into 3 and 2 into 5, and update resolves 3 and 5 back to 0 when the frame
 * animation ends, adjusting count.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belleria.framework.anim.FrameAnimation;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.report.ReportSingleProtocol;
import com.belleria.war2victory.core.net.building.BuildingInfo;
import com.belleria.war2victory.e.a.report.ReportRecordProtocol;
import com.belleria.war2victory.e.a.report.ReportEntry;
import com.belleria.war2victory.core.net.building.BuildTaskList;
import com.belleria.war2victory.e.a.report.ReportDetailProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.protocol.message.GroupEntry;
import com.belleria.war2victory.protocol.message.GroupInfo;
import com.belleria.war2victory.protocol.message.GroupListMessage;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.net.message.army.ArmyQueueGroup;
import com.belleria.war2victory.net.message.army.ArmyQueueItem;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common.DataSource;
import com.belleria.war2victory.game.data.DataSourceManager;
import com.belleria.war2victory.game.state.ChannelOptionDetail;
import com.belleria.war2victory.game.state.ResourceCodes;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.building.ActionConfirmDialog;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;
import com.belleria.war2victory.game.ui.building.BuildingLevelUpWindow;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.game.ui.building.DemolishDialog;
import com.belleria.war2victory.game.ui.building.ItemDetailWindow;
import com.belleria.war2victory.game.ui.building.UpgradeInfoDialog;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.panel.BuildQueue;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.queue.TechManager;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.SoundManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * 建筑
 * 
 */
public final class CityBuilding implements ProtocolCallback {
	/** 各资源建筑每级的提示数值 */
	public static int[][] upgradeCosts = {
			{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6670, 7950, 9330, 10830,
					12440, 14160, 16000, 18000, 20000, 22200},
			{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830, 12440, 14160, 16000,
					18000, 20000, 22200},
			{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830, 12440, 14160, 16000,
					18000, 20000, 22200},
			{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830, 12440, 14160, 16000,
					18000, 20000, 22200},
			{100, 220, 495, 880, 1375, 1980, 2695, 3520, 4455, 5500, 6600, 7800, 9330, 10830, 12440, 14160, 16000,
					18000, 20000, 22200}};

	/** 偏移X */
	public final int offsetX;

	/** 偏移Y */
	public final int offsetY;

	/** 基地窗口 */
	private final BaseLayer map;

	/** 索引 */
	private final int buildingId;

	/** 类型 */
	private final int typeId;

	/** 待处理操作 */
	int pendingAction;

	/** 数据 */
	public ReportEntry data;

	/** 图片 */
	private Bitmap image;

	/** 等级 */
	private int currentLevel = -1;

	/** 图片X轴 */
	private int drawX;

	/** 图片Y轴 */
	private int drawY;

	/** 屏幕坐标: x. */
	public int screenX = 0;

	/** 屏幕坐标: y. */
	public int screenY = 0;

	/** 屏幕宽度. */
	public int screenWidth = 0;

	/** 屏幕高度. */
	public int screenHeight = 0;

	/** 图片宽度 */
	private int imageWidth;

	/** 图片高度 */
	private int imageHeight;

	/** 基于图像的X坐标 */
	private int anchorX;

	/** 基于图像的Y坐标 */
	private int anchorY;

	/** 是否等待刷新 */
	public boolean pendingRefresh;

	/** 是否刷新数据 */
	private boolean needsRefresh;

	/** 动画 */
	public BuildingAnimation effect;

	/** 动画 */
	private FrameAnimation animation;

	/** 进度提示文字 */
	private String floatText;

	/** 进度提示动画帧 */
	private int textFrame;

	/** 进度提示动画位置 */
	private int textOffset;

	/** 进度条: 时间 */
	private BuildingProgressBar stateBubble;

	/** 进度条: 生产队列 */
	private BuildingProgressBar factoryBubble;

	/** 进度条: 研究队列 */
	private BuildingProgressBar techBubble;

	/** 数据源 */
	private final DataSource gameData = (DataSourceManager.getInstance()).getDataSource();

	// 是否等待研究
	private boolean waitingForTech;

	/** 资源代码 */
	private int[] resourceIds;

	/**
	 * 等级标记素材.
	 */
	private static Bitmap levelBadge;

	/**
	 * 创建建筑.
	 */
	public CityBuilding(int buildingId, BaseLayer map, int x, int y, int typeId) {
		this.buildingId = buildingId;
		this.map = map;
		this.data = new ReportEntry();
		this.offsetX = x;
		this.offsetY = y;
		this.typeId = typeId;
		// currentLevel starts at -1, so this first call with key 0 is not skipped by the equality
		// check in loadImage.
		loadImage(0);
	}

	/**
	 * 按类型同步图片.
	 */
	public static void syncLevel(CityBuilding building) {
		// The picture key is data.itemId, not the level.
		building.loadImage(building.data.itemId);
	}

	/**
	 * Writes into whatever object data currently is; after setData that is the caller's
	 * ReportEntry, so the caller sees the change.
	 */
	private void setState(int state) {
		data.state = state;
	}

	/**
	 * 计算并更新屏幕坐标.
	 */
	private void updateScreenPos() {
		// 实际坐标(没有缩放)
		screenX = this.drawX - this.anchorX;// 获取每个建筑物的实际ScreenX值
		// The first four assignments give the unscaled rectangle: the image's top-left is the draw
		// point minus the per-key anchor.
		screenY = this.drawY - this.anchorY;// 获取每个建筑物的实际ScreenY值
		screenWidth = this.imageWidth;// 获取每个建筑物的实际imageWidth值
		screenHeight = this.imageHeight;// 获取每个建筑物的实际imageHeight值

		// 缩放之后的坐标
		screenX = (int) (screenX + (this.map.centerX - screenX) * (1.0F - this.map.scale));
		// Like the x line above, this moves the point toward the map center by (1 - scale) of its
		// distance. Example: screenX 300, centerX 500, scale 0.8 gives 300 + 200 * 0.2 = 340, and
		// a width of 100 becomes 80.
		screenY = (int) (screenY + (this.map.centerY - screenY) * (1.0F - this.map.scale));
		screenWidth = (int) (screenWidth * this.map.scale);
		screenHeight = (int) (screenHeight * this.map.scale);
	}

	/**
	 * 更新图片坐标.
	 */
	private void updatePosition() {
		// Uses the map's current scroll rather than the offsets last passed to draw, so getScreenX
		// and getScreenY stay correct between frames.
		drawX = this.map.getScrollX() + this.offsetX;
		drawY = this.map.getScrollY() + this.offsetY;
		updateScreenPos();
	}

	/**
	 * 刷新地图标签.
	 */
	private final void refreshMap() {
		final BaseLayer mapWindow = this.map;
		// Button refresh applies only when this building is CityMenu.currentCity and the map has a
		// pending animation object; otherwise nothing happens.
		if (mapWindow.pendingAnimation == null || CityMenu.currentCity != this) {
			return;
		}
		mapWindow.pendingAnimation.updateButtons();
	}

	/**
	 * 填充资源代码.
	 */
	private void fillResourceIds() {
		// The array is allocated once and refilled on each call in the fixed order A, C, B, D,
		// which is the order ArmyBonus.deductResources receives in onResult.
		if (resourceIds == null) {
			resourceIds = new int[4];
		}
		resourceIds[0] = ResourceCodes.codeA;
		resourceIds[1] = ResourceCodes.codeC;
		resourceIds[2] = ResourceCodes.codeB;
		resourceIds[3] = ResourceCodes.codeD;
	}

	/**
	 * 重置数据.
	 */
	public final void reset() {
		// The record fields are cleared before loadImage, so the image falls back to key 0, the
		// empty-slot picture.
		this.data.recordId = 0;
		this.data.count = 0;
		this.data.itemId = 0;
		this.effect = null;
		this.animation = null;
		loadImage(this.data.itemId);
	}

	/**
	 * 加载图片.
	 */
	public final void loadImage(int level) {
		// A repeated key returns at once. currentLevel is set before the null check, so when no
		// bitmap exists for a key, the previous image, size and anchors stay in use and a later
		// call with the same key does not retry.
		if (this.currentLevel == level) {
			return;
		}
		this.currentLevel = level;
		image = UiUtils.getBuildingBitmap(level);
		if (image == null) {
			return;
		}
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();

		anchorX = UiUtils.getOffsetX(level);
		anchorY = UiUtils.getOffsetY(level);
	}

	/**
	 * 绘制建筑的提示气泡.
	 */
	public final void drawStatus(Canvas c) {
		// Item ids 0, 26 and 27 get no progress bubbles.
		int type = this.data.itemId;
		switch (type) {
			case 0:
			case 26:
			case 27:
				return;
			default:
				break;
		}

		// Created lazily on first draw; FinishListener is attached only to this time bubble.
		if (this.stateBubble == null) {
			this.stateBubble = new BuildingProgressBar();
			this.stateBubble.setCallback(new FinishListener(this));
		}

		BuildingProgressBar bubble = this.stateBubble;
		// The bubble is centered on the building's draw point. Its top sits at the image top,
		// except for itemId 7, which uses a scaled margin above the draw point.
		int drawX = this.drawX - BuildingProgressBar.getTotalWidth() / 2;
		int drawY;

		if (data.itemId == 7) {
			drawY = this.drawY - UiUtils.getScaledMarginX();
		} else {
			drawY = this.drawY - this.anchorY;
		}

		ProgressState type2;
		// Only states 1 and 2 show the time bar; 0, 3 and any other value hide it.
		switch (this.data.state) {
			case 0:
				type2 = ProgressState.Hide;
				break;
			case 1:
				type2 = ProgressState.Building;
				break;
			case 2:
				type2 = ProgressState.Destroying;
				break;
			case 3:
				type2 = ProgressState.Hide;
				break;
			default:
				type2 = ProgressState.Hide;
				break;
		}
		bubble.setState(type2, this.data.endTime, this.data.startTime, "");

		bubble.draw(c, drawX, drawY);

		type = this.data.itemId;
		// itemId 8 gets a research bubble and itemIds 14 and 7 get a production bubble; every
		// other type returns after the time bar.
		if (type != 14 && type != 7) {
			if (type == 8) {
				if (this.techBubble == null) {
					this.techBubble = new BuildingProgressBar();
				}

				if (type2 != ProgressState.Hide) {
					// When the time bar is visible, the second bar is stacked above it by one bar
					// height plus 4 pixels.
					drawY = drawY - BuildingProgressBar.getBarHeight() - 4;
				}
				QueueTask task = TechManager.getInstance().getCurrentTech();
				if (task == null) {
					type2 = ProgressState.Hide;
				} else {
					// A current tech with no remaining time counts as idle and hides the bar.
					if (task.remainingTime <= 0) {
						type2 = ProgressState.Hide;
					} else {
						type2 = ProgressState.TechCreating;
					}
				}

				if (type2 == ProgressState.Hide) {
					this.techBubble.setState(type2, 0, 0, "");
					// The research building swaps its picture between key 8 when idle and key 24
					// while research runs.
					loadImage(8);
				} else {
					loadImage(24);
					this.techBubble.setState(type2, task.remainingTime, task.totalTime, "" + task.name);
				}

				this.techBubble.draw(c, drawX, drawY);
			}
			return;
		}
		BuildingProgressBar bubble2 = this.factoryBubble;
		if (bubble2 == null) {
			this.factoryBubble = new BuildingProgressBar();
		}
		if (type2 != ProgressState.Hide) {
			drawY = drawY - BuildingProgressBar.getBarHeight() - 4;
		}
		// The production queue is found by this building's recordId. Only a first item with
		// itemStart above zero counts as active.
		ArmyQueueGroup unit = BuildQueue.getInstance().findQueue(this.data.recordId);

		if (unit == null) {
			type2 = ProgressState.Hide;
		} else {
			if (unit.groupItems.size() == 0) {
				type2 = ProgressState.Hide;
			} else {
				if (((ArmyQueueItem) unit.groupItems.get(0)).itemStart <= 0) {
					type2 = ProgressState.Hide;
				} else {
					type2 = ProgressState.FactroyCreating;
				}
			}
		}

		if (type2 == ProgressState.Hide) {
			this.factoryBubble.setState(type2, 0, 0, "");
			// Only itemId 14 swaps pictures (14 idle, 25 busy); itemId 7 keeps its image either
			// way.
			if (this.data.itemId == 14) {
				loadImage(14);
			}
		} else {
			if (this.data.itemId == 14) {
				loadImage(25);
			}
			// The bubble label is built from the first queue item's itemCount and the client build
			// value.
			String name = MapUtil.buildPath(((ArmyQueueItem) unit.groupItems.get(0)).itemCount, GlobalConfig.clientBuild);
			this.factoryBubble.setState(type2, ((ArmyQueueItem) unit.groupItems.get(0)).itemStart,
					((ArmyQueueItem) unit.groupItems.get(0)).itemEnd, name);
		}

		this.factoryBubble.draw(c, drawX, drawY);
	}

	/**
	 * 建筑的等级.
	 */
	public final void drawLevelBadge(Canvas c, Paint p) {
		// Uses the same exclusions as drawStatus: item ids 0, 26 and 27 have no badge.
		int type = this.data.itemId;
		switch (type) {
			case 0:
			case 26:
			case 27:
				return;
			default:
				break;
		}

		// The badge bitmap is static, so it is loaded once and shared by every building.
		if (levelBadge == null) {
			levelBadge = ImageLoader.loadImage("b_level_g", ImageCategory.building);
		}
		int h = levelBadge.getHeight();
		int w = levelBadge.getWidth();
		// The badge is centered on a per-type anchor measured from the image's top-left corner.
		int posX = this.drawX - this.anchorX + UiUtils.getAnchorX(type) - w / 2;// 单个建筑物实际x坐标
		int posY = this.drawY - this.anchorY + UiUtils.getAnchorY(type) - h / 2;// 单个建筑物实际y坐标

		c.drawBitmap(levelBadge, posX, posY, p);
		String count = String.valueOf(this.data.count);
		Paint whiteTextPaint = UiUtils.getWhiteTextPaint();
		int textSize = (int) (whiteTextPaint.getTextSize());
		posX = posX + w / 2;
		// The text is placed at the badge's horizontal middle. Its baseline sits half a text size
		// below the badge's vertical middle, raised 3 pixels.
		c.drawText(count, posX, posY + h / 2 + textSize / 2 - 3, whiteTextPaint);
	}

	/**
	 * 绘制图片.
	 */
	public final void draw(Canvas c, Paint alphaPaint, int offsetX, int offsetY) {
		// Without a bitmap nothing is drawn and drawX/drawY keep their old values, which
		// drawStatus and drawLevelBadge then reuse.
		if (image == null) {
			return;
		}

		// 图片坐标
		drawX = this.offsetX + offsetX;
		// The draw point is this building's fixed offset plus the origin passed in by the map for
		// this frame.
		drawY = this.offsetY + offsetY;
		int stX = drawX - anchorX;
		int stY = drawY - anchorY;
		updateScreenPos();

		// Buildings whose scaled rectangle misses the screen are skipped entirely, including
		// effects and animation.
		if (!UiUtils.intersectsRect((float) screenX, (float) screenY, (float) screenWidth, (float) screenHeight,
				(float) ScreenConfig.screenMax, (float) ScreenConfig.screenMin)) {
			return;
		}
		Paint paint;
		// State 0 draws normally, states 1, 2, 3 and 5 draw gray, and state 4 (set by onTap) draws
		// dimmed. Any other state skips the bitmap but still runs the effect and animation code
		// below.
		switch (this.data.state) {
			case 0:
				c.drawBitmap(image, stX, stY, alphaPaint);
				paint = alphaPaint;
				break;
			case 1:
			case 2:
			case 3:
			case 5:
				c.drawBitmap(image, stX, stY, UiUtils.getGrayPaint());
				paint = alphaPaint;
				break;
			case 4:
				c.drawBitmap(image, stX, stY, UiUtils.getDimPaint());
				paint = alphaPaint;
				break;
			default:
				paint = alphaPaint;
				break;
		}
		// The effect survives only in states outside 0, 2, 3 and 5, such as 1 and 4.
		if (this.data.state == 0 || this.data.state == 5 || this.data.state == 2 || this.data.state == 3) {
			this.effect = null;
		}
		if (this.effect != null) {
			this.effect.draw(c, drawX, drawY);
		}
		if (this.animation != null) {
			int x = this.drawX - this.anchorX + this.imageWidth / 2;
			int y = this.drawY - this.anchorY + this.imageHeight / 2;
			this.animation.draw(c, x, y);
			// Floating rate text appears only during the build-finish animation (state 3) for item
			// ids 2 to 6, where startAnimation set floatText.
			if (this.data.state == 3 && this.floatText != null && this.data.itemId >= 2 && this.data.itemId <= 6) {
				paint = UiUtils.getCyanTextPaint();
				// Text fades after frame 3 by 30 per frame. Frame 4 gives 255 - 60 = 195, frame 10
				// gives 15, and frame 11 would be -15 and is clamped to 0.
				if (this.textFrame > 3) {
					int textAlpha = 255 - (this.textFrame - 2) * 30;
					paint.setAlpha(textAlpha < 0 ? 0 : textAlpha);
				} else {
					paint.setAlpha(255);
				}
				// The step shrinks by 3 each frame (40, 37, 34, ...) and is 0 from frame 14 on.
				// Because it accumulates into textOffset, the text rises fast, then slows and
				// stops.
				int textOffset = 40 - this.textFrame * 3;
				if (textOffset < 0) {
					textOffset = 0;
				}

				this.textOffset += textOffset;
				x = this.drawX - this.anchorX + this.imageWidth / 2;
				y = this.drawY - this.anchorY + this.imageHeight / 2;
				c.drawText(this.floatText, x, y - this.textOffset, paint);
				++this.textFrame;
			}
		}
	}

	/**
	 * 请求回调.
	 */
	@Override
	public final void onResult(ProtocolRequest request) {
		// Each branch is keyed by the protocol id of a reply to a request sent with this object as
		// callback. Most branches hide the loading overlay shown by the request methods.
		switch (request.protocolId) {

		case 532:
			GameActivity.instance.hideLoadingOverlay();
			// stateCode 0 opens a confirm dialog. stateCode 1 takes the record held by the shared
			// data source, touches request 1005, optionally chains requestRefresh and deducts
			// resources.
			if (request.stateCode == 0) {
				ActionConfirmDialog act = new ActionConfirmDialog(
						GameActivity.instance);
				PopupManager.show(act);
			} else if (request.stateCode == 1) {
				DataSource ds = gameData;
				setData(ds != null ? ds.getRecord() : null);
				NetworkManager.getInstance().createRequest(1005);
				if (needsRefresh) {
					requestRefresh();
				}
				ArmyBonus.deductResources(resourceIds);
			}
			break;
		case 17004:
			// On success the building returns to idle with no effect or timer; a building whose
			// count is 0 also falls back to the empty-slot id and image.
			if (request.stateCode == 1) {
				setState(0);
				this.effect = null;
				syncLevel(this);
				this.data.endTime = 0;
				if (this.data.count == 0) {
					this.data.itemId = 0;
					loadImage(this.data.itemId);
				}
			}
			break;
		case 2012:
			ResourceManager.getInstance().refresh();
			break;
		case 8019:
			// Request 1005 is sent before the state is read. The result comes from the
			// StateMessage held by request object 8019, not from the request passed in.
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
					1005 });
			StateMessage stateMessage = (StateMessage) NetworkManager.getInstance().createRequest(
				8019);
			switch (stateMessage.stateCode) {
			// -1 shows the request's own message text, and -2 shows a prompt dialog.
			case -1: {
				GameActivity.instance.hideLoadingOverlay();
				TextPopup msg = new TextPopup(GameActivity.instance,
						request.message);
				PopupManager.show(msg);
				break;
			}
			case -2: {
				GameActivity.instance.hideLoadingOverlay();
				PromptDialog ppd = new PromptDialog(GameActivity.instance);
				PopupManager.show(ppd);
				break;
			}
			case 1:
				// In the research-wait path, the first entry value of the first group from 8020 is
				// subtracted from the 1005 handler's total, then requestRemove runs; the overlay
				// stays up until its 17007 reply hides it.
				if (this.waitingForTech) {
					GroupListMessage groups = (GroupListMessage) NetworkManager.getInstance().createRequest(8020);
					((CityActionHandler) NetworkManager.getInstance().createRequest(1005))
							.addToTotal(-((GroupEntry) ((GroupInfo) groups.groups.get(0)).entries.get(0)).value);
					requestRemove();
					break;
				}
				GameActivity.instance.hideLoadingOverlay();

				// code 0 asks for confirmation, code 1 takes the report from request object 17006,
				// and code -1 shows the state message.
				if (stateMessage.code == 0) {
					ActionConfirmDialog dialog = new ActionConfirmDialog(
							GameActivity.instance);
					PopupManager.show(dialog);
				} else if (stateMessage.code == 1) {
					setData(((ReportSingleProtocol) NetworkManager
							.getInstance().createRequest(17006)).report);

					if (needsRefresh) {
						requestRefresh();
					}
				} else if (stateMessage.code == -1) {
					TextPopup msg = new TextPopup(
							GameActivity.instance,
							stateMessage.message);
					PopupManager.show(msg);
				}
				break;
			default:
				GameActivity.instance.hideLoadingOverlay();
				break;
			}
			break;
		case 8007:
			// Reply to requestRefresh, which sends 8007 together with 1005.
			GameActivity.instance.hideLoadingOverlay();
			new BuildingWindow(GameActivity.instance, this).showNow();
			break;
		case 17009:
			// pendingAction 4 comes from requestSpeedUp, so the result is read from request object
			// 17003; sound, data and resource deduction follow only on stateCode 1.
			if (this.pendingAction == 4) {
				this.pendingAction = -1;
				ReportDetailProtocol sdr = (ReportDetailProtocol) NetworkManager.getInstance()
					.createRequest(17003);
				if (sdr.stateCode == 1) {
					SoundManager.getInstance()
						.playSound(SoundIds.MUSIC_MAIN);
					setData(sdr.report);
					ArmyBonus.deductResources(resourceIds);
					if (needsRefresh) {
						requestRefresh();
					}
				} else if (sdr.stateCode == 0) {
					ActionConfirmDialog confirm = new ActionConfirmDialog(
						GameActivity.instance);
					PopupManager.show(confirm);
				}
			} else if (this.pendingAction == 5) {
				this.pendingAction = -1;
				DataSource cb = DataSourceManager.getInstance().getDataSource();

				ProtocolRequest pr = cb.getResponse();
				if (pr.stateCode == 1) {
					setData(cb.getRecord());
					ArmyBonus.deductResources(resourceIds);
					if (needsRefresh) {
						requestRefresh();
					}
				} else if (pr.stateCode == 0) {
					ActionConfirmDialog confirm = new ActionConfirmDialog(
						GameActivity.instance);
					PopupManager.show(confirm);
				}
			} else if (this.pendingAction == 6) {
				GameActivity.instance.hideLoadingOverlay();
				BuildQueueManager.getInstance();
				new BuildingSlotWindow(GameActivity.instance, this)
					.showNow();
				setState(0);
			} else {
				GameActivity.instance.hideLoadingOverlay();
			}
			// The overlay is hidden after every pendingAction branch. Only actions 4 and 5 are
			// reset to -1 here.
			GameActivity.instance.hideLoadingOverlay();
			break;
		case 17007:
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 1) {
				BuildingInfo info = (BuildingInfo) NetworkManager
					.getInstance().createRequest(17007);
				// pendingRefresh true means the request came from requestRemove: only the timer is
				// updated. Example: old endTime 60000 and remaining 45000 start a speed-up of
				// 15000 before endTime becomes 45000.
				if (this.pendingRefresh) {
					if (this.stateBubble != null
						&& info.remainingTime > 0) {
						this.stateBubble
							.startSpeedup(this.data.endTime
								- info.remainingTime);
					}
					CityBuildingPanel.getInstance().refreshGroup();
					this.data.endTime = info.remainingTime;
				} else {
					// pendingRefresh false means the request came from requestStart: type, level,
					// state, timer and extra are copied, the timer is floored at 1000, and
					// pendingAction picks the window (0 level-up, 1 item detail).
					this.data.itemId = info.type;
					this.data.level = info.level;
					setState(info.state);
					this.data.endTime = info.remainingTime;
					this.data.extra = info.extra;
					if (this.data.endTime < 1000) {
						this.data.endTime = 1000;
					}
					switch (this.pendingAction) {
						case 0:
							new BuildingLevelUpWindow(GameActivity.instance, this).showNow();
							break;
						case 1:
							new ItemDetailWindow(GameActivity.instance, this).showNow();
							break;
					}
					// Returns instead of breaking; the effect is the same because nothing follows
					// the switch.
					return;
				}
			} else {
				// A refused refresh (stateCode 0 with pendingRefresh set) zeroes the timer.
				if (request.stateCode == 0 && this.pendingRefresh) {
					this.data.endTime = 0L;
				}
			}

			break;
		case 17005:
			// Reply to requestTrain; the returned report replaces data.
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 0) {
				ActionConfirmDialog act = new ActionConfirmDialog(
					GameActivity.instance);
				PopupManager.show(act);
			} else if (request.stateCode == 1) {
				ReportRecordProtocol queue = (ReportRecordProtocol) NetworkManager.getInstance().createRequest(
					17005);
				setData(queue.report);
			}
			break;
		case 17006:
			// Reply to requestRepair or requestBuild, which send 17006 with 2026 and 8005.
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 0) {
				ActionConfirmDialog act = new ActionConfirmDialog(
						GameActivity.instance);
				PopupManager.show(act);
			} else if (request.stateCode == 1) {
				SoundManager.getInstance().playSound(SoundIds.MUSIC_MAIN);
				ReportEntry s = ((ReportSingleProtocol) NetworkManager
						.getInstance().createRequest(17006)).report;
				setData(s);

				// When the returned count is 9, one army with id 55 is consumed. At zero it is
				// removed from its category list and from cities, and count drops by one.
				if (s.count == 9) {
					CityListPacket cl = (CityListPacket) NetworkManager
							.getInstance().createRequest(8005);
					ArmyInfo army = cl.findCity(55L);

					if (army != null) {
						--army.count;
						if (army.count <= 0) {
							// Categories 3 to 7 choose which typed list also holds the entry;
							// other categories are removed only from cities.
							switch (army.category) {
								case 3:
									cl.mines.remove(army);
									break;
								case 4:
									cl.barracks.remove(army);
									break;
								case 5:
									cl.walls.remove(army);
									break;
								case 6:
									cl.farms.remove(army);
									break;
								case 7:
									cl.others.remove(army);
									break;
							}
							cl.cities.remove(army);
							--cl.count;
						}
					}
				}

				NetworkManager.getInstance().createRequest(1005);

				if (needsRefresh) {
					requestRefresh();
				}
				// requestRepair and requestBuild both set pendingAction to 0, so deduction here
				// happens only when another action has changed it since.
				if (this.pendingAction != 0) {
					ArmyBonus.deductResources(resourceIds);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置数据.
	 */
	public final void setData(ReportEntry state) {
		// The passed object itself becomes data. Later writes through data, such as setState,
		// change the caller's ReportEntry.
		this.data = state;
		// Pads the timer by one second. Example: 0 or 800 become 1000, and 5000 becomes 6000.
		if (this.data.endTime <= 1000) {
			this.data.endTime = 1000;
		} else {
			this.data.endTime = this.data.endTime + 1000;
		}

		// An empty slot (itemId 0) is forced idle; any other id reloads the image keyed by itemId.
		if (this.data.itemId != 0) {
			syncLevel(this);
		} else {
			setState(0);
		}
		// Any non-idle record is handed to BuildQueueManager, and states 1 and 2 also get a fresh
		// BuildingAnimation.
		if (this.data.state != 0) {
			BuildQueueManager.getInstance().add(this);
		}
		switch (this.data.state) {
			case 0:
				break;
			case 1:
				// 建筑动画
				this.effect = new BuildingAnimation(this);
				break;
			case 2:
				// 建筑动画
				this.effect = new BuildingAnimation(this);
				break;

		}
		// data and state are the same object here, so this writes back the value already held,
		// including a 0 forced above.
		setState(state.state);
	}

	/**
	 * 开始建筑.
	 */
	public final void startBuild(boolean needsRefresh, ChannelOptionDetail check) {
		// Resource ids are filled first because the reply branches deduct them.
		this.fillResourceIds();
		// itemId 1 at count 4 opens DemolishDialog instead of building, but only while
		// GlobalConfig.pushEnabled is set.
		if (this.data.itemId == 1) {
			if (this.data.count == 4) {
				if (GlobalConfig.pushEnabled) {
					DemolishDialog dm = new DemolishDialog(
							GameActivity.instance, this, needsRefresh);
					PopupManager.show(dm);
					return;
				}
			}
		}

		// A locked check shows the upgrade info dialog and records needsRefresh for later;
		// otherwise the build request goes out at once.
		if (check.locked) {
			this.waitingForTech = false;
			this.needsRefresh = needsRefresh;
			UpgradeInfoDialog uid = new UpgradeInfoDialog(
					GameActivity.instance, this, needsRefresh, check);
			PopupManager.show(uid);
		} else {
			this.requestRepair(needsRefresh);
		}
	}

	/**
	 * 按下测试.
	 */
	public final boolean hitTest(int x, int y) {
		boolean hit = false;
		// 点击建筑时点击的在矩形X、Y坐标内，则为true否则为false
		if (UiUtils.isInsideRect(x, y, this.screenX, this.screenY, this.screenWidth, this.screenHeight)) {
			try {
				float scale = this.map.scale;
				// Tap offsets are divided by scale to get unscaled bitmap coordinates. Example:
				// scale 0.5 and a tap 20 pixels right of screenX reads pixel x 40.
				hit =Color.alpha(this.image.getPixel(
								(int) ((x - this.screenX) / scale),
								(int) ((y - this.screenY) / scale))) > 0;
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}

		return hit;
	}

	/**
	 * 获得宽度.
	 * 
	 * @return 宽度.
	 */
	public final int getWidth() {
		return imageWidth;
	}

	/**
	 * 获取X坐标.
	 */
	public final int getX(int x) {
		// Adds this building's fixed map offset to the given origin; getY does the same for y.
		return offsetX + x;
	}

	/**
	 * 发送建造请求并重置进度.
	 */
	public final void requestRepair(boolean b) {
		// Clears pendingRefresh and progress, then sends 17006 with this recordId, batched with
		// 2026 and 8005; the reply is handled under 17006 in onResult.
		this.pendingRefresh = false;
		this.pendingAction = 0;
		this.needsRefresh = b;
		this.data.progress = 0;
		ReportSingleProtocol baction = (ReportSingleProtocol) NetworkManager
			.getInstance().createRequest(17006);
		baction.reportId = this.data.recordId;

		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false,
			this, new int[] {
				17006,
				2026,
				8005 });
	}

	/**
	 * 获取建筑高度.
	 * 
	 * @return 建筑高度.
	 */
	public final int getHeight() {
		return imageHeight;
	}

	/**
	 * 取消建造.
	 */
	public final void cancel(boolean needsRefresh) {
		// Records the refresh flag and shows the status dialog, which opens only for state 1 or 2.
		pendingAction = 0;
		this.needsRefresh = needsRefresh;
		DataSource ds = gameData;
		ReportEntry state = data;
		if (ds != null) {
		}
		showInfo();
	}

	/**
	 * 获取Y坐标.
	 */
	public final int getY(int y) {
		return offsetY + y;
	}

	/**
	 * 获取建筑表示的等级.
	 * 
	 * @return 等级.
	 */
	public final int getLevel() {
		// Returns the image key last loaded (an itemId or a swapped key such as 24 or 25), not
		// data.level.
		return currentLevel;
	}

	/**
	 * 按键按下.
	 */
	public final void onTap(int slot) {
		int sound;
		// The slot index is stored in the record; requestSpeedUp later sends it as the page.
		this.data.slot = slot;

		ArmyBonus.setCurrentCity(this);

		if (this.data.state == 0) {
			// State 4 marks the tapped idle building as selected; draw renders it dimmed.
			setState(4);
		}

		// An empty slot asks the server for build options of this slot's typeId; the 17009 reply
		// opens the slot window with pendingAction 6.
		if (this.data.itemId == 0) {
			this.pendingAction = 6;
			GameActivity.instance.showLoadingOverlay();
			BuildTaskList btr = (BuildTaskList) NetworkManager
				.getInstance().createRequest(17009);
			btr.setTypeId(typeId);
			NetworkManager.getInstance().sendByIdsFlagged(false, this,
				new int[] {
					4001,
					2026,
					17009 });

		} else if (this.data.itemId == 26) {
			// Item ids 26 and 27 trigger activity actions and drop the selection at once.
			GameActivity.instance.scan();
			setState(0);
		} else if (this.data.itemId == 27) {
			GameActivity.instance.enterBattleTransition();
			setState(0);
		} else if (this.data.state == 3 || this.data.state == 5) {

		} else {
			// A status code other than -1 scrolls the map to this building with that code.
			int state = this.getStatusCode();
			if (state != -1) {
				this.map.scrollToItem(this, state);
			}
		}

		// The tap sound depends only on itemId; unlisted ids use the default sound.
		switch (this.data.itemId) {
			case 0:
				sound = SoundIds.DEFAULT;
				break;
			case 1:
				sound = SoundIds.BUILD;
				break;
			case 2:
				sound = SoundIds.ACTION;
				break;
			case 3:
				sound = SoundIds.MENU;
				break;
			case 4:
				sound = SoundIds.TAP;
				break;
			case 5:
				sound = SoundIds.SELECT;
				break;
			case 6:
				sound = SoundIds.CONFIRM;
				break;
			case 7:
			case 22:
			case 23:
				sound = SoundIds.CANCEL;
				break;
			case 8:
				sound = SoundIds.ATTACK;
				break;
			case 9:
				sound = SoundIds.DEFEND;
				break;
			case 10:
				sound = SoundIds.UPGRADE;
				break;
			case 11:
				sound = SoundIds.DEMOLISH;
				break;
			case 12:
				sound = SoundIds.RESEARCH;
				break;
			case 13:
				sound = SoundIds.TRAIN;
				break;
			case 14:
				sound = SoundIds.HARVEST;
				break;
			case 15:
				sound = SoundIds.WARN;
				break;
			case 16:
				sound = SoundIds.ALERT;
				break;
			case 17:
				sound = SoundIds.RECRUIT;
				break;
			case 18:
				sound = SoundIds.REPAIR;
				break;
			case 19:
				sound = SoundIds.SPEEDUP;
				break;
			case 20:
				sound = SoundIds.MOVE;
				break;
			case 21:
				sound = SoundIds.ERROR;
				break;
			default:
				sound = SoundIds.DEFAULT;
				break;
		}

		SoundManager.getInstance().playSound(sound);
	}

	/**
	 * 更新动画状态.
	 */
	public final void update() {
		// Locks this building so the animation fields and the record change together.
		synchronized (this) {
			if (this.effect != null) {
				this.effect.tick();
			}
			if (this.animation != null) {
				this.animation.tick();
				if (animation.isFinished()) {
					switch (this.data.state) {
						// A finished build raises count by one and returns to idle. itemId 1 also
						// posts UpdateRunnable to the UI thread, and the listed types refresh
						// tasks.
						case 3:
							setState(0);
							this.animation = null;
							++this.data.count;
							refreshMap();
							if (this.data.itemId == 1) {
								GameActivity.instance
										.runOnUiThread(new UpdateRunnable(
												this));
							}
							syncLevel(this);
							switch (this.data.itemId) {
								case 2:
								case 3:
								case 14:
								case 4:
								case 5:
								case 6:
								case 10:
								case 1:
									MainUiManager.getInstance()
											.refreshTasksDelayed();
									break;
							}
							break;
						// A finished demolish lowers count by one. At 0 or below,
						// ClearFinishedRunnable is posted and itemId reverts to 0, except for ids
						// 22 and 7, which keep their id.
						case 5:
							refreshMap();
							setState(0);
							this.animation = null;
							--this.data.count;
							if (this.data.count <= 0) {
								GameActivity.instance
										.runOnUiThread(new ClearFinishedRunnable(
												this));
								if (this.data.itemId != 22
										&& this.data.itemId != 7) {
									this.data.itemId = 0;
								}
								syncLevel(this);
							}
							break;
						default:
							this.data.state = 0;
							syncLevel(this);
							break;
					}
					// The animation is dropped after any finish, whatever the state.
					this.animation = null;
				}
			}
		}
	}

	/**
	 * 请求加速.
	 */
	public final void requestSpeedUp(int type) {
		GameActivity.instance.showLoadingOverlay();
		this.fillResourceIds();
		// The reply arrives under 17009 because 17009 is sent in the same batch; pendingAction 4
		// makes that branch read 17003's result.
		this.pendingAction = 4;
		this.needsRefresh = false;
		ReportDetailProtocol suR = (ReportDetailProtocol) NetworkManager.getInstance()
			.createRequest(17003);
		suR.cityIndex = type;
		suR.page = this.data.slot;
		NetworkManager.getInstance().sendByIdsFlagged(false, this,
				new int[] { 17003,
						17009 });
	}

	/**
	 * 开始动画.
	 */
	public final void startAnimation() {
		switch (this.data.state) {
			case 1:
				SoundManager.getInstance().playSound(SoundIds.PROGRESS);
				// Build finish: state 3 plays the build frames, and floatText is reset so only ids
				// 2 to 6 show rate text.
				setState(3);
				this.animation = new FrameAnimation(
						UiUtils.getAnimBitmapsB());
				this.floatText = null;
				this.textFrame = 0;
				// The rising text starts 40 pixels below the image top, since draw subtracts
				// textOffset from the image center.
				this.textOffset = 40 - this.anchorY;

				// Each upgradeCosts row has 20 entries, so these lookups need count from 0 to 19.
				// The row is itemId minus 2. Example: itemId 3 and count 4 give upgradeCosts[1][4]
				// = 1375.
				if (this.data.count >= 0) {
					switch (this.data.itemId) {
						case 2:
							final int cost1 = upgradeCosts[0][this.data.count];
							this.floatText = GameActivity.instance
									.getString(StringIds.STRING_RATE_1)
									+ cost1;
							break;
						case 3:
							final int cost2 = upgradeCosts[1][this.data.count];
							this.floatText = GameActivity.instance
									.getString(StringIds.STRING_RATE_2)
									+ cost2;
							break;
						case 4:
							final int cost3 = upgradeCosts[2][this.data.count];
							this.floatText = GameActivity.instance
									.getString(StringIds.STRING_RATE_3)
									+ cost3;
							break;
						case 5:
							final int cost4 = upgradeCosts[3][this.data.count];
							this.floatText = GameActivity.instance
									.getString(StringIds.STRING_RATE_4)
									+ cost4;
							break;
						case 6:
							final int cost5 = upgradeCosts[4][this.data.count];
							this.floatText = GameActivity.instance
									.getString(StringIds.STRING_RATE_5)
									+ cost5;
							break;
					}
				}
				break;
			case 2:
				// Demolish finish: state 5 plays the demolish frames; update then lowers count.
				setState(5);
				// 拆的动画
				this.animation = new FrameAnimation(
						UiUtils.getAnimBitmapsA());
				break;

		}
	}

	/**
	 * 停止动画.
	 */
	public final void stopAnimation() {
		this.animation = null;
	}

	/**
	 * 请求开始.
	 */
	public final void requestStart(int action) {
		// Sends the current record in 17007. The reply branch sees pendingRefresh false and uses
		// pendingAction (0 level-up, 1 detail) to choose the window.
		this.pendingRefresh = false;
		BuildQueueManager.getInstance();
		GameActivity.instance.showLoadingOverlay();
		((BuildingInfo) NetworkManager.getInstance().createRequest(17007))
			.setState(this.data);
		NetworkManager.getInstance().sendByIdsFlagged(false,this,new int[] { 17007 });

		this.pendingAction = action;
	}

	/**
	 * 获取屏幕X坐标.
	 */
	public final int getScreenX() {
		// Recomputes the position from the map scroll before returning, so the value does not
		// depend on the last draw.
		updatePosition();
		return screenX;
	}

	/**
	 * 获取屏幕Y坐标.
	 */
	public final int getScreenY() {
		updatePosition();
		return screenY;
	}

	/**
	 * 获取基地窗口.
	 */
	public final BaseLayer getMap() {
		return map;
	}

	/**
	 * 获取状态码.
	 */
	public final int getStatusCode() {
		// Maps state, itemId and count to a code for map.scrollToItem. Ids 1, 22 and 7 to 15 form
		// one group and all other ids another.
		final int type = this.data.itemId;
		final int count = this.data.count;
		int state;
		switch (data.state) {
			case 1:
				// Building: grouped ids give 5 at count 0 and 4 otherwise; other ids give 5.
				if (type == 1 || type == 22 || type >= 7 && type <= 15) {
					if (count == 0) {
						state = 5;
					} else {
						state = 4;
					}
				} else {
					state = 5;
				}
				break;
			case 2:
				// Demolishing: grouped ids give 4, except itemId 7 at count 0, which gives 5;
				// other ids give 5.
				if (type == 1 || type == 22 || type >= 7 && type <= 15) {
					if (type == 7 && count == 0) {
						state = 5;
					} else {
						state = 4;
					}
				} else {
					state = 5;
				}
				break;
			case 4:
				state = -1;
				// Selected: grouped ids give 0, itemId 1 at count 1 gives 1, and ids 7 or 22 at
				// count 0 give 3; other ids give 2. Example: itemId 3 in state 4 gives 2.
				if (type == 1 || type == 22 || type >= 7 && type <= 15) {
					state = 0;
					if (type == 1 && count == 1) {
						state = 1;
					}
					if (type == 7 || type == 22) {
						if (count == 0) {
							state = 3;
						}
					}
				} else {
					state = 2;
				}
				break;
			default:
				// Idle, finishing and any other state give -1, which onTap treats as no scroll.
				state = -1;
				break;
		}
		return state;
	}

	/**
	 * 显示信息.
	 */
	public final void showInfo() {
		// The status dialog opens only while building (1) or demolishing (2).
		if (this.data.state == 1 || this.data.state == 2) {
			ArmyStatusDialog buildingT = new ArmyStatusDialog(this);
			PopupManager.show(buildingT);
		}
	}

	/**
	 * 刷新信息.
	 */
	public final void refreshInfo() {
		// Same condition as showInfo, but sends the refresh request instead.
		if (this.data.state == 1 || this.data.state == 2) {
			requestRefresh();
		}
	}

	/**
	 * 请求训练.
	 */
	public final void requestTrain() {
		pendingRefresh = false;
		this.fillResourceIds();
		BuildQueueManager.getInstance();
		GameActivity.instance.showLoadingOverlay();
		// pendingAction 1 with 17005 carrying recordId; the 17005 reply replaces data.
		this.pendingAction = 1;
		this.data.progress = 0;
		((ReportRecordProtocol) NetworkManager.getInstance().createRequest(
			17005)).setReportId(this.data.recordId);
		NetworkManager.getInstance().sendByIdsFlagged(false, this,
			new int[] { 17005 });
	}

	/**
	 * 请求移除.
	 */
	public final void requestRemove() {
		// pendingRefresh true makes the 17007 reply update only the timer; no overlay is shown
		// here.
		pendingRefresh = true;
		((BuildingInfo) NetworkManager.getInstance().createRequest(17007))
			.setState(this.data);
		NetworkManager.getInstance().sendByIdsFlagged(false, this,
			new int[] { 17007 });
	}

	/**
	 * 请求刷新.
	 */
	public final void requestRefresh() {
		GameActivity.instance.showLoadingOverlay();
		TargetRequest action = (TargetRequest) NetworkManager.getInstance().createRequest(
			8007);
		// Size 5 is set on the 8007 request before the batch with 1005 goes out; the reply opens
		// BuildingWindow.
		action.setSize(5);

		NetworkManager.getInstance().sendByIdsFlagged(false, this,
			new int[] { 1005,
				8007 });
	}

	/**
	 * 请求建造.
	 */
	public final void requestBuild(boolean needsRefresh) {
		// Same batch as requestRepair, but pendingRefresh and progress are left unchanged.
		this.pendingAction = 0;
		this.needsRefresh = needsRefresh;

		ReportSingleProtocol action = (ReportSingleProtocol) NetworkManager
			.getInstance().createRequest(17006);
		action.reportId = this.data.recordId;

		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, this,
			new int[] {17006,
					2026,
					8005 });
	}

}
