// Stand-in of the maker's platform SDK: a register page, handed its submit handler.
package com.belleria.sdk.service.callback;

public interface RegisterCallbackHolder {
    void setCallback(RegisterHandler handler);
}
