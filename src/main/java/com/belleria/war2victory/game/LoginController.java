/*
 * Drives login from SDK sign-in to game entry by sending numbered protocol requests and picking
 * the next step from each reply in onResult. start either logs in through AccountSdk, when useSsl
 * is on, or goes straight to tryLogin; the SDK answers through onUserInfo or onError. The replies
 * 5, 1, 6, 1001, 1004, 8016, 3007 or 2002 and finally 1017 form a chain, and connection events
 * come back through onOpen, onClose and onError, where onOpen starts the 6 plus 1001 pair.
 * Switching city, account or server stores a SwitchMode in switchState so the shared 1017 reply
 * can show the matching result and reset it to Ignore. Dialog clicks and delayed tasks from the
 * small listener classes beside it re-enter this flow.
 */
package com.belleria.war2victory.game;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.belleria.account.manager.AccountSdk;
import com.belleria.sdk.callback.common.ErrorListener;
import com.belleria.account.sdk.login.LoginResult;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.analytics.TalkingDataManager;
import com.belleria.war2victory.exception.CancelException;
import com.belleria.war2victory.exception.NetworkException;
import com.belleria.war2victory.game.common.Finishable;
import com.belleria.war2victory.game.common.MarkerI;
import com.belleria.war2victory.game.core.ActionContext;
import com.belleria.war2victory.game.core.GameStartListener;
import com.belleria.war2victory.game.tabs.TabConfig;
import com.belleria.war2victory.game.newbieguide.GuideOverlay;
import com.belleria.war2victory.game.ui.settings.CountdownDialog;
import com.belleria.war2victory.game.ui.info.UpdateDialog;
import com.belleria.war2victory.game.ui.invite.InviteDialog;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.MessagePanel;
import com.belleria.war2victory.layout.dialog.ServerListPanel;
import com.belleria.war2victory.net.ConnectionListener;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ServerConnector;
import com.belleria.war2victory.protocol.city.TimestampSyncRequest;
import com.belleria.war2victory.protocol.login.ChangeName;
import com.belleria.war2victory.net.protocol.account.LoginRequest;
import com.belleria.war2victory.net.protocol.account.RankListPacket;
import com.belleria.war2victory.net.protocol.account.VersionCheckRequest;
import com.belleria.war2victory.net.protocol2.AuthTokenProtocol;
import com.belleria.war2victory.net.protocol2.StatusQueryProtocol;
import com.belleria.war2victory.util.AccountStore;
import com.belleria.war2victory.util.DialogHelper;

import java.util.Calendar;

public class LoginController implements ErrorListener, ProtocolCallback, ConnectionListener, MarkerI
{
    /**
     * Counts SDK errors other than code -2; onUserInfo resets it to 0, and once it passes 3,
     * onError shows the too-many-failures dialog.
     */
    private int failCount;
    /**
     * Game connection singleton; after startListening connects, requests 6, 1001, 1004, 8016 and
     * the later batches go here.
     */
    private final NetworkManager eventBus;
    /**
     * Connector singleton used for the requests sent before or outside the game connection: 5, 1,
     * 3, 6 (after a state 2 reply) and 2.
     */
    private final ServerConnector requestManager;
    /**
     * Set only by onUserInfo; requestUserData attaches it to the 1001 request, and the 1 reply
     * reads it under useSsl, so SDK login must finish before that reply arrives.
     */
    private LoginResult belleriaUser;
    /**
     * Only ever set to null here, in requestReconnect, and handed to the ServerListPanel built on
     * the 2 reply.
     */
    private PopupView currentPage;
    /**
     * Name from switchAccount, copied into GlobalConfig.language when the 1017 reply finishes an
     * account switch.
     */
    private String accountName;
    /**
     * Which switch the next 1017 reply completes; Ignore means plain login or none in flight.
     */
    private SwitchMode switchState;
    /**
     * Armed by onOpen and requestReconnect; onError reconnects only while it is true and clears it
     * first, so one error causes at most one reconnect until the next onOpen.
     */
    private boolean waitingReconnect;
    
    public LoginController() {
        this.failCount = 0;
        this.waitingReconnect = false;
        this.switchState = SwitchMode.Ignore;
        this.eventBus = NetworkManager.getInstance();
        this.requestManager = ServerConnector.getInstance();
    }
    
    /**
     * An already ready activity skips the version check and sends 1 at once; otherwise 5 is sent
     * and its reply decides between an update dialog and init.
     */
    private void tryLogin() {
        if (GameActivity.instance.ready) {
            this.requestInit();
        }
        else {
            this.requestManager.sendByIdsFlagged(true, this, new int[] { 5 });
        }
    }
    
    /**
     * Sets this controller as connection listener before connecting, so the open or error of this
     * attempt comes back to onOpen or onError here.
     */
    final void startListening() {
        this.eventBus.setConnectionListener(this);
        this.eventBus.connect();
    }
    
    /**
     * Runs after a 1001 or 1004 reply with state 1: sends 3 on the connector, sets this controller
     * as callback of the 1003 request so a later nickname reply lands in onResult, requests tabs,
     * then sends 1 and 8016 on the game connection; the 8016 reply carries the chain on.
     */
    private void initGameData() {
        this.requestManager.sendByIdsFlagged(true, this, new int[] { 3 });
        TalkingDataManager.getInstance().configureAccount();
        ((ChangeName)this.eventBus.createRequest(1003)).setCallback(this);
        final TabConfig tabConfig = new TabConfig();
        tabConfig.requestTabs();
        this.eventBus.sendByIdsFlagged(true, this, new int[] { 1, 8016 });
    }
    
    /**
     * The batch includes 1017, whose reply ends login; both the 3007 reply on first entry and the
     * 2002 reply of a city switch come here.
     */
    private void registerEvents() {
        this.eventBus.sendByIdsFlagged(true, this, new int[] { 10006, 4001, 2001, 2026, 2018, 1, 17001, 17002, 3005, 13001, 13002, 1005, 1017 });
    }
    
    /**
     * sdkReady mirrors the stored auto-login flag; the 1 reply later reads it to keep that flag
     * and to save the account. The SDK answers through onUserInfo or onError.
     */
    final void loginWithSaved() {
        final boolean autoLogin = AccountStore.isAutoLogin(GameActivity.instance);
        GameActivity.instance.sdkReady = autoLogin;
        AccountSdk.login(this, GameActivity.instance, "", "");
    }
    
    /**
     * Used when a 1 reply has a state other than 1 or 2, or its token does not split into two
     * parts.
     */
    private void showErrorDialog() {
        DialogHelper.showDialogForResId(StringIds.loginServerError, new ContinueClickListener(this));
    }
    
    public final void start() {
        // Restores CONNECT_COUNT from key "1" of the "setting" preferences, 0 if absent; the 1017
        // reply writes it back there.
        GlobalConfig.CONNECT_COUNT = GameActivity.instance.getSharedPreferences("setting", 0).getInt("1", 0);
        if (GlobalConfig.useSsl) {
            this.loginWithSaved();
        }
        else {
            this.tryLogin();
        }
    }
    
    /**
     * SDK login failure: hides the overlay and turns stored auto-login off before choosing a
     * dialog by code.
     */
    @Override
    public final void onError(final int code, final String message) {
        GameActivity.instance.hideLoadingOverlay();
        AccountStore.setAutoLogin(GameActivity.instance, false);
        // Code -2 is never counted, so it cannot trigger the too-many-failures dialog by itself.
        if (code != -2) {
            ++this.failCount;
        }
        // Checked before the codes: three 10001 errors then a 20005 make failCount 4, so the
        // fourth shows ErrorDialog, not the 20005 dialog, and so does every counted error after it
        // until onUserInfo resets the count.
        if (this.failCount > 3) {
            final GameActivity activity = GameActivity.instance;
            PopupManager.show(new ErrorDialog(this, GameActivity.instance, StringIds.tooManyFailures));
        }
        else if (code == 10001 || code == 10004 || code == 10005) {
            final GameActivity activity = GameActivity.instance;
            PopupManager.show(new MessageDialog(this, GameActivity.instance, message));
        }
        else if (code == 20005) {
            DialogHelper.showMessageWithAction(message, new ServerErrorClickListener(this));
        }
        else if (code == -1) {
            DialogHelper.showMessageWithAction(message, new LoginErrorClickListener(this));
        }
        else {
            // 20001 also sets initialized2, then falls through to the general dialog like any
            // other unlisted code.
            if (code == 20001) {
                GameActivity.initialized2 = true;
            }
            DialogHelper.showMessageWithAction(message, new OpenPanelClickListener(this));
        }
    }
    
    /**
     * Sends 2002 with the given client time on the game connection; its reply runs registerEvents,
     * and the resulting 1017 reply resets switchState from SwithCity to Ignore.
     */
    public final void switchCity(final long clientTime) {
        this.switchState = SwitchMode.SwithCity;
        GameActivity.instance.showLoadingOverlay();
        ((TimestampSyncRequest)this.eventBus.createRequest(2002)).clientTime = clientTime;
        this.eventBus.sendByIdsFlagged(false, this, new int[] { 2002 });
    }
    
    /**
     * SDK success: stores the result and clears the failure count; userId set here is what the 5
     * reply later requires to be non-empty.
     */
    @Override
    public final void onUserInfo(final LoginResult belleriaUser) {
        this.belleriaUser = belleriaUser;
        this.failCount = 0;
        GlobalConfig.userId = belleriaUser.getBelleriaId();
        // A non-empty email turns debugMode on.
        if (!TextUtils.isEmpty(belleriaUser.getEmail())) {
            GlobalConfig.debugMode = true;
        }
        this.tryLogin();
    }
    
    /**
     * Dispatches on protocolId; each case either sends the next request, opens a dialog whose
     * action resumes the flow, or ends it. Unlisted IDs are ignored.
     */
    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 1017: {
                GameActivity.instance.disableTicks();
                // needsReload is false before the first 1017, so postShowGame runs only on later
                // 1017 replies; it is then set true, which makes the layer reload below depend
                // only on transitioning.
                if (GameActivity.needsReload) {
                    GameActivity.instance.postShowGame();
                }
                GameActivity.needsReload = true;
                // Persists CONNECT_COUNT, taken from the 1 reply, under key "1" so start can
                // restore it.
                final SharedPreferences.Editor edit = GameActivity.instance.getSharedPreferences("setting", 0).edit();
                edit.putInt("1", GlobalConfig.CONNECT_COUNT);
                edit.commit();
                if (GameActivity.needsReload && GameActivity.instance.transitioning) {
                    GameActivity.instance.getGameState().reloadLayers();
                }
                // A server switch updates the game panel before the top popup is closed.
                if (this.switchState == SwitchMode.SwithServer) {
                    GameActivity.instance.getGameState().getPanel().update();
                }
                PopupView.closeTop();
                GuideOverlay.getInstance().bringFront();
                GameActivity.instance.hideLoadingOverlay();
                if (this.switchState == SwitchMode.SwithServer) {
                    // The success text is formatted with the session token from the last 1 reply.
                    final String switchText = String.format(GameActivity.instance.getText(StringIds.switchServerSuccess).toString(), GlobalConfig.sessionToken);
                    DialogHelper.showMessageWithAction(switchText, new RestartClickListener(this));
                    this.switchState = SwitchMode.Ignore;
                    // Chat refresh and game data reset happen only when a chat view exists.
                    if (MainUiManager.getInstance().chatView != null) {
                        MainUiManager.getInstance().chatView.refresh();
                        GameActivity.instance.gameData.reset();
                        break;
                    }
                    break;
                }
                else if (this.switchState == SwitchMode.SwithAccount) {
                    // An account switch copies the stored name into language and forces debugMode
                    // on.
                    GlobalConfig.language = this.accountName;
                    GlobalConfig.debugMode = true;
                    DialogHelper.showDialogForResId(StringIds.switchAccountSuccess, null);
                    this.switchState = SwitchMode.Ignore;
                    if (MainUiManager.getInstance().chatView != null) {
                        MainUiManager.getInstance().chatView.refresh();
                        GameActivity.instance.gameData.reset();
                        break;
                    }
                    break;
                }
                else {
                    if (this.switchState == SwitchMode.SwithCity) {
                        this.switchState = SwitchMode.Ignore;
                        break;
                    }
                    break;
                }
            }
            // Nickname reply: drops the activity listener, disconnects, clears pending requests
            // and shows the nickname field as the message.
            case 1003: {
                final GameActivity activity = GameActivity.instance;
                GameActivity.unregisterListener();
                this.eventBus.disconnect();
                this.eventBus.clearPending();
                GameActivity.instance.hideLoadingOverlay();
                final String nickname = ((ChangeName)protocolRequest).nickname;
                DialogHelper.showMessageWithAction(nickname, new CloseClickListener(this));
                break;
            }
            // Reply to requestReconnect's 2 request; state -1 shows the server message, and with a
            // count of 0 nothing here hides the overlay that requestReconnect showed.
            case 2: {
                final RankListPacket list = (RankListPacket)protocolRequest;
                if (list.stateCode == -1) {
                    final String message = list.message;
                    DialogHelper.showMessage(message);
                    break;
                }
                if (list.count > 0) {
                    GameActivity.instance.hideLoadingOverlay();
                    new ServerListPanel(this.currentPage).showNow();
                    break;
                }
                break;
            }
            case 1: {
                // A reply without keepAlive is ignored entirely.
                if (!protocolRequest.keepAlive) {
                    break;
                }
                // States 1 and 2 both mean success; any other state shows the server error dialog.
                if (protocolRequest.stateCode == 1 || protocolRequest.stateCode == 2) {
                    final LoginRequest loginRequest = (LoginRequest)protocolRequest;
                    GlobalConfig.lastLoginTime = loginRequest.timestamp7;
                    // Under useSsl, language takes the SDK email and debugMode is on only for a
                    // non-empty email on a temporary ID; the auto-login choice from loginWithSaved
                    // is stored, and when it is on the account is saved with the activity's
                    // channel ID.
                    if (GlobalConfig.useSsl) {
                        GlobalConfig.language = this.belleriaUser.getEmail();
                        GlobalConfig.debugMode = (!TextUtils.isEmpty(GlobalConfig.language) && this.belleriaUser.isTempId());
                        final boolean sdkReady = GameActivity.instance.sdkReady;
                        AccountStore.setAutoLogin(GameActivity.instance, sdkReady);
                        if (sdkReady) {
                            final String channelId = GameActivity.instance.channelId;
                            try {
                                AccountStore.saveAccount(GameActivity.instance, channelId);
                            }
                            catch (NetworkException networkException) {
                                // A failed save is only printed; login goes on.
                                networkException.printStackTrace();
                            }
                            catch (CancelException cancelException) {
                                cancelException.printStackTrace();
                            }
                        }
                    }
                    // resultCode becomes CONNECT_COUNT and nickname becomes the session token
                    // shown after a server switch.
                    GlobalConfig.CONNECT_COUNT = loginRequest.resultCode;
                    GlobalConfig.sessionToken = loginRequest.nickname;
                    // The token carries "host:port"
                    final String[] split = loginRequest.token.split(":");
                    // Exactly two parts are needed: "a.b:7000" gives accountName "a.b" and
                    // serverVersion 7000, while a token with extra colons gives a different length
                    // and the error dialog; a non-numeric second part makes parseInt throw
                    // NumberFormatException.
                    if (split != null && split.length == 2) {
                        GlobalConfig.accountName = split[0];
                        GlobalConfig.serverVersion = Integer.parseInt(split[1]);
                        // State 2 sends 6 on the connector first and connects from its reply;
                        // state 1 connects at once.
                        if (protocolRequest.stateCode == 2) {
                            ServerConnector.getInstance().sendByIdsFlagged(true, this, new int[] { 6 });
                            break;
                        }
                        this.startListening();
                        break;
                    }
                    else {
                        this.showErrorDialog();
                        break;
                    }
                }
                else {
                    this.showErrorDialog();
                    break;
                }
            }
            case 6: {
                // Only a keepAlive reply connects; others do nothing.
                if (protocolRequest.keepAlive) {
                    this.startListening();
                    break;
                }
                break;
            }
            case 5: {
                final VersionCheckRequest versionCheckRequest = (VersionCheckRequest)protocolRequest;
                // userId comes from onUserInfo; reaching this reply without it throws.
                if (TextUtils.isEmpty(GlobalConfig.userId)) {
                    throw new NullPointerException("UserName is NULL!!!!");
                }
                // Type 2 always falls through to the dialog as forced. Other types go straight to
                // init when the type is 0 or today's day matches key "10" of the setting
                // preferences; its default -1 matches no day. Example: type 1, today 14, stored 14
                // sends init; stored 9 opens the dialog.
                if (versionCheckRequest.updateType != 2) {
                    // Calendar field 5 is the day of the month
                    if (Calendar.getInstance().get(5) == GameActivity.instance.getSharedPreferences("setting", 0).getInt("10", -1) || versionCheckRequest.updateType == 0) {
                        this.requestInit();
                        break;
                    }
                }
                // Second argument marks a forced update; InfoCallback sends init when the dialog
                // is done.
                new UpdateDialog(GameActivity.instance, versionCheckRequest.updateType == 2, versionCheckRequest.message5, versionCheckRequest.newVersion, versionCheckRequest.url, new InfoCallback(this)).showNow();
                break;
            }
            case 1001: {
                final AuthTokenProtocol authRequest = (AuthTokenProtocol)protocolRequest;
                // State 1 loads game data, state 2 asks for 1004, and the remaining states only
                // show dialogs or retry.
                if (authRequest.stateCode == 1) {
                    this.initGameData();
                    break;
                }
                if (authRequest.stateCode == 2) {
                    this.requestItemList();
                    break;
                }
                // Queue: shows the position from status, then retries requestUserData after 30000
                // ms (30 s) through a Handler bound to the calling thread's looper.
                if (authRequest.stateCode == 3) {
                    final String queueText = String.format(GameActivity.instance.getText(StringIds.loginQueue).toString(), authRequest.status);
                    final GameActivity activity = GameActivity.instance;
                    PopupManager.show(new CountdownDialog(queueText));
                    new Handler().postDelayed(new DelayedRefreshTask(this), 30000L);
                    break;
                }
                if (authRequest.stateCode == -1) {
                    GameActivity.instance.hideLoadingOverlay();
                    final GameActivity activity = GameActivity.instance;
                    PopupManager.show(new MessagePanel(authRequest.message));
                    break;
                }
                // State -2 shows the failed dialog and state 4 logs in again through the SDK, both
                // only under useSsl; without it they do nothing.
                if (authRequest.stateCode == -2) {
                    if (GlobalConfig.useSsl) {
                        final GameActivity activity = GameActivity.instance;
                        PopupManager.show(new LoginFailedDialog(this, GameActivity.instance, authRequest.message));
                        break;
                    }
                    break;
                }
                else if (authRequest.stateCode == 4) {
                    if (GlobalConfig.useSsl) {
                        this.loginWithSaved();
                        break;
                    }
                    break;
                }
                else {
                    // State -5 shows the token field as message text; any other unlisted state is
                    // ignored.
                    if (authRequest.stateCode == -5) {
                        DialogHelper.showMessageWithAction(authRequest.token, new DismissClickListener(this));
                        break;
                    }
                    break;
                }
            }
            case 1004: {
                final StatusQueryProtocol statusRequest = (StatusQueryProtocol)protocolRequest;
                // State 1 loads game data, state 2 opens the invite dialog, and every other state
                // shows the server message.
                if (statusRequest.stateCode == 1) {
                    this.initGameData();
                    break;
                }
                if (statusRequest.stateCode == 2) {
                    GameActivity.instance.hideLoadingOverlay();
                    InviteDialog.show(GameActivity.instance, this);
                    break;
                }
                final GameActivity activity = GameActivity.instance;
                PopupManager.show(new MessagePanel(statusRequest.message));
                break;
            }
            case 8016: {
                // Next batch; it includes 3007, whose reply registers events.
                this.eventBus.sendByIdsFlagged(true, this, new int[] { 17011, 6001, 8020, 4006, 3007 });
                break;
            }
            // First entry reaches here through 3007, a city switch through 2002; both send the
            // batch ending in 1017.
            case 3007:
            case 2002: {
                this.registerEvents();
                break;
            }
        }
    }
    
    /**
     * Finishes the action at once; the method is not final, so a subclass can replace this.
     */
    public void handleUnitAction(Finishable performAction) {
        performAction.finish();
    }

    /**
     * Runs the unit action with a session whose finish starts the game on the listener.
     */
    public final void enter(final GameStartListener listener) {
        this.handleUnitAction(new ActionContext(listener));
    }
    
    /**
     * The mode is stored before any request so the later 1017 reply shows the account-switch
     * result. While connected, 1002 goes first and FallbackListener disconnects and sends init;
     * otherwise init is sent directly.
     */
    public final void switchAccount(final String accountName) {
        this.accountName = accountName;
        this.switchState = SwitchMode.SwithAccount;
        final GameActivity activity = GameActivity.instance;
        GameActivity.unregisterListener();
        if (NetworkManager.getInstance().isConnected()) {
            NetworkManager.getInstance().sendByIdsFlagged(true, new FallbackListener(this), new int[] { 1002 });
        }
        else {
            this.requestInit();
        }
    }
    
    /**
     * serverName must be non-null, or this throws after the overlay is shown. Any open menu is
     * closed first.
     */
    public final void switchServer(final String serverName, final boolean disconnectFirst) {
        GameActivity.instance.showLoadingOverlay();
        if (serverName == null) {
            throw new NullPointerException("param 'servLogedName' is null");
        }
        this.switchState = SwitchMode.SwithServer;
        GameActivity.unregisterListener();
        final MenuPanel menu = MainUiManager.getInstance().menu;
        if (menu != null) {
            menu.close();
        }
        // With disconnectFirst on a live connection, 1002 is sent and ReloginListener reconnects
        // after the reply; otherwise startListening connects at once.
        if (NetworkManager.getInstance().isConnected() && disconnectFirst) {
            NetworkManager.getInstance().sendByIdsFlagged(true, new ReloginListener(this), new int[] { 1002 });
        }
        else {
            this.startListening();
        }
    }
    
    /**
     * Sends 1 on the connector; callers are tryLogin, the 5 reply, InfoCallback and
     * FallbackListener.
     */
    protected final void requestInit() {
        this.requestManager.sendByIdsFlagged(true, this, new int[] { 1 });
    }
    
    /**
     * Arms a single reconnect for a later onError and starts authentication on the new connection.
     */
    @Override
    public final void onOpen() {
        this.waitingReconnect = true;
        this.requestUserData();
    }
    
    /**
     * Only shows a message; nothing here reconnects on close.
     */
    @Override
    public final void onClose() {
        final GameActivity activity = GameActivity.instance;
        PopupManager.show(new MessagePanel(StringIds.connectionClosed));
    }
    
    /**
     * Always disconnects; reconnects only once per arming, clearing the flag first so onOpen must
     * arm it again.
     */
    @Override
    public final void onError() {
        this.eventBus.disconnect();
        if (this.waitingReconnect) {
            this.waitingReconnect = false;
            final GameActivity activity = GameActivity.instance;
            GameActivity.unregisterListener();
            this.startListening();
        }
    }
    
    /**
     * Attaches the SDK result from onUserInfo to the 1001 request, then sends 6 and 1001 together
     * on the game connection; the 1001 reply picks the next step.
     */
    protected final void requestUserData() {
        ((AuthTokenProtocol)this.eventBus.createRequest(1001)).setSession(this.belleriaUser);
        this.eventBus.sendByIdsFlagged(true, this, new int[] { 6, 1001 });
    }
    
    public final void requestItemList() {
        this.eventBus.sendByIdsFlagged(true, this, new int[] { 1004 });
    }
    
    /**
     * Clears currentPage and arms a reconnect before sending 2; the reply opens the server list.
     */
    public final void requestReconnect() {
        this.currentPage = null;
        this.waitingReconnect = true;
        GameActivity.instance.showLoadingOverlay();
        this.requestManager.sendByIdsFlagged(true, this, new int[] { 2 });
    }
    
    /**
     * Only under useSsl; LogoutCallback clears the stored account when the SDK logout completes.
     */
    public final void checkUpdate() {
        if (GlobalConfig.useSsl) {
            AccountSdk.logout(new LogoutCallback(this));
        }
    }
}
