/*
 * Shows the login options popup with exit, login and logout buttons, each wired to a listener that
 * holds this dialog. The logout button is forced visible when the dialog is built. A close request
 * shows a new LoginDialog built from GameActivity's sdkSession and then returns the base class's
 * result.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class LoginOptionsDialog extends PopupContent {
    public LoginOptionsDialog(Context context) {
        View inflate = View.inflate(context, LayoutIds2.loginOptions, null);
        this.mainView = inflate;
        Button button = (Button) inflate.findViewById(ViewIds.optionsExitButton);
        Button button2 = (Button) inflate.findViewById(ViewIds.optionsLoginButton);
        Button button3 = (Button) inflate.findViewById(ViewIds.optionsLogoutButton);
        // 0 is View.VISIBLE, which overrides whatever visibility the layout gives the logout
        // button.
        button3.setVisibility(0);
        button3.setOnClickListener(new LogoutListener(this));
        button2.setOnClickListener(new OptionsLoginListener(this));
        button.setOnClickListener(new OptionsExitListener(this));
    }

    @Override
    public final boolean isCloseBlocked() {
        PopupManager.show(new LoginDialog(GameActivity.instance.sdkSession));
        return super.isCloseBlocked();
    }
}
