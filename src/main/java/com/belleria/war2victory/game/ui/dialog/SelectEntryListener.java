/*
 * Click handler bound to one TaskSelection of RecordAdapter2. It shows the activity overlay and
 * records the selection on the adapter's owner. It then sends a 14035 ThreeLongRequest built from
 * the player's groupId, the owner's itemId, the selection's id, 0 and the owner's count. The owner
 * receives the reply.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.packet2.ThreeLongRequest;

final class SelectEntryListener implements android.view.View.OnClickListener {
   SelectEntryListener(RecordAdapter2 adapter, TaskSelection selection) {
      this.adapter = adapter;
      this.selection = selection;
   }

   @Override
   public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		this.adapter.owner.selected = null;
		this.adapter.owner.selected = this.selection;
		PlayerInfo stateInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
		ThreeLongRequest taskRequest = (ThreeLongRequest) NetworkManager.getInstance().createRequest(14035);
		// The cast narrows the long groupId to int, so only its low 32 bits are passed; -1 stays
		// -1.
		taskRequest.set((int) stateInfo.groupId, this.adapter.owner.itemId, this.selection.id,
				0, this.adapter.owner.count);
		NetworkManager.getInstance().sendRequests(this.adapter.owner, new ProtocolRequest[]{taskRequest});
   }

   final RecordAdapter2 adapter;
   final TaskSelection selection;
}
