// Stand-in of the maker's platform SDK: the SDK could not start.
package com.belleria.sdk.error;

public class SdkInitException extends Exception {
    public SdkInitException(String message) {
        super(message);
    }
}
