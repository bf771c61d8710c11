/*
 * Popup listing selectable head entries from the 1014 list through a paged view over
 * MemberAdapter. PlayerInfoView opens it only after its 1014 request returns, so memberInfo
 * already holds the list when the body is built. A 1016 result applies the chosen value as the
 * head, both on the 1017 profile object and on the owning PlayerInfoView, and then closes the
 * popup.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.UpgradeProtocol;
import com.belleria.war2victory.net.protocol2.ArmyListProtocol;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ListDialog extends ContentPopup implements ProtocolCallback {

	public ListDialog(final Context context, final PopupView parentPage,
			PlayerInfoView parent4) {
		super(context, parentPage, false);
		this.parent4 = parent4;
		// memberInfo is a field initializer, which Java runs right after super() returns. It is
		// therefore set before onCreateContentView builds the body from it.
		onCreateContentView();
		setTitleRes(StringIds.select_head_title);
	}

	@Override
	public final View createBody() {
		final PullPagedView pager = new PullPagedView(GameActivity.instance,
				2, new MemberAdapter(this, this.getContext()));
		// The pager is given memberInfo.count, the same value MemberAdapter reports as its row
		// count.
		pager.setCurrentPage(memberInfo.count);
		pager.pullPager.onRefreshComplete();
		return pager.getRootView();
	}

	@Override
	public final void onResult(final ProtocolRequest req) {
		GameActivity.instance.hideLoadingOverlay();

		// Only a 1016 result changes anything; other ids just drop the overlay.
		if (req.protocolId == 1016) {
			final PlayerInfo playerInfo = (PlayerInfo) NetworkManager
					.getInstance().createRequest(1017);
			final UpgradeProtocol request = (UpgradeProtocol) req;
			// request.level becomes the head id in the 1017 profile object. Through setHead it
			// also updates the owner's image, its cached headId and the main UI event panel, and
			// then the popup closes.
			playerInfo.headId = request.level;
			parent4.setHead(request.level);
			onClose();
		}
	}

	private PlayerInfoView parent4;

	@Override
	public final void onResume() {
	}

	@Override
	public final View createFooter() {
		return null;
	}

	@Override
	public final void onHide() {
	}

	ArmyListProtocol memberInfo = (ArmyListProtocol) NetworkManager.getInstance().createRequest(1014);
}
