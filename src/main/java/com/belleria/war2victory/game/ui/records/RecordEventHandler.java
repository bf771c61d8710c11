/*
 * Handles network results: for protocol 14025 it hides the loading overlay and opens a
 * RecordDialog, which reads the same 14025 data; every other protocol id is ignored.
 */
package com.belleria.war2victory.game.ui.records;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

public final class RecordEventHandler implements ProtocolCallback {
    @Override
    public void onResult(final ProtocolRequest result) {
        switch (result.protocolId) {
            case 14025:
                GameActivity.instance.hideLoadingOverlay();
                new RecordDialog(GameActivity.instance)
                        .showNow();
                break;
        }
    }
}
