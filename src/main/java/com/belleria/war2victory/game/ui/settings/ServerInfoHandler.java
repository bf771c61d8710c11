/*
 * Handles the version-check reply (protocol 5) for SettingsPage. The reply object is a
 * VersionCheckRequest. A non-zero updateType opens UpdateDialog with the message, new version and
 * url; 0 shows a popup saying the client is already the latest version. Replies with other
 * protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.info.UpdateDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.account.VersionCheckRequest;

final class ServerInfoHandler implements ProtocolCallback
{
    final SettingsPage owner;

    ServerInfoHandler(final SettingsPage owner) 
    {
        this.owner = owner;
    }
    
    @Override
    public final void onResult(final ProtocolRequest protocolRequest) 
    {
        switch (protocolRequest.protocolId) {
            case 5:{
                GameActivity.instance.hideLoadingOverlay();
                GameActivity.instance.hideLoadingOverlay();
                // The cast assumes the request delivered under id 5 is a VersionCheckRequest; any
                // other class throws ClassCastException here.
                final VersionCheckRequest versionCheckRequest = (VersionCheckRequest)protocolRequest;
                if (versionCheckRequest.updateType != 0) {
                    // Only updateType 2 passes true as the dialog's second argument. For example,
                    // 2 gives true and 1 gives false.
                    new UpdateDialog(GameActivity.instance, versionCheckRequest.updateType == 2,
                    					versionCheckRequest.message5, versionCheckRequest.newVersion, versionCheckRequest.url).showNow();
                }
                else{
                	owner.getContext();
                	PopupManager.show(new TextPopup(owner.getContext(), StringIds.already_latest_version));
                }
                break;
            }
            default:
                break;
        }
    }
}
