// Stand-in of the maker's platform SDK: told when an operation (e.g. logout) has completed.
package com.belleria.sdk.callback.common;

public interface CompletionCallback {
    void onComplete();
}
