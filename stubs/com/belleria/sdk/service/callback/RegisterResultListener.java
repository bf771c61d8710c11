// Stand-in of the maker's platform SDK: told how a registration ended.
package com.belleria.sdk.service.callback;

public interface RegisterResultListener {
    void onRegisterSuccess(String userName);

    void onRegisterError(String message);
}
