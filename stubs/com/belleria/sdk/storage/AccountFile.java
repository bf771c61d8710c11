// Stand-in of the maker's platform SDK: reads the user id from the saved account file that the account module writes.
package com.belleria.sdk.storage;

import android.content.Context;

import com.belleria.sdk.error.AccountReadException;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ByteArrayOutputStream;

public final class AccountFile {
    /** Name of the file under the app's files folder (see com.belleria.account.util.SessionStore). */
    public static final String FILE_NAME = "belleria_account.json";

    /** The saved user id; no file gives FileNotFoundException, an unreadable one AccountReadException. */
    public static String readAccount(Context context) throws FileNotFoundException, AccountReadException {
        FileInputStream in = new FileInputStream(new File(context.getFilesDir(), FILE_NAME));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).getString("user_id");
        } catch (Exception e) {
            throw new AccountReadException(e.toString());
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }
}
