/*
 * Builds the settings popup, which holds account controls, the session token, action buttons,
 * notification and sound toggles, and a version line. Which account controls appear depends on
 * GlobalConfig.useSsl and on whether GlobalConfig.language holds a user name. onResume refreshes
 * the name after registration fills it in. Each fetch method shows the loading overlay and sends
 * one request id to NetworkManager or ServerConnector, with a handler bound to this page. The open
 * and show methods display related popups. Both sound settings live in the private "game_settings"
 * SharedPreferences and default to on.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belleria.account.manager.AccountSdk;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.help.WebPageDialog;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ServerConnector;
import com.belleria.war2victory.net.message.extra.TextReply;
import com.belleria.war2victory.notify.NotificationHelper;

public final class SettingsPage extends ContentPopup {
    private TextView userNameView;

    public SettingsPage(Context context) {
        super(context, (PopupView) null);
        setTitleRes(StringIds.settingsTitle);
        onCreateContentView();
        this.contentRoot.setBackgroundColor(context.getResources().getColor(ColorIds.settingsBackground));
    }

    /**
     * commit() writes synchronously. The key must match the one isSoundEffectOn reads, or the
     * saved value is never read back.
     */
    protected static void saveSoundEffectSetting(boolean isSoundEffectOn) {
        SharedPreferences.Editor edit = GameActivity.instance.getSharedPreferences("game_settings", 0).edit();
        edit.putBoolean("sound_effct", isSoundEffectOn);
        edit.commit();
    }

    /**
     * Uses the same preferences file as the sound effect flag, under its own key.
     */
    protected static void saveSoundVolumeSetting(boolean isSoundVolumeOn) {
        SharedPreferences.Editor edit = GameActivity.instance.getSharedPreferences("game_settings", 0).edit();
        edit.putBoolean("sound_volume", isSoundVolumeOn);
        edit.commit();
    }

    /**
     * Defaults to true when nothing has been saved, so a fresh install starts with sound effects
     * on.
     */
    public static boolean isSoundEffectOn() {
        return GameActivity.instance.getSharedPreferences("game_settings", 0).getBoolean("sound_effct", true);
    }

    /**
     * Also defaults to true when the key has never been written.
     */
    public static boolean isSoundVolumeOn() {
        return GameActivity.instance.getSharedPreferences("game_settings", 0).getBoolean("sound_volume", true);
    }

    @Override
    public final View createFooter() {
        // Returns null, so this page supplies no footer view of its own.
        return null;
    }

    protected final void fetchProfileInfo() {
        GameActivity.instance.showLoadingOverlay();
        // The overlay shown above stays up until something hides it. The reply for request 13001
        // goes to an AccountResultHandler that holds this page.
        NetworkManager.getInstance().sendByIdsFlagged(false, new AccountResultHandler(this), new int[]{13001});
    }

    protected final void openHelpDialog() {
        // The web page dialog gets this page as its parent and is shown at once.
        new WebPageDialog(this).showNow();
    }

    protected final void fetchRankList() {
        GameActivity.instance.showLoadingOverlay();
        // Requests 5 and 2 go through ServerConnector. Requests 13001 and 9006 go through
        // NetworkManager.
        ServerConnector.getInstance().sendByIdsFlagged(false, new ServerInfoHandler(this), new int[]{5});
    }

    protected final void showAccountDialog() {
        // AboutView gets this page's context and the page itself, matching how RegisterPage opens
        // the same view.
        new AboutView(getContext(), this).showNow();
    }

    protected final void fetchSpecialEvents() {
        GameActivity.instance.showLoadingOverlay();
        // Same pattern as fetchProfileInfo: overlay first, then one request id, with the reply
        // going to a handler bound to this page.
        NetworkManager.getInstance().sendByIdsFlagged(false, new ConfirmHandler(this), new int[]{9006});
    }

    protected final void fetchRecordList() {
        GameActivity.instance.showLoadingOverlay();
        // The reply to request 2 goes to a ListHandler bound to this page.
        ServerConnector.getInstance().sendByIdsFlagged(false, new ListHandler(this), new int[]{2});
    }

    protected final void openRegisterPage() {
        // This page is passed as the parent PopupView of the register page.
        RegisterPage registerPage = new RegisterPage(getContext(), this);
        // With useSsl set, the page goes to AccountSdk.startRegister as both
        // RegisterCallbackHolder and RegisterResultListener and is not shown here;
        // RegisterPage.setCallback is what shows it. Otherwise it is shown directly with no
        // handler, and because useSsl is false RegisterSubmitListener never calls register.
        if (GlobalConfig.useSsl) {
            AccountSdk.startRegister(registerPage, registerPage);
        } else {
            registerPage.showNow();
        }
    }

    @Override
    public final void onResume() {
        // Only a non-empty name replaces the text, so an empty value leaves whatever is already
        // shown.
        if (!TextUtils.isEmpty(GlobalConfig.language)) {
            this.userNameView.setText(GlobalConfig.language);
        }
    }

    @Override
    public final View createBody() {
        View inflate = View.inflate(getContext(), LayoutIds2.settingsPage, null);
        View findViewById = inflate.findViewById(ViewIds.accountSection);
        Button button = (Button) inflate.findViewById(ViewIds.registerButton);
        Button button2 = (Button) inflate.findViewById(ViewIds.loginButton);
        Button button3 = (Button) inflate.findViewById(ViewIds.accountButton);
        // 8 is View.GONE and 0 is View.VISIBLE. Without useSsl the whole account section is
        // hidden, and none of its listeners or the user name view are set up.
        if (!GlobalConfig.useSsl) {
            findViewById.setVisibility(8);
        } else {
            findViewById.setVisibility(0);
            button.setOnClickListener(new OpenRegisterListener(this));
            button2.setOnClickListener(new OpenLoginClick(this));
            // The account button appears, with its listener, only once a user name is stored.
            if (TextUtils.isEmpty(GlobalConfig.language)) {
                button3.setVisibility(8);
            } else {
                button3.setVisibility(0);
                button3.setOnClickListener(new OpenRegisterClick(this));
            }
            this.userNameView = (TextView) inflate.findViewById(ViewIds.userNameText);
            // A stored name also hides the register button. Example: after
            // RegisterPage.onRegisterSuccess stores the name, the next build of this body shows
            // the account button and hides register.
            if (!TextUtils.isEmpty(GlobalConfig.language)) {
                this.userNameView.setText(GlobalConfig.language);
                button.setVisibility(8);
            } else {
                button.setVisibility(0);
            }
        }
        ((TextView) inflate.findViewById(ViewIds.sessionTokenText)).setText(GlobalConfig.sessionToken);
        ((Button) inflate.findViewById(ViewIds.refreshButton)).setOnClickListener(new RefreshClick(this));
        ((Button) inflate.findViewById(ViewIds.closeButton)).setOnClickListener(new CloseClick(this));
        ((Button) inflate.findViewById(ViewIds.infoButton)).setOnClickListener(new ShowInfoClick(this));
        ((Button) inflate.findViewById(ViewIds.helpButton)).setOnClickListener(new ShowHelpClick(this));
        ((Button) inflate.findViewById(ViewIds.switchAccountButton)).setOnClickListener(new SwitchAccountClick(this));
        Button button4 = (Button) inflate.findViewById(ViewIds.showRegisterButton);
        // The button is visible only when the TextReply for request 13001 has non-empty content.
        // Its listener is attached either way.
        if (!TextUtils.isEmpty(((TextReply) NetworkManager.getInstance().createRequest(13001)).text)) {
            button4.setVisibility(0);
        } else {
            button4.setVisibility(8);
        }
        button4.setOnClickListener(new ShowRegisterClick(this));
        // The notification box mirrors NotificationHelper.notificationsEnabled at build time.
        CheckBox checkBox = (CheckBox) inflate.findViewById(ViewIds.notificationCheckBox);
        checkBox.setChecked(NotificationHelper.notificationsEnabled);
        checkBox.setOnCheckedChangeListener(new SettingCheckListener(this));
        CheckBox checkBox2 = (CheckBox) inflate.findViewById(ViewIds.musicCheckBox);
        // Each box gets its stored state before its listener is attached, so setting the initial
        // state does not fire the listener.
        checkBox2.setChecked(isSoundVolumeOn());
        checkBox2.setOnCheckedChangeListener(new MusicCheckListener(this));
        CheckBox checkBox3 = (CheckBox) inflate.findViewById(ViewIds.soundEffectCheckBox);
        checkBox3.setChecked(isSoundEffectOn());
        checkBox3.setOnCheckedChangeListener(new RememberCheckListener(this));
        // The version line is built in a StringBuffer so the optional channel suffix can be
        // appended.
        TextView textView = (TextView) inflate.findViewById(ViewIds.versionText);
        StringBuffer stringBuffer = new StringBuffer();
        // The format resource receives versionName and then versionCode. A non-empty channel id is
        // appended after " s", so a channel id of 7 adds a trailing " s7".
        stringBuffer.append(String.format(getContext().getString(StringIds.versionFormat), new Object[]{GameInfo.versionName, Integer.valueOf(GameInfo.versionCode)}));
        if (!TextUtils.isEmpty(GameInfo.channelId)) {
            stringBuffer.append(" s" + GameInfo.channelId);
        }
        textView.setText(stringBuffer.toString());
        return inflate;
    }

    @Override
    public final void onHide() {
    }
}
