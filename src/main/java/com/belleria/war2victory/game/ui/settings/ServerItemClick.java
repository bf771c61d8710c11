/*
 * Switches the game to the server row the player taps in ServerListView. The row's RankItem comes
 * from the list packet ServerConnector returns for request id 2. Its fields are copied into the
 * login request for id 1 and into GlobalConfig. stateManager.switchServer is then given the server
 * name and whether it differs from the current one.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ServerConnector;
import com.belleria.war2victory.net.protocol.account.LoginRequest;
import com.belleria.war2victory.net.protocol.account.RankItem;
import com.belleria.war2victory.net.protocol.account.RankListPacket;

final class ServerItemClick implements AdapterView.OnItemClickListener{
	final ServerListView owner;
	
	ServerItemClick(final ServerListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long item)
	{
		final RankItem entry =
			(RankItem)((RankListPacket)ServerConnector.getInstance().createRequest(2)).entries.get(position);
		// This comparison must run before CONNECT_COUNT is overwritten, so switchServer learns
		// whether a different server was picked.
		final boolean areDifferent = GlobalConfig.CONNECT_COUNT != entry.seq;
		((LoginRequest)ServerConnector.getInstance().createRequest(1)).nickname = entry.name;
		GlobalConfig.CONNECT_COUNT = entry.seq;
		GlobalConfig.sessionToken = entry.name;
		// The address is stored as "host:port".
		final String[] strings = entry.iconUrl.split(":");
		// iconUrl must contain a colon followed by a decimal integer. "host:9000" gives
		// accountName "host" and serverVersion 9000. With no colon, strings[1] throws
		// ArrayIndexOutOfBoundsException; a non-numeric part throws NumberFormatException.
		GlobalConfig.accountName = strings[0];
		GlobalConfig.serverVersion = Integer.parseInt(strings[1]);
		GameActivity.instance.showLoadingOverlay();
		GameActivity.instance.stateManager.switchServer(entry.name, areDifferent);
	}
}
