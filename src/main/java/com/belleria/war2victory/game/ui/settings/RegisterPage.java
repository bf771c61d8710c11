/*
 * Provides the registration popup opened from SettingsPage. It is built on ContentPopup, with
 * e-mail, password and confirmation fields in the body and about and submit buttons in the footer.
 * It both receives a RegisterHandler and listens for the result. setCallback stores the handler
 * and shows the page, RegisterSubmitListener validates the fields and calls the handler, and
 * onRegisterSuccess or onRegisterError hides the loading overlay and reports the outcome in a
 * TextPopup.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.sdk.service.callback.RegisterCallbackHolder;
import com.belleria.sdk.service.callback.RegisterHandler;
import com.belleria.sdk.service.callback.RegisterResultListener;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.analytics.TalkingDataManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

public final class RegisterPage extends ContentPopup implements RegisterCallbackHolder, RegisterResultListener {
    protected EditText emailField;
    protected EditText passwordField;
    protected EditText confirmPasswordField;
    protected String email;
    protected String password;
    protected String confirmPassword;
    /**
     * Stays null until setCallback runs. While it is null, RegisterSubmitListener skips the
     * register call and shows nothing.
     */
    protected RegisterHandler registerCallback;
    protected Context context;

    public RegisterPage(Context context) {
        this(context, (PopupView) null);
    }

    /**
     * popupView is handed to ContentPopup as the parent; SettingsPage passes itself, and the
     * one-argument constructor passes null.
     */
    public RegisterPage(Context context, PopupView popupView) {
        super(context, popupView, false);
        this.context = context;
        setTabIndex(1002);
        setTitleRes(StringIds.registerTitle);
        // Title and tab index are set first, and then the content is built, which creates the body
        // fields that the listeners read.
        onCreateContentView();
    }

    @Override
    public final void setCallback(RegisterHandler handler) {
        this.registerCallback = handler;
        // Showing the page here means it becomes visible only after a handler has been supplied.
        showNow();
    }

    @Override
    public final void onRegisterSuccess(String userName) {
        GameActivity.instance.hideLoadingOverlay();
        GlobalConfig.debugMode = true;
        TalkingDataManager.getInstance().configureAccount();
        // SettingsPage reads GlobalConfig.language in createBody and onResume to show the user
        // name and to hide its register button.
        GlobalConfig.language = userName;
        // The page closes before the success TextPopup is shown.
        onClose();
        Context context = this.context;
        PopupManager.show(new TextPopup(this.context, StringIds.registerSuccess));
    }

    @Override
    public final View createFooter() {
        ViewGroup viewGroup = (ViewGroup) View.inflate(this.context, LayoutIds2.registerFooter, null);
        ((Button) viewGroup.findViewById(ViewIds.aboutButton)).setOnClickListener(new ShowAccountDialogListener(this));
        ((Button) viewGroup.findViewById(ViewIds.registerSubmitButton)).setOnClickListener(new RegisterSubmitListener(this));
        return viewGroup;
    }

    @Override
    public final void onRegisterError(String message) {
        GameActivity.instance.hideLoadingOverlay();
        Context context = this.context;
        // The result's message text is shown as given, unlike the other popups here, which take
        // string resource ids.
        PopupManager.show(new TextPopup(this.context, message));
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        ViewGroup viewGroup = (ViewGroup) View.inflate(this.context, LayoutIds2.registerBody, null);
        this.emailField = (EditText) viewGroup.findViewById(ViewIds.emailInput);
        this.passwordField = (EditText) viewGroup.findViewById(ViewIds.passwordInput);
        this.confirmPasswordField = (EditText) viewGroup.findViewById(ViewIds.confirmPasswordInput);
        // 6 is EditorInfo.IME_ACTION_DONE, so each field's soft keyboard offers a Done action.
        this.emailField.setImeOptions(6);
        this.passwordField.setImeOptions(6);
        this.confirmPasswordField.setImeOptions(6);
        // Focus is cleared on all three fields, so the form opens with none of them focused.
        this.emailField.clearFocus();
        this.passwordField.clearFocus();
        this.confirmPasswordField.clearFocus();
        return viewGroup;
    }

    @Override
    public final void onHide() {
    }
}
