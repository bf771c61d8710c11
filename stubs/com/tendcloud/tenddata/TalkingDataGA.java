// Stand-in of the TalkingData game analytics SDK: calls are recorded in the log and nothing is sent.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(String eventId, Map params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity);
    }
}
