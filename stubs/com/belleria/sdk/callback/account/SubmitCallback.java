// Stand-in of the maker's platform SDK: what a registration form submits to.
package com.belleria.sdk.callback.account;

public interface SubmitCallback {
    void register(String account, String email, String password, String confirmPassword);
}
