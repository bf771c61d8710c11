/*
 * Handles the action button of one list row by asking the server for that record's detail. onClick
 * shows the loading overlay, fills a protocol 20009 request with the record's kind and id, and
 * sends it with a ReportHandler that reports back to the adapter. The adapter's callbacks then
 * hide the overlay again.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.ReportDetailProtocol;
import com.belleria.war2victory.protocol.report.MessageEntry;

/**
 * 情报列表项点击后处理接口
 * 
 * 
 */
final class ItemClickListener implements View.OnClickListener {
    /**
     * 对应项目数据
     */
    final MessageEntry item;

    /**
     * 列表适配器引用
     */
    final IntelListAdapter adapter;

    /**
     * 构造函数
     * 
     * @param item
     * @param adapter
     */
    ItemClickListener(IntelListAdapter adapter, MessageEntry item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        ReportHandler callback = new ReportHandler(adapter);
        byte kind = item.kind;
        long id = item.id;
        NetworkManager network = NetworkManager.getInstance();
        ReportDetailProtocol request = (ReportDetailProtocol) network.createRequest(20009);
        request.setFilter(kind, id);
        network.sendByIdsFlagged(false, callback, new int[] {
            request.protocolId
        });
    }
}
