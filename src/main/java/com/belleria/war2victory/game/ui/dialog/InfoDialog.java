/*
 * A popup with no footer whose body is a stats grid. createBody wraps a StatsAdapter in a
 * middle-sized ListPanel, and the adapter reads this dialog's context to inflate rows and build
 * icon spans.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class InfoDialog extends ContentPopup {
	Context context;

	public InfoDialog(Context context, PopupView parent) {
		super(context, parent, false);
		// context is set before onCreateContentView, since the body's adapter reads it through its
		// owner.
		this.context = context;
		setTitleRes(StringIds.statsDialogTitle);
		onCreateContentView();
		// The dialog background is colored only after onCreateContentView has run, using the
		// dialogBackground color resource.
		contentRoot.setBackgroundColor(this.context.getResources().getColor(ColorIds.dialogBackground));
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createFooter() {
		return null;
	}

	@Override
	public final View createBody() {
		StatsAdapter adapter = new StatsAdapter(this);
		ListPanel listPanel = ListViewFactory.newSizedView(PanelSize.MIDDLE);
		listPanel.setAdapter(adapter);
		return listPanel.getRoot();
	}

	@Override
	public final void onHide() {
	}
}
