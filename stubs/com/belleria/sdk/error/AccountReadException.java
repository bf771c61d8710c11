// Stand-in of the maker's platform SDK: the saved account file cannot be read.
package com.belleria.sdk.error;

public class AccountReadException extends Exception {
    public AccountReadException(String message) {
        super(message);
    }
}
