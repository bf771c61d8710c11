// Stand-in of the maker's platform SDK: a login form, handed its submit callback, told of the signed-in user.
package com.belleria.sdk.callback.account;

import com.belleria.account.sdk.login.LoginResult;

public interface SessionListener {
    void setCallback(LoginCallback loginCallback);

    void onLoginSuccess(LoginResult loginInfo);
}
