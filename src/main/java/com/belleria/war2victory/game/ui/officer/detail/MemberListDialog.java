/*
 * Popup that lists candidates through CandidateAdapter. Its confirm button opens a
 * TargetActionDialog for the target id with the chosen candidate's id. Selection is made through
 * each row's radio button, so the list itself is not clickable.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class MemberListDialog extends ContentPopup {
    @Override
    public View createFooter() {
        ViewGroup root = (ViewGroup) View.inflate(context, LayoutIds2.bottomBar, null);
        // Both extra footer buttons are hidden (8 is View.GONE), leaving only confirm.
        root.findViewById(ViewIds.extraButtonFirst).setVisibility(8);
        root.findViewById(ViewIds.extraButtonSecond).setVisibility(8);
        Button confirm = (Button) root.findViewById(ViewIds.bottomConfirmButton);
        confirm.setOnClickListener(new OpenDialogListener(this));
        return root;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onResume() {
        // Redraws rows from the adapter's current items and check states when the popup comes
        // back.
        adapter.notifyDataSetChanged();
        listView.invalidate();
    }

    @Override
    public View createBody() {
        adapter = new CandidateAdapter(this);
        ListPanel panel = ListPanel.create(PanelSize.MIDDLE);
        panel.hideDivider();
        listView = panel.getListView();
        listView.setAdapter(adapter);
        // Row spacing of 8 pixels, set after the panel's divider is hidden.
        listView.setDividerHeight(dividerHeight);
        listView.setClickable(false);
        return panel.getRoot();
    }

    CandidateAdapter adapter;
    private final int dividerHeight = 8;
    private ListView listView;
    /**
     * When true, CandidateAdapter shows only the default row; it is set from isCamp.
     */
    boolean limited;
    final Context context;
    final long targetId;
    public MemberListDialog(Context context, long townId, boolean isCamp, PopupView parentView) {
        super(context, parentView, false);
        // CandidateAdapter reads context and limited from this dialog, so both are assigned before
        // onCreateContentView is called.
        this.context = context;
        limited = isCamp;
        targetId = townId;
        setTabIndex(167);
        setTitleRes(StringIds.memberListTitle);
        setMode(10);
        onCreateContentView();
    }
}
