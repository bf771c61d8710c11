/*
 * A popup with no footer whose body is a single text view showing the name field of the
 * NameResponse returned for request id 14033.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.NameResponse;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

public final class MessageDialog extends ContentPopup {
	@Override
	public final View createBody() {
		View contentView = View.inflate(getContext(), LayoutIds2.messageContent, null);
		TextView tipView = (TextView) contentView.findViewById(ViewIds.messageText);
		NameResponse message = (NameResponse) NetworkManager.getInstance().createRequest(14033);
		// A null name shows as empty text instead of being passed to setText.
		if (message.name != null) {
			tipView.setText(message.name);
		} else {
			tipView.setText("");
		}
		return contentView;
	}

	public MessageDialog(Context context, RecruitView parent) {
		super(context, parent);
		setTitleRes(StringIds.messageDialogTitle);
		onCreateContentView();
		// As in InfoDialog, contentRoot is colored only after onCreateContentView has run.
		contentRoot.setBackgroundColor(context.getResources().getColor(ColorIds.dialogBackground));
	}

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
}
