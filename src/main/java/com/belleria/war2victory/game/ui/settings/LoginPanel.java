/*
 * Login popup driven by the account SDK. OpenLoginClick passes it to AccountSdk.showLogin as both
 * error and session listener. setCallback stores the LoginCallback and only then shows the panel.
 * SubmitClick, or SubmitTask after confirmation, validates the typed email and password and hands
 * them to that callback. Results come back through showError or onLoginSuccess, and success
 * switches the game's account and closes the panel. GlobalConfig.useSsl, debugMode and
 * GameActivity.needsReload decide which body parts are visible and which paths run.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.sdk.callback.account.ErrorListener;
import com.belleria.sdk.callback.account.LoginCallback;
import com.belleria.sdk.callback.account.SessionListener;
import com.belleria.account.sdk.login.LoginResult;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

public final class LoginPanel extends ContentPopup implements ErrorListener, SessionListener{
	
	final Context	context;
	/**
	 * Set only by setCallback. SubmitClick and SubmitTask skip the login call while it is null.
	 */
	LoginCallback	listener;
	/**
	 * This field and the two inputs are package-visible because SubmitClick and SubmitTask read
	 * them from outside the class.
	 */
	CheckBox		rememberCheck;
	EditText		emailInput;
	EditText		passwordInput;
	private TextView hintText;
	private final String	email;
	
	public LoginPanel(final Context context, PopupView parent, final String email){
		super(context, parent, false);
		this.context = context;
		this.email = email;
		setTabIndex(1000);
		setTitleRes(StringIds.login_title);
		onCreateContentView();
	}
	
	@Override
	public final void showError(int errorCode, String message){
		// Hides the overlay that SubmitClick or SubmitTask showed before the login call, then
		// shows the reported message.
		GameActivity.instance.hideLoadingOverlay();
		PopupManager.show(new TextPopup(context, message));
	}
	
	@Override
	public final void setCallback(LoginCallback loginCallback){
		listener = loginCallback;
		// The panel becomes visible only once a callback is stored, so a submit from this panel
		// has a listener to call.
		showNow();
	}


	@Override
	public final void onLoginSuccess(LoginResult loginInfo) {
		GameActivity.instance.hideLoadingOverlay();
		// The result's email is stored in GlobalConfig.language and is also the value passed to
		// switchAccount.
		GlobalConfig.language = loginInfo.getEmail();
		String belleriaId = loginInfo.getBelleriaId();
		String accessToken = loginInfo.getEmail();
		// The overlay hidden at the top of this method is shown again to cover the account switch
		// that follows.
		GameActivity.instance.showLoadingOverlay();
		// Both GlobalConfig fields are written before switchAccount starts, so anything it reads
		// from GlobalConfig already holds the new account.
		GlobalConfig.userId = belleriaId;
		GameActivity.instance.stateManager.switchAccount(accessToken);
		this.onClose();
	}
	
	/**
	 *	Footer with the logout and submit buttons.
	 */
	@Override
	public final View createFooter(){
		final ViewGroup layout = (ViewGroup)View.inflate(context, LayoutIds2.login_footer, null);
		// The logout button gets LoginButtonClick and the submit button gets SubmitClick; both
		// keep this panel as their owner.
		final Button loginButton = (Button)layout.findViewById(ViewIds.logout_button);
		loginButton.setOnClickListener(new LoginButtonClick(this));
		Button registerButton = (Button)layout.findViewById(ViewIds.login_submit_button);
		registerButton.setOnClickListener(new SubmitClick(this));
		return layout;
	}
	
	@Override
	public final void onEnter() {
		// Entering the panel requests user data only when no reload is pending and useSsl is set;
		// in every other case it does nothing.
		if(!GameActivity.needsReload){
			if(GlobalConfig.useSsl){
				GameActivity.instance.requestUserData();
				return;
			}
		}
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {}


	@Override
	public final View createBody() {
		// Create a infomation view.
		ViewGroup layout = (ViewGroup)View.inflate(context, LayoutIds2.login_body, null);
		hintText = (TextView)layout.findViewById(ViewIds.login_hint_text);
		LinearLayout remeberContainer = (LinearLayout)layout.findViewById(ViewIds.remember_container);
		rememberCheck = (CheckBox)layout.findViewById(ViewIds.remember_check);
		// The remember-me row is shown only under useSsl, matching SubmitClick and SubmitTask,
		// which read rememberCheck only on that path.
		if(GlobalConfig.useSsl){
			remeberContainer.setVisibility(View.VISIBLE);
		}else{
			remeberContainer.setVisibility(View.GONE);
		}
		// Debug mode always hides the hint. Otherwise the hint is shown unless useSsl is set and
		// no reload is pending. For example, useSsl true with needsReload false hides it, while
		// useSsl false shows it regardless of needsReload.
		if(GlobalConfig.debugMode){
			hintText.setVisibility(View.GONE);
		}else{
			if(GlobalConfig.useSsl){
				if(!GameActivity.needsReload){
					hintText.setVisibility(View.GONE);
				}else {
					hintText.setVisibility(View.VISIBLE);
				}
			}else {
				hintText.setVisibility(View.VISIBLE);
			}
		}
		
		emailInput = (EditText)layout.findViewById(ViewIds.login_email_input);
		passwordInput = (EditText)layout.findViewById(ViewIds.login_password_input);
		// IME_ACTION_DONE on both fields makes the keyboard's action key read Done rather than
		// move to another field.
		emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Neither field is focused when the body is first built.
		emailInput.clearFocus();
		passwordInput.clearFocus();
		return layout;
	}
}
