/*
 * Hosts the whole game in one landscape, full-screen activity. onCreate applies an optional test
 * server from the intent, records screen size and app version, and calls initViews. initViews sets
 * up the platform SDK, the splash scene in the RenderView, the loading overlay and the popup
 * containers. close() starts the resource check, and the DownloadListener callbacks write
 * statusText; onReady then hands control to the LoginController. The scene methods swap the
 * RenderView's scene among the LayerHolder layers and switch MainUiManager modes. The static
 * instance and the tick observer tie the helper classes, the idle popup and the periodic server
 * polling to this activity.
 */
package com.belleria.war2victory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belleria.framework.Scene;
import com.belleria.framework.layout.SimpleLayout;
import com.belleria.framework.view.RenderView;
import com.belleria.account.manager.AccountSdk;
import com.belleria.sdk.error.AccountReadException;
import com.belleria.sdk.error.SdkInitException;
import com.belleria.sdk.platform.PlatformSdk;
import com.belleria.sdk.platform.callback.LoginCallback;
import com.belleria.sdk.platform.callback.SessionListener;
import com.belleria.sdk.storage.AccountFile;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.splash.SplashView;
import com.belleria.war2victory.activity.splash.SplashScene;
import com.belleria.war2victory.analytics.TalkingDataManager;
import com.belleria.war2victory.download.DownloadListener;
import com.belleria.war2victory.download.ResourcesManager;
import com.belleria.war2victory.exception.ServiceException;
import com.belleria.war2victory.game.LoginController;
import com.belleria.war2victory.game.MessageDispatcher;
import com.belleria.war2victory.game.battle.LayerHolder;
import com.belleria.war2victory.game.common.Closeable2;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.core.GameStartListener;
import com.belleria.war2victory.game.core.PendingRequest;
import com.belleria.war2victory.game.core.SceneChangeListener;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.ClockTextView;
import com.belleria.war2victory.game.ui.EmptyHolder;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.game.ui.settings.LoginDialog;
import com.belleria.war2victory.game.ui.mail.ServerRequestHelper;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.AchievementMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.QuestMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.panel.BuildQueue;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.ActivityHolder;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.ConfirmPanel;
import com.belleria.war2victory.layout.dialog.MainMenuPanel;
import com.belleria.war2victory.layout.dialog.WifiSettingsPanel;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.extra.TextReply;
import com.belleria.war2victory.util.AccountStore;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.NetworkStatus;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.SoundManager;

import java.io.FileNotFoundException;
import java.util.Observable;
import java.util.Observer;

/**
 * Represents the overall game.
 */
public abstract class GameActivity extends Activity implements SessionListener, GameStartListener,
        Closeable2, DownloadListener, Observer {

    /**
     * Decreased by one each time update() sends its periodic server poll.
     */
    private int countdown;

    /**
     * Counted up once per tick in update() while useSsl is on and the menu panel has not yet been
     * shown. It is held at 61 once it passes 60.
     */
    protected int idleSeconds;

    public boolean sdkReady;

    public String channelId;

    /**
     * The splash scene built in initViews; it is the first scene the RenderView shows.
     */
    public SplashScene viewController;

    /**
     * While this is true, update() returns at once. Ticks are counted only after disableTicks()
     * sets it to false.
     */
    private boolean tickEnabled = true;

    /**
     * Set by tryShowInfo when the newbie guide is not active; the idle popup in update() requires
     * it.
     */
    private boolean readyToShowInfo;

    public RenderView gameView;

    /**
     * True from onStop until the next onResume.
     */
    public boolean stopped = false;

    /**
     * Number of update() calls since the last poll; reset to 0 when it reaches 60.
     */
    protected int tick = 0;

    /**
     * Set by close() when the resource check starts and cleared by onReady.
     */
    public boolean waitingForUpdate = false;

    /**
     * Text written by the download callbacks: the checking message, the percent progress, then
     * finished or failed.
     */
    public String statusText = "";

    /**
     * Receives replies to the requests this class sends; created at the end of onCreate if still
     * null.
     */
    public ServerResponseHandler serverSession;

    /**
     * Once true, update() stops counting idle time, so the main menu panel is shown at most once
     * per activity object.
     */
    private boolean warningShown = false;

    private View progressView;

    /**
     * Set by onReady only when a pending request exists.
     */
    public boolean ready = false;

    /**
     * Stored by onSdkSessionReady and read through instance by LoginDialog and ResultDialog.
     */
    public LoginCallback sdkSession;

    /**
     * Set in onCreate and cleared in onDestroy. Static helpers and the callback classes reach the
     * activity through it, so they rely on it being non-null between those calls.
     */
    public static GameActivity instance;

    private PowerManager mgr = null;

    /**
     * Screen-dim wake lock created in onCreate, acquired in onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock = null;

    private AudioManager audioManager;

    public LoginController stateManager;

    /**
     * When true, onPause removes the tick observer, and onResume re-registers it and requests a
     * data reload from the server.
     */
    public static boolean needsReload = false;

    /**
     * Set by enterBattleTransition.
     */
    public boolean transitioning = false;

    private AnimationDrawable loadingAnimation;

    /**
     * True from showLoadingOverlay until hideLoadingOverlay. While it is true, the back key is
     * ignored and the idle popup is postponed.
     */
    private boolean loading;

    public EmptyHolder uiManager;

    /**
     * Set when PlatformSdk.init throws; onReady then shows an error dialog instead of entering the
     * game.
     */
    protected boolean sdkInitFailed = false;

    private boolean paused = false;

    public boolean initialized;

    public MessageManager gameData;

    public ResourcesManager updateChecker;

    public ActivityHolder popupManager;

    protected GameHolder gameConfig;

    public static boolean initialized2 = false;

    /**
     * Created lazily by getGameState(). Several methods read this field directly, so
     * getGameState() must have run before them; ShowGameRunnable calls it before the first
     * transition.
     */
    public LayerHolder gameState;

    /**
     * Static flag set by requestUserData.
     */
    public static boolean requestingData = false;

    /**
     * May be null; when set, pushState and scan notify each entry before or after switching
     * scenes.
     */
    private SceneChangeListener[] listeners;

    private PendingRequest pendingRequest;

    /**
     * Scene saved by pushScreen and restored by popScreen. Only one level is kept, so a second
     * pushScreen before popScreen overwrites it.
     */
    private Scene savedViewState;

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onCreate(android.os.Bundle) Reads the test
     *      server from the intent, sets up the window and builds the views.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // Test mode: a non-empty extra "0" is taken as the host and extra "1" as the port (default
        // 0), and both are written into GlobalConfig before any network use. A missing or empty
        // host leaves the configuration unchanged.
        if (data != null) {
            String host = data.getStringExtra("0");
            if (!TextUtils.isEmpty(host)) {
                int port = data.getIntExtra("1", 0);
                GlobalConfig.host = host;
                GlobalConfig.port = port;
                Toast.makeText(this, "Test Mode", Toast.LENGTH_LONG).show();
            }
        }
        mgr = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is only created here; onResume acquires it.
        wakeLock = this.mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ScreenOnLock");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Set before initViews so that code reached from it through the static reference finds
        // this activity.
        instance = this;
        // Window features must be requested before content is set, and setContentView happens
        // later in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DisplayMetrics dm = new DisplayMetrics();
        // The resources' metrics replace the new object. Width is stored as the larger screen side
        // and height as the smaller, matching the landscape orientation requested just above.
        dm = getResources().getDisplayMetrics();
        ScreenConfig.screenMax = dm.widthPixels;
        ScreenConfig.screenMin = dm.heightPixels;
        ScreenConfig.updateScreenTier();
        // If the package lookup fails, the error is only printed and the GameInfo version fields
        // keep their previous values.
        try {
            PackageManager pm = getPackageManager();
            GameInfo.versionName = pm.getPackageInfo(GameInfo.packageName, 0).versionName;
            GameInfo.versionCode = pm.getPackageInfo(GameInfo.packageName, 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        initViews();
        // The response handler is created after the views and is kept across repeated onCreate
        // calls on the same object.
        if (serverSession == null) {
            serverSession = new ServerResponseHandler();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        // 0 is the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so landscape is requested
        // again on every start.
        setRequestedOrientation(0);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onRestart()
     */
    @Override
    public void onRestart() {
        super.onRestart();

        // Clears any loading overlay left visible when the activity went into the background.
        hideLoadingOverlay();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Sets the status text shown once the download has finished.
     */
    @Override
    public final void onDownloadFinished() {
        statusText = getString(StringIds.downloadFinished);
    }

    /**
     * Called when all resources are ready; continues into the game.
     */
    @Override
    public final void onReady() {
        waitingForUpdate = false;
        // With a pending request, only the ready flag is set. Otherwise, a failed SDK init shows
        // an error dialog whose button retries through requestUserData. In the normal case the
        // LoginController takes over through enter(this).
        if (pendingRequest != null) {
            ready = true;
            PendingRequest request = pendingRequest;
        } else if (sdkInitFailed) {
            DialogHelper.showDialogForResId(StringIds.sdkInitError, new GameClickListener(this));
        } else {
            stateManager.enter(this);
        }
    }

    /**
     * Sets the status text shown when the download has failed.
     */
    @Override
    public final void onDownloadFailed() {
        statusText = getString(StringIds.downloadFailed);
    }

    /**
     * Initializes the SDK if needed and builds the game views and managers.
     */
    protected void initViews() {
        // The SDK is initialised only when useSsl is on. A failure is recorded in sdkInitFailed
        // for onReady to report rather than stopping setup.
        if (GlobalConfig.useSsl) {
            try {
                PlatformSdk.init(this, "China", "ww2_add", "zh_CN",
                        "YOUR_APP_ID", "YOUR_APP_SECRET");
            } catch (SdkInitException e) {
                sdkInitFailed = true;
            }
        }
        gameConfig = GameHolder.getInstance();
        // Hook for subclasses, empty here. It runs before the state manager and views exist, so
        // overrides may touch only the config.
        onConfigReady(gameConfig);
        initStateManager();
        // The layout must be inflated and set before any findViewById below.
        setContentView(LayoutInflater.from(this).inflate(LayoutIds2.gameMain, null));
        viewController = new SplashView(this);
        // An existing RenderView is reused, so a repeated initViews keeps the same render view.
        if (gameView == null) {
            gameView = new RenderView(this);
        }
        viewController.initialize();
        // The splash scene is initialised before it becomes the RenderView's first scene.
        gameView.setScene(viewController);
        ((RelativeLayout) findViewById(ViewIds.gameContainer))
                .addView(gameView, SimpleLayout.FILL_BOTH);
        MainUiManager.getInstance().initContainer();
        // The overlay and its click and touch listeners are looked up only once; later calls keep
        // the first view.
        if (progressView == null) {
            progressView = findViewById(ViewIds.loadingView);
            progressView.setOnClickListener(new SplashClickListener(this));
            progressView.setOnTouchListener(new SplashTouchListener(this));
        }
        if (loadingAnimation == null) {
            // The loading image's drawable is expected to be an AnimationDrawable; show and hide
            // start and stop it.
            loadingAnimation = (AnimationDrawable) ((ImageView) progressView
                    .findViewById(ViewIds.loadingImage)).getDrawable();
        }
        popupManager = new ActivityHolder(this);
        // The popup systems receive their container and mask views here, so popups can be shown
        // only after this point.
        PopupView.install(this,
                (FrameLayout) findViewById(ViewIds.windowContainer),
                findViewById(ViewIds.windowMask));
        PopupManager.init(findViewById(ViewIds.popupMask),
                (ViewGroup) findViewById(ViewIds.popupContainer));
        uiManager = new EmptyHolder();
        SoundManager.getInstance().initContext(this);
        MessageDispatcher.getInstance().init();
        BuildQueue.getInstance().reload();
    }

    /**
     * Empty hook that subclasses can override to adjust the GameHolder during initViews.
     */
    protected void onConfigReady(GameHolder config) {
    }

    /**
     * Shows the city layer in building mode, sets transitioning, then posts WorldInitTask 1.5
     * seconds later. The Handler binds to the calling thread's looper, so this must run on a
     * looper thread such as the UI thread.
     */
    public final void enterBattleTransition() {
        gameView.setScene(getGameState().getCityLayer());
        MainUiManager.getInstance().enterBuildingMode();
        transitioning = true;
        new Handler().postDelayed(new WorldInitTask(this), 1500L);
    }

    public final void enterTransitionDirect() {
        enterBattleTransition();
    }

    /**
     * Shows the dialog layer after clearing the top window. It reads gameState directly, so
     * getGameState() must have created it first.
     */
    public final void setMainUiVisible(boolean visible) {
        PopupView.clearTop();
        gameView.setScene(gameState.getDialogLayer());
        MainUiManager.getInstance().setMainUiVisible(visible);
    }

    /**
     * Overridable factory for the controller that onReady enters and startGame starts.
     */
    protected void initStateManager() {
        stateManager = new LoginController();
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * Starts the resource check if the network is connected, otherwise shows
     * the network settings panel.
     */
    @Override
    public final void close() {
        // gameData and updateChecker are created only once. Calling this again, for example after
        // the Wi-Fi panel, reuses the same checker, and the checking message is set only on the
        // first call.
        if (gameData == null) {
            gameData = new MessageManager();
        }
        if (updateChecker == null) {
            statusText = getString(StringIds.checkingResources);
            updateChecker = new ResourcesManager(this, this);
        }
        boolean allowUpdate = true;
        // When offline, the Wi-Fi settings panel is shown and no check is started, so
        // waitingForUpdate keeps its old value.
        if (!NetworkStatus.getInstance(this).isNetworkConnected()) {
            PopupManager.show(new WifiSettingsPanel(GameActivity.instance));
            allowUpdate = false;
        }
        if (allowUpdate) {
            waitingForUpdate = true;
            updateChecker.notifyReady();
        }
    }

    /**
     * Retrieves the layer holder, creating it on first use.
     *
     * @return The layer holder.
     */
    public final LayerHolder getGameState() {
        if (gameState == null) {
            gameState = new LayerHolder();
        }
        return gameState;
    }

    /**
     * Retrieves the game view object.
     *
     * @see #gameView
     * @return A game view object.
     */
    public final RenderView getGameView() {
        return gameView;
    }

    @Override
    public final void startGame() {
        stateManager.start();
    }

    /**
     * Requests the user data from the server.
     */
    public final void requestUserData() {
        // Marks the static flag, sends request 1002 through serverSession, then posts
        // DelayedRequestTask one second later on the calling thread's Handler.
        requestingData = true;
        NetworkManager.getInstance().sendByIdsFlagged(true, serverSession,
                new int[] { 1002 });
        new Handler().postDelayed(new DelayedRequestTask(this), 1000L);
    }

    /**
     * Centres the map panel on the tile at (w, h) and switches to it.
     */
    public final void updateLayoutSize(final int w, final int h) {
        // Needs gameState to exist, because the field is used directly. After the tile is focused,
        // pushState switches to the panel.
        gameState.getPanel().focusTile(w, h);
        pushState();
    }

    /**
     * Clears the flag that keeps {@link #update(Observable, Object)} from
     * counting ticks.
     *
     * @see #tickEnabled
     */
    public final void disableTicks() {
        tickEnabled = false;
    }

    public static long getElapsedTime() {
        return ClockTextView.getLastTime();
    }

    /**
     * Updates the status text with the download progress in percent.
     */
    @Override
    public final void onProgress(final long current, final long max) {
        // Example: current 512 and max 2048 give 512 / 2048 * 100 = 25.0, inserted as "25.00". The
        // division is done in float, so a max of 0 produces Infinity or NaN text instead of
        // throwing.
        statusText = String.format(getString(StringIds.downloadProgress),
                String.format("%.2f", Float.valueOf((float) current / max * 100.0F)));
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onBackPressed() Closes the open popup or
     *      window, otherwise asks for confirmation to quit.
     */
    @Override
    public void onBackPressed() {
        // The back key does nothing while the loading overlay or the newbie guide is up. Otherwise
        // it closes, in this order, a PopupManager popup, then the top PopupView through goBack,
        // and only then asks to quit.
        if ((!isLoading()) && !GuideOverlay.isActive()) {
            if (PopupManager.isShown()) {
                PopupManager.hide();
            } else if (PopupView.isPopupShown()) {
                PopupView popupView = PopupView.getTopPopup();
                if (popupView != null) {
                    popupView.goBack();
                }
            } else if (GlobalConfig.useSsl) {
                // The SDK account is compared with the account saved on disk. A read failure
                // leaves the saved account as "", so any non-empty SDK account counts as different
                // and ConfirmPanel(true) is shown.
                String account = AccountSdk.getInstance().getAccount();
                String account2 = "";
                try {
                    account2 = AccountFile.readAccount(this);
                } catch (FileNotFoundException | AccountReadException e) {
                }
                if (account.equals(account2)) {
                    PopupManager.show(new ConfirmPanel(false));
                } else {
                    PopupManager.show(new ConfirmPanel(true));
                }
            } else {
                PopupManager.show(new ConfirmPanel(false));
            }
        }
    }

    /**
     * Adds the menu items to the main UI.
     */
    public static void registerMainUiListeners() {
        // Adds eight menu items in this order, all bound to the static instance, so this may be
        // called only while an activity exists.
        MainUiManager.getInstance().addMenuItem(new NoticeMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new LogoutMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new QuitMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new BattleMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new QuestMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new HelpMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new AchievementMenuItem(instance));
        MainUiManager.getInstance().addMenuItem(new ArmyMenuItem(instance));
    }

    /**
     * Shows the info page unless the newbie guide is active.
     */
    public final void tryShowInfo() {
        // The info page is shown and readyToShowInfo is set only when the guide is inactive; this
        // flag later enables the idle popup in update().
        if (!GuideOverlay.isActive()) {
            showInfoDialog();
            readyToShowInfo = true;
        }
    }

    /**
     * Shows the info page if the server sent a message for it.
     */
    public static void showInfoDialog() {
        // Takes the reply for id 13001 as a TextReply and opens the info page only when its text
        // is non-empty.
        if (!TextUtils.isEmpty(((TextReply) NetworkManager.getInstance().createRequest(13001)).text)) {
            new InfoPage(instance, null).showNow();
        }
    }

    /**
     * Saves the current scene, shows the overlay, locks popup animation and switches to the HUD
     * layer. popScreen undoes each step.
     */
    public final void pushScreen() {
        MainUiManager.getInstance().showOverlay();
        savedViewState = gameView.getScene();
        PopupView.setAnimationLocked(true);
        gameView.setScene(gameState.getHudLayer());
    }

    public final void popScreen() {
        MainUiManager.getInstance().hideOverlay();
        PopupView.setAnimationLocked(false);
        gameView.setScene(savedViewState);
    }

    /**
     * Enters scene mode and shows the shop layer after clearing the top window; gameState must
     * already exist.
     */
    public final void showOverviewScreen() {
        MainUiManager.getInstance().enterSceneMode();
        PopupView.clearTop();
        gameView.setScene(gameState.getShopLayer());
    }

    /**
     * Switches to the map panel and starts its music.
     */
    public final void pushState() {
        // Map mode is set and listeners are told before the panel scene is shown, then the map
        // music starts.
        MainUiManager.getInstance().enterMapMode();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].onPanelShown();
            }
        }
        gameView.setScene(gameState.getPanel());
        SoundManager.getInstance().playMusic(SoundIds.mapMusic);
    }

    /**
     * Switches to the map layer with its scale reset.
     */
    public final void scan() {
        // The map scale is reset to 1 before the layer is shown, so each scan starts unzoomed.
        // getGameState() ensures the holder exists for the next line.
        getGameState().getMapLayer().scale = 1.0F;
        gameView.setScene(gameState.getMapLayer());
        MainUiManager.getInstance().enterBattleMode();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].onMapLayerShown();
            }
        }
    }

    /**
     * Logs in with the stored account if there is one, otherwise shows the
     * login dialog.
     */
    @Override
    public final void onSdkSessionReady(final LoginCallback session) {
        // The session is stored first, because LoginDialog and ResultDialog read it later through
        // instance.sdkSession.
        sdkSession = session;
        // With auto-login, the saved channel id and the SDK user name are used to log in. A
        // ServiceException shows ResultDialog, whose action opens the login dialog. Without
        // auto-login, the overlay is hidden and the login dialog is shown directly.
        if (AccountStore.isAutoLogin(this)) {
            try {
                channelId = AccountStore.loadAccount(this);
                session.login(
                        AccountSdk.getInstance().getUserName(),
                        channelId);
            } catch (final ServiceException e) {
                e.printStackTrace();
                PopupManager.show(new ResultDialog(this, this, StringIds.loginFailed));
            }
        } else {
            hideLoadingOverlay();
            PopupManager.show(new LoginDialog(
                    GameActivity.instance.sdkSession));
        }
    }

    @Override
    protected void onDestroy() {
        // After this the static instance is null, so helpers and static methods must not run
        // later.
        super.onDestroy();
        instance = null;
        SoundManager.getInstance().stopMusic();
    }

    /**
     * Shows the loading overlay, then runs the server request with a DialogConfirmListener
     * carrying the target.
     */
    public final void showMailWindow(String target) {
        showLoadingOverlay();
        new ServerRequestHelper().start(new DialogConfirmListener(this, target));
    }

    /**
     * Shows the loading overlay and runs the server request. HideLoadingCallback then hides the
     * overlay and opens the mail window.
     */
    public final void showLoginOverlay() {
        showLoadingOverlay();
        new ServerRequestHelper().start(new HideLoadingCallback(this));
    }

    /**
     * runOnUiThread lets this be called from any thread, while ShowGameRunnable itself runs on the
     * UI thread.
     */
    public final void postShowGame() {
        GameActivity.this.runOnUiThread(new ShowGameRunnable(this));
    }

    public final void postShowMainMenu() {
        GameActivity.this.runOnUiThread(new ShowGameTipTask(this));
    }

    public final boolean isPaused() {
        return paused;
    }

    public final Scene getCurrentScene() {
        return gameView.getScene();
    }

    /**
     * Hides the loading overlay and stops its animation.
     */
    public final void hideLoadingOverlay() {
        // Both views are null-checked because they exist only after initViews.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loading = false;
    }

    /**
     * Shows the loading overlay on top and starts its animation.
     */
    public final void showLoadingOverlay() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.bringToFront();
        }
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
        loading = true;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onKeyDown(int keyCode, KeyEvent event)
     *      Handles the volume keys for the music stream.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // The volume keys always adjust the music stream, with the system volume UI and a feedback
        // sound. SoundManager then re-reads the volume, and returning true consumes the key. Other
        // keys, or a missing AudioManager, fall through to the default handling.
        if (audioManager != null) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                SoundManager.getInstance().updateVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                SoundManager.getInstance().updateVolume();
                return true;
            default:
                break;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onPause()
     *      Stops rendering and pauses the music.
     */
    @Override
    protected void onPause() {
        // The pause steps mirror onResume: analytics, rendering, tick observer when needsReload is
        // set, music and wake lock.
        super.onPause();
        paused = true;
        TalkingDataManager.getInstance();
        TalkingDataManager.onPause(this);
        if (gameView != null) {
            gameView.stopRendering();
        }
        if (needsReload) {
            unregisterListener();
        }
        SoundManager.getInstance().pauseMusic();
        // Releases the lock acquired in onResume.
        wakeLock.release();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onResume()
     *      Resumes rendering and music, and reloads data if needed.
     */
    @Override
    protected void onResume() {
        // Landscape is re-requested before super.onResume if something changed the requested
        // orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
        paused = false;
        TalkingDataManager.getInstance();
        TalkingDataManager.onResume(this);
        stopped = false;
        if (gameView != null) {
            gameView.startRendering();
        }
        PopupView.resumeTop();
        // On reload, the tick observer is re-registered, the loading overlay is shown, and
        // requests 1, 17001, 17002 and 2026 go out with GameEventHandler as the receiver.
        if (needsReload) {
            registerListener();
            GameEventHandler handler = GameEventHandler.getInstance();
            instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, handler, new int[] {
                    1, 17001, 17002, 2026 });
        }
        SoundManager.getInstance().resumeMusic();
        wakeLock.acquire();
    }

    /**
     * Registers this activity for GAME_TICK, so update() is called on each tick.
     * unregisterListener removes it by the same code.
     */
    final void registerListener() {
        TickScheduler.getInstance().registerObserver(
                StateCodes.GAME_TICK, this);
    }

    public static void unregisterListener() {
        TickScheduler.getInstance().removeObserver(
                StateCodes.GAME_TICK);
    }

    /**
     * Called on every tick: counts idle ticks to show the main menu panel
     * and polls the server every 60 ticks.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (tickEnabled) {
            return;
        }
        // Example: idleSeconds rises by 1 per tick. At 60, if the other conditions hold but a
        // popup or loading is showing, it drops to 56, so the check repeats four ticks later. If
        // the other conditions fail at exactly 60, the counter goes on to 61 and is held there, so
        // the check is not made again.
        if (GlobalConfig.useSsl && !warningShown) {
            idleSeconds++;
            if (idleSeconds == 60 && !GlobalConfig.debugMode
                    && !GuideOverlay.isActive() && readyToShowInfo
                    && gameView.getScene().getType() != 3) {
                if (PopupView.isPopupShown()
                        || PopupManager.isShown() ||isLoading()) {
                    idleSeconds = 56;
                } else {
                    if (!warningShown) {
                        PopupManager.show(new MainMenuPanel(GameActivity.instance));
                        warningShown = true;
                    }
                }
            } else if (idleSeconds > 60) {
                idleSeconds = 61;
            }
        }
        // tick is tested before it is increased, so the first poll happens on the 61st counted
        // call and then every 60 calls. Each poll sends requests 1, 2026 and 1005.
        if (tick >= 60) {
            tick = 0;
            countdown--;
            NetworkManager.getInstance().sendByIdsFlagged(false, serverSession,
                    new int[] { 1, 2026, 1005 });
        }
        tick++;
    }

    /**
     * Calls MainUiManager.ensureViews; ShowGameRunnable runs it before refreshMainUi.
     */
    protected static void clearMainUi() {
        MainUiManager.getInstance().ensureViews();
    }

    public static void clearPopups() {
        // Hides the windows without their onClose (ChatPanel.onClose calls here), so the main UI
        // that showing them hid is brought back here.
        PopupView.clearTop();
        MainUiManager.getInstance().showMainUi();
    }

    /**
     * Refreshes every part of the main UI that has been created.
     */
    public static void refreshMainUi() {
        // Each part is refreshed only if it has been created. The side panel is cleared before
        // refreshing, and the info panel syncs server time and becomes visible. The task panel and
        // the main UI follow whatever the checks found.
        MainUiManager mgr = MainUiManager.getInstance();
        if (mgr.menu != null) {
            mgr.menu.refresh();
        }
        MainUiManager mgr2 = MainUiManager.getInstance();
        if (mgr2.sidePanel != null) {
            mgr2.sidePanel.clear();
            mgr2.sidePanel.refresh();
        }
        MainUiManager mgr3 = MainUiManager.getInstance();
        if (mgr3.infoPanel != null) {
            mgr3.infoPanel.syncServerTime();
            mgr3.infoPanel.setVisible(true);
        }
        MainUiManager mgr4 = MainUiManager.getInstance();
        if (mgr4.chatView != null) {
            mgr4.chatView.refresh();
        }
        MainUiManager.getInstance().refreshTaskPanel();
        MainUiManager.getInstance().showMainUi();
    }

    /**
     * Sends request 2001 with serverSession as the receiver.
     */
    public final void requestServerNotice() {
        NetworkManager.getInstance().sendByIdsFlagged(false, serverSession,
                new int[] { 2001 });
    }

}
