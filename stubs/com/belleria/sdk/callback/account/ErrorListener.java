// Stand-in of the maker's platform SDK: receives a login error's code and text.
package com.belleria.sdk.callback.account;

public interface ErrorListener {
    void showError(int errorCode, String message);
}
