/*
 * Handles a tap in the server list. It closes the panel and reads the tapped entry from the
 * RankListPacket obtained for request id 2. It then stores the entry's values in GlobalConfig and
 * asks the state manager to switch server.
 */
package com.belleria.war2victory.layout.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ServerConnector;
import com.belleria.war2victory.net.protocol.account.LoginRequest;
import com.belleria.war2victory.net.protocol.account.RankItem;
import com.belleria.war2victory.net.protocol.account.RankListPacket;

final class ServerItemClickListener implements AdapterView.OnItemClickListener {
    final ServerListPanel owner;

    ServerItemClickListener(ServerListPanel panel) {
        owner = panel;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onClose();
        RankListPacket list = (RankListPacket) ServerConnector.getInstance().createRequest(2);
        // position is used directly as the index into entries, so list rows must match the entries
        // one to one.
        RankItem entry = (RankItem) list.entries.get(position);
        // flag is computed before CONNECT_COUNT is overwritten below, so it records whether the
        // chosen entry's seq differs from the current one.
        boolean flag = GlobalConfig.CONNECT_COUNT != entry.seq;
        LoginRequest request =
                (LoginRequest) ServerConnector.getInstance().createRequest(1);
        request.nickname = entry.name;
        // iconUrl needs at least two colon-separated parts with a numeric second part, e.g.
        // "abc:3" gives accountName abc and serverVersion 3; one part throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String info[] = entry.iconUrl.split(":");
        GlobalConfig.accountName = info[0];
        GlobalConfig.serverVersion = Integer.parseInt(info[1]);
        GlobalConfig.CONNECT_COUNT = entry.seq;
        GlobalConfig.sessionToken = entry.name;
        GameActivity.instance.stateManager.switchServer(entry.name, flag);
    }
}
