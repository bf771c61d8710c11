package com.belleria.war2victory.game.ui.records;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.DoubleListResponse;

public final class RecordDialog extends TabHostWindow {
    private final DoubleListResponse data;
    private final RecordListPanel listPanel;

    public RecordDialog(final Context context) {
        super(context, null, (byte) 0);
        data = (DoubleListResponse) NetworkManager.getInstance()
                .createRequest(14025);
        listPanel = new RecordListPanel(this);
        addTab(listPanel);

        setTitleRes(StringIds.bY);
        onCreateContentView();

        // Data 14025 must be loaded, or this line throws. A tab is selected only when listOne is
        // non-empty; otherwise the dialog opens with no tab switch.
        if (data.listOne.size() > 0) {
            switchTab(0);
        }
    }

    @Override
    public void onHide() {
    }
}
