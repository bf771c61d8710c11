// Stand-in of the maker's platform SDK: told when a sign-in session is ready.
package com.belleria.sdk.platform.callback;

public interface SessionListener {
    void onSdkSessionReady(LoginCallback session);
}
