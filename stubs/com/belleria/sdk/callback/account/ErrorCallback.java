// Stand-in of the maker's platform SDK: receives a registration error's text.
package com.belleria.sdk.callback.account;

public interface ErrorCallback {
    void showError(String message);
}
