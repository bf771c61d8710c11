/*
 * Builds the account login popup on top of TwoChoicePopup. The constructor inflates the login
 * layout, attaches the close, help and submit listeners, and hides the two inherited choice
 * buttons. The listeners read and write the package-visible fields directly. LoginSubmitListener
 * ends in submitLogin, which shows the loading overlay and passes the credentials to the
 * LoginCallback. onShow hides the overlay and resets the form, and a close request opens
 * LoginOptionsDialog.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belleria.account.manager.AccountSdk;
import com.belleria.sdk.platform.callback.LoginCallback;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup2.PopupSize;

public final class LoginDialog extends TwoChoicePopup {
    /**
     * Set by LoginSubmitListener from the trimmed input before it validates them.
     */
    String username;
    String password;
    protected LoginCallback loginCallback;
    private Button closeButton;
    private Button helpButton;
    /**
     * These widgets are package-visible so that LoginSubmitListener can read them and clear the
     * password box.
     */
    EditText usernameField;
    EditText passwordField;
    CheckBox rememberCheckBox;
    private LinearLayout bottomLayout;

    public LoginDialog(LoginCallback loginCallback) {
        super(GameActivity.instance);
        setSize(PopupSize.Large);
        this.loginCallback = loginCallback;
        this.title = GameActivity.instance.getString(StringIds.loginTitle);
        View view = View.inflate(GameActivity.instance, LayoutIds2.loginDialog, null);
        this.closeButton = (Button) view.findViewById(ViewIds.loginCloseButton);
        this.closeButton.setOnClickListener(new CloseLoginDialogListener(this));
        this.helpButton = (Button) view.findViewById(ViewIds.loginHelpButton);
        this.helpButton.setOnClickListener(new LoginDialogHelpListener(this));
        this.usernameField = (EditText) view.findViewById(ViewIds.usernameInput);
        this.passwordField = (EditText) view.findViewById(ViewIds.loginPasswordInput);
        this.rememberCheckBox = (CheckBox) view.findViewById(ViewIds.rememberCheckBox);
        ((Button) view.findViewById(ViewIds.loginSubmitButton)).setOnClickListener(new LoginSubmitListener(this));
        this.bottomLayout = (LinearLayout) view.findViewById(ViewIds.loginBottomLayout);
        // 8 is View.GONE. Both inherited choice buttons are hidden, so submission goes through the
        // layout's own submit button and LoginSubmitListener.
        this.firstButton.getView().setVisibility(8);
        this.secondButton.getView().setVisibility(8);
        this.mainView = view;
    }

    /**
     * The overlay shown here stays up until something hides it, for example the onShow of the next
     * LoginDialog that is displayed.
     */
    public final void submitLogin(String username, String password) {
        GameActivity.instance.showLoadingOverlay();
        this.loginCallback.login(username, password);
    }

    @Override
    public final void onShow() {
        // Hides any overlay left by an earlier submitLogin, so a dialog reopened after a failed
        // attempt is usable.
        GameActivity.instance.hideLoadingOverlay();
        // keep the entered account once, otherwise prefill the saved one
        if (GameActivity.initialized2) {
            // initialized2 is consumed once: the next show clears it and prefills the saved
            // account again.
            GameActivity.initialized2 = false;
        } else {
            this.usernameField.setText(AccountSdk.getInstance().getSavedAccount());
        }
        // The same reset runs on every show. The username box is enabled, the close button is
        // hidden, and the help button and bottom layout are made visible, whatever an earlier show
        // left.
        this.usernameField.setEnabled(true);
        this.closeButton.setVisibility(8);
        this.helpButton.setVisibility(0);
        this.bottomLayout.setVisibility(0);
        // The hint is given as a string resource id, not as literal text.
        this.passwordField.setHint(StringIds.passwordHint);
        // The remember box starts checked on every show. LoginSubmitListener copies its state into
        // GameActivity.sdkReady on submit.
        this.rememberCheckBox.setChecked(true);
    }

    @Override
    public final boolean isCloseBlocked() {
        // A close request always opens LoginOptionsDialog and returns false, not the base result.
        // LoginOptionsDialog does the reverse, so each of the two dialogs opens the other.
        PopupManager.show(new LoginOptionsDialog(GameActivity.instance));
        return false;
    }
}
