/*
 * Owns the game's main screen. A single lazily created instance builds the panels from the main_ui
 * layout, then switches their visibility and modes for the scene, building, battle and map views
 * and for a full-screen overlay. Calls must come in order: initContainer finds the container,
 * ensureViews inflates the layout and creates each panel once, and only then can the mode
 * switches, the overlay methods and showMainUi be used, because they dereference those fields. The
 * task panel is the one part that is destroyed and rebuilt: checkNewbieGuide and
 * ListResponseHandler remove it when the task list is empty, and the next ensureViews creates it
 * again.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.newbieguide.GuideManager;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.ui.ClockTextView;
import com.belleria.war2victory.game.ui.NoticePanel;
import com.belleria.war2victory.game.ui.chat.ChatTicker;
import com.belleria.war2victory.game.ui.cityinfo.OfficerPanel;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.mainui.menu.MenuItemBase;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.mainui.topbar.ModeToggle;
import com.belleria.war2victory.game.ui.mainui.topbar.PlayerInfoBar;
import com.belleria.war2victory.game.ui.resource.ResourcePanel;
import com.belleria.war2victory.layout.view.AnimToast;
import com.belleria.war2victory.layout.view.LayoutView;
import com.belleria.war2victory.layout.view.MapSceneButton;
import com.belleria.war2victory.layout.view.SideButton;
import com.belleria.war2victory.layout.view.SimpleAnimMenu;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.protocol.rank.CityInfo;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

/**
 * 名 称：MainUiManager - 游戏主界面控制器
 * 描 述：管理主界面的显示，控制主界面的模式切换
 */
public final class MainUiManager {

    /**
     * Created on the first getInstance call and never cleared by this class.
     */
    private static MainUiManager instance = null;
    // 主界面容器
    private FrameLayout containerLayout;
    // 主界面内容根视图
    private View rootView;

    // 主菜单
    public MenuPanel menu;
    // 地图场景按钮
    public MapSceneButton mapSceneButton;
    // 菜单按钮
    public ImageButton menuButton;
    // 时间信息面板
    public ClockTextView infoPanel;
    // 侧边信息面板
    public OfficerPanel sidePanel;
    // 事件面板
    public PlayerInfoBar eventPanel;
    // 聊天面板
    public ChatTicker chatView;
    // 任务面板
    private NoticePanel taskPanel;
    // 底部模式面板
    public ModeToggle bottomPanel;
    // 页面提示
    public AnimToast toast;
    // 关闭按钮
    private View closeButton;
    // 信息面板
    public ResourcePanel guidePanel;
    // 左边按钮
    public SideButton leftButton;
    // 右边按钮
    public LayoutView rightButton;

    // 弹层内容
    private RelativeLayout overlayLayout;
    // 弹层容器
    private FrameLayout popupLayer;

    private MainUiManager() {
    }

    public static MainUiManager getInstance() {
        if (instance == null)
            instance = new MainUiManager();
        return instance;
    }

    /**
     * 向主菜单添加菜单项
     */
    public final void addMenuItem(MenuItemBase item) {
        menu.addItem(item);
    }

    /**
     * 初始化游戏主界面容器
     */
    public final void initContainer() {
        // Must run before ensureViews, which adds the root view to this container. The container
        // stays invisible until ensureViews shows it.
        containerLayout = (FrameLayout) GameActivity.instance.findViewById(ViewIds.main_ui_container);
        containerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化主界面各组件
     */
    public final void ensureViews() {
        // Inflated only once. The -1 by -1 parameters are MATCH_PARENT in both directions, so the
        // main UI fills the container.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.main_ui, null);
            this.containerLayout.addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));
        }
        // Each component below is created only while its field is null, so repeated calls keep the
        // existing panels. The CityBuildingPanel init, the Buff refresh and the event panel
        // refresh still run on every call.
        this.containerLayout.setVisibility(View.VISIBLE);

        // 建筑管理器
        CityBuildingPanel.getInstance().init(GameActivity.instance, rootView);
        // 主菜单面板
        if (menu == null) {
            menu = MenuPanel.create((SimpleAnimMenu) this.rootView.findViewById(ViewIds.main_menu));
            // The main UI listeners are registered once, at the first creation of the menu.
            GameActivity.registerMainUiListeners();
        }
        // 左边按钮
        if (leftButton == null)
            leftButton = new SideButton((ImageButton) this.rootView.findViewById(ViewIds.left_button));
        // 右边按钮
        if (rightButton == null)
            rightButton = new LayoutView((ImageButton) this.rootView.findViewById(ViewIds.right_button));
        // 地图场景按钮
        if (this.mapSceneButton == null) {
            this.mapSceneButton = (MapSceneButton) this.rootView.findViewById(ViewIds.map_scene_button);
            this.mapSceneButton.setPoints(0, 0, 0, 0, 1, 1);
            this.mapSceneButton.setOnClickListener(new OpenHelpListener(this));
        }
        // 时间信息面板
        if (this.infoPanel == null) {
            TextView infoText = (TextView) this.rootView.findViewById(ViewIds.clock_text);
            // If the layout has no clock_text view, infoPanel stays null.
            if (infoText != null)
                this.infoPanel = ClockTextView.getInstance(infoText, GameActivity.instance);
        }
        // 侧边信息面板
        if (this.sidePanel == null)
            this.sidePanel = new OfficerPanel((ViewGroup) this.rootView.findViewById(ViewIds.side_panel));
        // 事件面板
        if (this.eventPanel == null)
            this.eventPanel = new PlayerInfoBar(GameActivity.instance);
        // 聊天面板
        if (this.chatView == null) {
            this.chatView = ChatTicker.getInstance((ViewGroup) this.rootView.findViewById(ViewIds.chat_panel));
            // Game data is reset only when the chat ticker is first created.
            GameActivity.instance.gameData.reset();
        }
        // 任务面板
        if (this.taskPanel == null) {
            this.taskPanel = NoticePanel.create(GameActivity.instance, (ViewGroup) this.rootView.findViewById(ViewIds.notice_panel));
            // Runs the guide and task check right after the panel is made. If that check finds no
            // tasks it destroys the panel again, and the next ensureViews call recreates it.
            this.checkNewbieGuide();
        }
        // 底部模式按钮面板
        if (this.bottomPanel == null)
            this.bottomPanel = new ModeToggle((ViewGroup) this.rootView.findViewById(ViewIds.bottom_panel), GameActivity.instance);
        // 页面提示悬浮面板
        if (this.toast == null)
            this.toast = (AnimToast) GameActivity.instance.findViewById(ViewIds.anim_toast);
        // 菜单按钮
        if (this.menuButton == null) {
            this.menuButton = (ImageButton) this.rootView.findViewById(ViewIds.menu_button);
            // The menu button starts the direct transition through SyncClickListener.
            this.menuButton.setOnClickListener(new SyncClickListener(this));
        }
        // 弹层容器
        if (this.popupLayer == null)
            this.popupLayer = (FrameLayout) GameActivity.instance.findViewById(ViewIds.popup_layer);
        // 信息面板
        if (this.guidePanel == null) {
            this.guidePanel = ResourcePanel.getInstance();
            ResourcePanel.bind(GameActivity.instance);
        }
        // 关闭按钮
        if (this.closeButton == null) {
            this.closeButton = this.rootView.findViewById(ViewIds.close_button);
            // The close button sends request 17009 on click and starts out hidden.
            this.closeButton.setOnClickListener(new ProtocolClickListener(this));
            this.closeButton.setVisibility(View.INVISIBLE);
        }
        // 刷新Buff状态
        BuffManager.getInstance().refresh();
        this.eventPanel.refresh();
    }

    /**
     * 刷新聊天框的显示
     */
    public final void refreshChat() {
        if (this.chatView != null) {
            this.chatView.showLatestMessages();
        }
    }

    /**
     * Decides between the newbie guide and the task panel. When player.reserved is 0, guide step
     * 28 is shown, and if the overlay is then active the task check is skipped entirely. Otherwise
     * the entries of request object 10006 decide. A non-empty list shows the panel, animates it
     * once per entry whose star is 1, and passes each non-null entry to
     * GuideManager.handleTrigger. A null or empty list destroys the panel.
     */
    private void checkNewbieGuide() {
        // 新手引导检测
        PlayerInfo player = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
        if (player.reserved == 0) {
            GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(28), true);
            if (GuideOverlay.isActive())
                return;
        }

        // 检查是否存在任务
        CityInfo task = (CityInfo) NetworkManager.getInstance().createRequest(10006);
        if (task.entries != null && task.entries.size() > 0) {
            this.refreshTaskPanel(); // 显示任务面板
            ArrayList<MemberRank> collection = task.entries;
            int size = collection.size();
            if (size > 0) {
                MemberRank item;
                for (int i = 0; i < size; i++) {
                    item = collection.get(i);
                    if (item != null && item.star == 1) {
                        this.updateTaskPanel();
                    }
                    if (item != null)
                        GuideManager.getInstance().handleTrigger(item);
                }
            }
        } else { // 无任务时，销毁任务面板
            // After this, taskPanel is null, so the task-panel methods do nothing and
            // requestTaskUpdate takes its request branch.
            this.destroyTaskPanel();
        }
    }

    /**
     * 刷新侧边信息面板
     */
    public final void refreshSidePanel() {
        if (this.sidePanel != null) {
            this.sidePanel.refresh();
        }
    }

    /**
     * <p>
     * 强制更新UI
     * </p>
     */
    public final void refreshAll() {
        // 刷新时间
        if (this.infoPanel != null) {
            this.infoPanel.syncServerTime();
        }
        if (this.sidePanel != null) {
            this.sidePanel.refresh();
        }
        // 刷新聊天
        if (this.chatView != null) {
            this.chatView.showLatestMessages();
        }
        // 刷新事件面板
        if (this.eventPanel != null) {
            this.eventPanel.refresh();
        }

        // Always ends with the guide and task check, which can show guide step 28 or remove the
        // task panel when there are no tasks.
        this.checkNewbieGuide();
    }

    /**
     * 显示主界面并切换到场景模式
     */
    public final void setMainUiVisible(boolean enable) {
        // Works like enterSceneMode, except that the side panel goes to mode 3 and enable also
        // turns the bottom panel's button on or off. The menu button shows, while the map button,
        // the overlay layer, the guide panel and the buildings are hidden.
        this.mapSceneButton.setVisibility(View.GONE);
        this.menuButton.setVisibility(View.VISIBLE);
        this.popupLayer.setVisibility(View.GONE);
        this.showMainUi();
        this.sidePanel.setMode3(enable);
        this.bottomPanel.setMode(1, 6);
        this.bottomPanel.setButtonEnabled(enable);
        if (this.guidePanel != null)
            this.guidePanel.setVisible(false);
        CityBuildingPanel.getInstance().setVisible(false);
    }

    /**
     * 切到建筑模式
     */
    public final void enterBuildingMode() {
        // In building mode the resource panel is shown through ResourcePanel.showPanel and the
        // buildings are visible, while the map and menu buttons are hidden.
        this.showMainUi();
        this.popupLayer.setVisibility(View.GONE);
        this.sidePanel.showMode1();

        ResourcePanel.showPanel();

        this.mapSceneButton.setVisibility(View.GONE);
        this.menuButton.setVisibility(View.GONE);
        this.bottomPanel.setMode(0, 0);
        CityBuildingPanel.getInstance().setVisible(true);
    }

    /**
     * 切到战斗模式
     */
    public final void enterBattleMode() {
        this.popupLayer.setVisibility(View.GONE);
        this.showMainUi();

        this.sidePanel.showMode1();

        // guidePanel is used here without a null check, so ensureViews must already have set it.
        this.guidePanel.start();

        this.mapSceneButton.setVisibility(View.GONE);
        this.menuButton.setVisibility(View.GONE);

        this.bottomPanel.setMode(0, 1);
        // Battle mode differs from building mode only in the bottom panel's second argument and in
        // starting guidePanel instead of showing the resource panel.
        CityBuildingPanel.getInstance().setVisible(true);
    }

    /**
     * 切到地图模式
     */
    public final void enterMapMode() {
        this.popupLayer.setVisibility(View.GONE);
        this.showMainUi();

        this.sidePanel.showMode1();

        this.guidePanel.start();

        // Map mode is the only mode that shows the map scene button; the buildings are hidden.
        this.mapSceneButton.setVisibility(View.VISIBLE);
        this.menuButton.setVisibility(View.GONE);
        this.bottomPanel.setMode(0, 2);
        CityBuildingPanel.getInstance().setVisible(false);
    }

    /**
     * 切到场景模式
     */
    public final void enterSceneMode() {
        this.mapSceneButton.setVisibility(View.GONE);
        this.menuButton.setVisibility(View.VISIBLE);
        this.popupLayer.setVisibility(View.GONE);
        this.showMainUi();

        // Scene mode shows the menu button, puts the side panel in mode 2, and hides the guide
        // panel and the buildings.
        this.sidePanel.showMode2();

        this.bottomPanel.setMode(1, 5);
        if (this.guidePanel != null)
            this.guidePanel.setVisible(false);
        // 城池模块隐藏
        CityBuildingPanel.getInstance().setVisible(false);
    }

    /**
     * 显示弹层
     */
    public final void showOverlay() {
        // The main UI is hidden first and the overlay content is inflated if needed. bringToFront
        // then moves the layer to the top of its parent's drawing order.
        this.hideMainUi();
        this.getOverlayView();

        this.popupLayer.setVisibility(View.VISIBLE);
        this.popupLayer.bringToFront();
    }

    public final View getOverlayView() {
        if (overlayLayout == null) {
            // Inflated once into popupLayer, which ensureViews must already have set; later calls
            // return the same view.
            overlayLayout = (RelativeLayout) LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.overlay_layer, null);
            this.popupLayer.addView(overlayLayout, new ViewGroup.LayoutParams(-1, -1));
        }

        return overlayLayout;
    }

    /**
     * 结束弹层（显示主界面）
     */
    public final void hideOverlay() {
        // Hides the overlay layer but leaves its content attached for the next showOverlay.
        this.popupLayer.setVisibility(View.GONE);
        showMainUi();
    }

    /**
     * 显示主界面
     */
    public final void showMainUi() {
        this.rootView.setVisibility(View.VISIBLE);
        // Requires ensureViews to have set both rootView and infoPanel.
        this.infoPanel.setVisible(true);
    }

    /**
     * 隐藏主界面
     */
    public final void hideMainUi() {
        this.rootView.setVisibility(View.INVISIBLE);
        this.infoPanel.setVisible(false);
    }

    /**
     * 获取主界面控件的可视状态
     */
    public final int getMainUiVisibility() {
        // Reports INVISIBLE before ensureViews has inflated the root view.
        return rootView == null ? View.INVISIBLE : rootView.getVisibility();
    }

    /**
     * 获取任务面板控件
     */
    public final NoticePanel getTaskPanel() {
        return this.taskPanel;
    }

    /**
     * 显示任务面板
     */
    public final void refreshTaskPanel() {
        if (this.taskPanel != null)
            this.taskPanel.show();
    }

    /**
     * 任务面板播放动画
     */
    public final void updateTaskPanel() {
        if (this.taskPanel != null)
            this.taskPanel.playAnimation();
    }

    /**
     * 任务面板隐藏并销毁
     */
    public final void destroyTaskPanel() {
        if (this.taskPanel != null) {
            // The panel is hidden and reset, then dropped; the next ensureViews call creates a new
            // one.
            this.taskPanel.hideAndReset();
            this.taskPanel = null;
        }
    }

    /**
     * 检查引导，或在没有任务面板时请求服务端协议
     */
    public final void requestTaskUpdate() {
        // Does nothing while the guide overlay is active. With a task panel present, the guide
        // check runs. Without one, slot is set to 0 on the request object for 10001, and that id
        // is sent with GuideManager as the callback.
        if (!GuideOverlay.isActive()) {
            if (this.taskPanel != null) {
                GuideManager.getInstance().checkGuide();
            } else {
                GuideManager manger = GuideManager.getInstance();
                ItemSlotList info = (ItemSlotList) NetworkManager.getInstance().createRequest(10001);
                info.slot = 0;
                NetworkManager.getInstance().sendByIdsFlagged(false, manger, new int[]{10001});
            }
        }
    }

    /**
     * 在UI线程上请求任务列表并刷新任务面板
     */
    public final void refreshTasksDelayed() {
        // Acts only when the task panel exists. runOnUiThread runs the task at once if called on
        // the UI thread and posts it otherwise. The task sends 10006, and ListResponseHandler
        // handles the reply.
        if (this.taskPanel != null)
            GameActivity.instance.runOnUiThread(new PendingRefreshTask(this));
    }

}
