// Stand-in of the maker's platform SDK: a sign-in session, to log in with a name and password.
package com.belleria.sdk.platform.callback;

public interface LoginCallback {
    void login(String userName, String password);
}
