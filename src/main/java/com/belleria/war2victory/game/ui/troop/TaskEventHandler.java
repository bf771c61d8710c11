/*
 * Network callback that chains the requests that open the task window. A 22001 reply with items
 * leads to a 22003 request when an item has id 50000, otherwise straight to an 8010 request; a
 * 22003 reply also requests 8010, and the 8010 reply hides the loading overlay and shows a new
 * TaskWindow. A null or empty 22001 list hides the overlay and shows the empty-task dialog
 * instead.
 */
package com.belleria.war2victory.game.ui.troop;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.message.ItemEntry;
import com.belleria.war2victory.net.message.ItemListResponse;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.StringIds;

public final class TaskEventHandler implements ProtocolCallback{
	
	@Override
	public void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
		case 22001:
			ItemListResponse response = (ItemListResponse)request;
			if(response.items != null && response.items.size() > 0){ 
				boolean isExchange = false;
				// Stops at the first entry with id 50000, since one such entry is enough to take
				// the 22003 path.
				for (int i = 0; i < response.items.size(); i++) {
					int id = ((ItemEntry) response.items.get(i)).id;
					if(id == 50000){
						isExchange = true;
						break;
					}
				}
				if(isExchange){
					NetworkManager.getInstance().sendByIdsFlagged(
							false,
							this,
							new int[] { 
							22003 });
				}else{
					requestTaskList();
				}
				
			} else{
				GameActivity.instance.hideLoadingOverlay();
				DialogHelper.showDialogForResId(StringIds.taskListEmpty, null);
			}
			break;
		case 22003:
			requestTaskList();
			break;
		case 8010:
			GameActivity.instance.hideLoadingOverlay();
			TaskWindow taskWindow = new TaskWindow(GameActivity.instance);
			taskWindow.showNow();
			break;
		}
	}

	private void requestTaskList() {
		NetworkManager.getInstance().sendByIdsFlagged(
				false,
				this,
				new int[] { 
				8010 });
	}
}
