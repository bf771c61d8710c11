/*
 * Uploads a crash report and shows a crash dialog. onCreate copies seventeen string extras from
 * the launching intent into a CrashReport and passes it to RequestExecutor.fetch with this
 * activity as the ResultCallback. It then inflates the crash layout into a Dialog whose close
 * button, dismiss and cancel events go to separate listener classes. Each step sits in its own try
 * block that swallows exceptions, so a failed report does not stop the dialog, and neither failure
 * propagates out of onCreate.
 */
package com.belleria.war2victory.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.http.RequestExecutor;
import com.belleria.war2victory.http.base.callback.ResultCallback;
import com.belleria.war2victory.report.upload.data.CrashReport;

public class GameCrashActivity extends Activity implements ResultCallback {

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // Without an intent or extras no report is sent. A missing key yields null for that
            // field, which is passed through unchanged.
            if (intent != null) {
                Bundle data = intent.getExtras();
                if (data != null) {
                    String time = data.getString("time");
                    String crashThread = data.getString("crashThread");
                    String crashProgress = data.getString("crashProgress");
                    String stackTrace = data.getString("stackTrace");
                    String packageName = data.getString("packageName");
                    String versionCode = data.getString("versionCode");
                    String versionName = data.getString("versionName");
                    String manufacturer = data.getString("manufacturer");
                    String modelNumber = data.getString("modelNumber");
                    String androidVersion = data.getString("androidVersion");
                    // The key is read as "apIVersion", so the sender must use exactly this
                    // spelling.
                    String apiVersion = data.getString("apIVersion");
                    String networkType = data.getString("networkType");
                    String resolution = data.getString("resolution");
                    String gameServerId = data.getString("gameServerID");
                    String userId = data.getString("userID");
                    String playerId = data.getString("playerID");
                    String url = data.getString("url");

                    // Arguments are positional and must follow the CrashReport constructor's
                    // order.
                    CrashReport notifier = new CrashReport(
                            time, crashThread, crashProgress,
                            stackTrace, packageName, versionCode,
                            versionName, manufacturer, modelNumber,
                            androidVersion, apiVersion, networkType,
                            resolution, gameServerId, userId,
                            playerId, url
                            );
                    RequestExecutor.fetch(notifier, this);
                }
            }
        } catch (Exception e) {
        }

        try {
            // The dialog is built even when the report step failed or was skipped.
            Dialog crashDialog = new Dialog(this);
            View crashView = View.inflate(this, LayoutIds2.crashDialog, null);
            Button closeButton = (Button) crashView.findViewById(ViewIds.closeButton);
            closeButton.setOnClickListener(new GameCrashClickListener(this, crashDialog));
            crashDialog.setContentView(crashView);
            crashDialog.setOnDismissListener(new GameCrashDismissListener(this));
            crashDialog.setOnCancelListener(new GameCrashCancelListener(this));
            crashDialog.show();
        } catch (Exception e) {
        }
    }

}
