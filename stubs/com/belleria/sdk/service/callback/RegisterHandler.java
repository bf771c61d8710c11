// Stand-in of the maker's platform SDK: what a register page submits to.
package com.belleria.sdk.service.callback;

public interface RegisterHandler {
    void register(String email, String password, String confirmPassword, String account);
}
