// Stand-in of the maker's platform SDK: what a login form submits its email and password to.
package com.belleria.sdk.callback.account;

public interface LoginCallback {
    void onLogin(String email, String password);
}
