/*
 * Popup that lists officers for picking. createBody puts a ListView in a full-size RelativeLayout
 * over an OfficerListAdapter. The adapter is given the owning tabs dialog's officer id and rank,
 * the target id, and the callback that receives the pick. The constructor assigns every field
 * before calling onCreateContentView, and there is no footer.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

public final class OfficerListDialog extends ContentPopup {
	
	private OfficerTabsDialog officer;
	
	private final ResultCallback panelSource;
	
	private OfficerListAdapter listAdapter;
	
	private long targetId;
	
	public OfficerListDialog(Context context, OfficerTabsDialog officer,
			ResultCallback callback, long targetId) {
		super(context, officer);
		
		this.officer = officer;
		panelSource = callback;
		this.targetId = targetId;
        
        setTitleRes(StringIds.officerListTitle);
        // Called only after officer, panelSource and targetId are assigned, since createBody reads
        // all three.
        onCreateContentView();
	}
	
	@Override
	public final View createFooter() {
		// The content comes from createBody; there is no footer.
		return null;
	};
	
	@Override
	public final void onResume() {
		
	}
	
	@Override
	public final View createBody() {

		RelativeLayout root = new RelativeLayout(getContext());
		// The root fills its parent in both directions so the list can take the whole popup body.
		root.setLayoutParams(SimpleLayout.FILL_BOTH);

		// 创建列表UI
		listAdapter = new OfficerListAdapter(getContext(), this,
				panelSource, officer.getOfficerId(), officer.getRank(),
				targetId);
		ListView listView = ListViewFactory.createListView(listAdapter);

		// 设置列表属性
		listView.setDividerHeight(1);

		root.addView(listView);

		return root;
	}

	@Override
	public final void onHide() {
		
	}
}
