/*
 * Wraps the TalkingDataGA analytics library: static methods start it, report charge requests and
 * forward activity resume and pause, while a lazily created singleton listens for protocol 26003.
 * A successful 26003 reply reaches onResult and goes through EventBuilder. It then gains fixed
 * app, user, channel and server parameters before TalkingDataGA.onEvent sends it. configureAccount
 * and onResult both read GlobalConfig.userId and deviceId, so those should be set before they run.
 */
package com.belleria.war2victory.analytics;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.battle.NamedEntryList;

public final class TalkingDataManager implements ProtocolCallback {
    private static Object lock = new Object();

    private TDGAAccount account;

    private static TalkingDataManager instance = null;

    /**
     * Registering this object as the callback of the 26003 request is what routes those replies
     * into onResult; the constructor runs only through getInstance.
     */
    private TalkingDataManager() {
        NetworkManager manager = NetworkManager.getInstance();
        NamedEntryList request = (NamedEntryList) manager.createRequest(26003);

        request.setCallback(this);
    }

    /**
     * instance is checked again after taking lock, so two threads making the first call at the
     * same moment still construct only one manager.
     */
    public static TalkingDataManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new TalkingDataManager();
                }
            }
        }

        return instance;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        int id = request.protocolId;
        int stateCode = request.stateCode;

        switch (id) {

            case 26003:

                // Only stateCode 1 produces an event; other state codes for 26003, and every other
                // protocol id, are ignored.
                if (stateCode == 1) {
                    NamedEntryList protocol = (NamedEntryList) request;
                    EventBuilder builder = new EventBuilder(this, protocol);
                    // These puts come after EventBuilder has copied the reply's entries, so they
                    // replace any entry that uses the same label.
                    builder.params.put("app_key", "YOUR_APP_KEY");
                    builder.params.put("username", GlobalConfig.userId);
                    builder.params.put("channel_id", "0010640021");
                    builder.params.put("server_key", GlobalConfig.deviceId);
                    TalkingDataGA.onEvent(builder.eventName, builder.params);
                }

                break;

            default:

                break;
        }
    }

    public final void configureAccount() {
        // The account is created once from GlobalConfig.userId and reused on later calls, so a
        // changed userId is not applied; the type and game server are set again on each call.
        if (account == null) {
            account = TDGAAccount.setAccount(GlobalConfig.userId);
        }

        account.setAccountType(AccountType.TYPE1);
        account.setGameServer(GlobalConfig.deviceId);

    }

    public static void init(Context context) {
        TalkingDataGA.init(context, "YOUR_TALKINGDATA_APP_ID", "0010640021");
    }

    public static void onCharge(String orderId, String iapId, double currencyAmount, String currencyType,
                                String paymentType) {
        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, 1.0, paymentType);
    }

    public static void onResume(Activity activity) {
        TalkingDataGA.onResume(activity);
    }

    public static void onPause(Activity activity) {
        TalkingDataGA.onPause(activity);
    }
}
