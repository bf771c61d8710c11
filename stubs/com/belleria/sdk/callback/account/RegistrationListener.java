// Stand-in of the maker's platform SDK: a registration form, handed its submit callback, told when registration is over.
package com.belleria.sdk.callback.account;

public interface RegistrationListener {
    void setCallback(SubmitCallback listener);

    void onCancel();
}
