package com.belleria.war2victory.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.CompletionListener;
import com.belleria.war2victory.util.StoragePaths;

/**
 * Manages the app storage space.
 * 
 */
public class ManageSpaceActivity extends Activity implements CompletionListener {

    boolean busy = false;

    ProgressDialog progressDialog;

    /**
     * Marks the activity as busy, prepares the progress dialog and starts
     * clearing the data.
     */
    static void clearData(ManageSpaceActivity activity) {
        activity.busy = true;
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.setMessage(activity.getString(StringIds.clearingData));
            activity.progressDialog.setIndeterminate(false);
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.show();
        StoragePaths.getInstance(activity).clearCache(activity);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.belleria.war2victory.util.CompletionListener#onComplete()
     *      Dismisses the progress dialog if it isn't null, finishes the current
     *      activity and kills the current process.
     */
    @Override
    public final void onComplete() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.app.Activity#onBackPressed() Finishes the current activity
     *      unless the data is being cleared.
     */
    @Override
    public void onBackPressed() {
        if (busy) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.manageSpaceTitle);
        builder.setMessage(StringIds.manageSpaceMessage);
        builder.setPositiveButton(StringIds.confirm, new ManageSpaceConfirmListener(this));
        builder.setNegativeButton(StringIds.cancel, new ManageSpaceCloseListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
