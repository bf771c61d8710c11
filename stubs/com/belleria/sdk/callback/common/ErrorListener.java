// Stand-in of the maker's platform SDK: told of the signed-in user or of a sign-in error.
package com.belleria.sdk.callback.common;

import com.belleria.account.sdk.login.LoginResult;

public interface ErrorListener {
    void onError(int code, String message);

    void onUserInfo(LoginResult belleriaUser);
}
