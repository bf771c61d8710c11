/*
 * Shows, in a popup, the records of one kind taken from the 20006 report object, with a footer for
 * paging, submitting the checked rows and entering a level. kind (1, 2 or anything else) picks the
 * title, the list in recordsByType and the empty-list text. The page buttons fill the shared
 * request for handler 115 and pass it through accept, while submitSelected sends the ids of the
 * checked rows through ConfirmAction. onResume reloads the adapter and rereads page and
 * totalPages, so the footer follows whatever the report object holds when the popup resumes.
 */
package com.belleria.war2victory.game.event;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.task.action.ConfirmAction;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.OfficerData;
import com.belleria.war2victory.protocol.report.AlertRecord;

import java.util.ArrayList;
import java.util.List;

public final class OfficerDialog extends ContentPopup {

    private ListView listView;
    TreasureListAdapter adapter;

    /**
     * One request shared by the click listeners: each overwrites its type, slot, popup and code,
     * then hands it to a handler through accept.
     */
    final TroopUpdateMessage request = new TroopUpdateMessage();
    /**
     * Read when the dialog is built. page and totalPages are re-read from it on every refresh.
     */
    OfficerData officerData = (OfficerData)
            NetworkManager.getInstance().createRequest(20006);
    /**
     * Assigned before onCreateContentView runs, because createBody and the listeners read it.
     */
    final byte kind;
    Button prevButton;
    Button nextButton;
    EditText inputField;
    Button actionButton;
    Button cancelButton;
    /**
     * Set by markChanged and cleared by showDefaultButtons.
     */
    boolean changed;
    Button levelButton;
    /*等级/最大等级*/
    TextView levelText;
    /**
     * 初始化界面
     *
     * @param context   上下文
     * @param parent    父对话框
     * @param kind      类型
     */
    public OfficerDialog(Context context, PopupView parent, byte kind) {
        super(context, parent, false);
        this.kind = kind;
        if (kind==1)
            setTitleRes(StringIds.sD);
        else if (kind==2)
            setTitleRes(StringIds.sE);
        else
            setTitleRes(StringIds.sC);

        // This runs only after kind is assigned, because createBody reads kind to pick the record
        // list and the empty text.
        onCreateContentView();
    }

    /*提交列表中选中的条目*/
    static void submitSelected(OfficerDialog dialog) {
        // The checked flags line up by index with this kind's record list, so flag i maps to
        // items.get(i). For example, flags {true, false, true} send the ids of records 0 and 2.
        boolean[] selected = dialog.adapter.getChecked();
        List<Long> ids = new ArrayList<>(selected.length);
        ArrayList items = (ArrayList) dialog.officerData.recordsByType.get(dialog.kind);
        for (int index = 0; index < selected.length; index++) {
            if (selected[index]) {
                ids.add(Long.valueOf(((AlertRecord) items.get(index)).id));
            }
        }
        // A new message, not the shared request, carries this dialog as its popup into
        // ConfirmAction.
        TroopUpdateMessage message = new TroopUpdateMessage();
        message.popup = dialog;
        new ConfirmAction(message, ids).onFailure();
    }

    /**
     * Puts the footer back into paging mode: the page label and arrows are shown, and the input,
     * action and cancel buttons are hidden.
     */
    final void showDefaultButtons() {
        levelButton.setVisibility(View.VISIBLE);
        levelText.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        inputField.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        changed = false;
    }

    private void refreshButtons() {
        if (prevButton != null) {
            // Page 1 of 5 disables only prev, page 5 of 5 disables only next, and page 1 of 1
            // disables both. Each button is skipped while it is still null.
            if (this.officerData.page <= 1) {
                prevButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
            }
        }

        if (nextButton != null) {
            if (this.officerData.page >= this.officerData.totalPages) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }

    /**
     * Always returns true after flagging the edit.
     */
    static boolean markChanged(OfficerDialog dialog) {
        dialog.changed = true;
        return true;
    }

    public final void accept(PacketHandler handler) {
        handler.handle(request);
    }

    @Override
    public final View createFooter() {
        View view = View.inflate(getContext(), LayoutIds2.x, null);
        /*减等级*/
        prevButton = (Button)view.findViewById(ViewIds.na);
        if (this.officerData.page <= 1) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        prevButton.setOnClickListener(new LevelDecreaseListener(this));

        /*加等级*/
        nextButton = (Button)view.findViewById(ViewIds.mT);
        if (this.officerData.page >= this.officerData.totalPages) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        nextButton.setOnClickListener(new LevelIncreaseListener(this));
        refreshButtons();
        Button closeBackpack = (Button)view.findViewById(ViewIds.dv);
        LinearLayout fragment = (LinearLayout)view.findViewById(ViewIds.ot);
        // The toggle listener and the tab listener receive the same button and panel, so both act
        // on one panel.
        closeBackpack.setOnClickListener(new PanelToggleListener(this, closeBackpack, fragment));
        ((Button)view.findViewById(ViewIds.ei)).setOnClickListener(new ConfirmClickListener(this));
        ((Button)view.findViewById(ViewIds.dt)).setOnClickListener(new ConfirmDialogClickListener(this));
        ((Button)view.findViewById(ViewIds.du)).setOnClickListener(new TabSwitchClickListener(this, closeBackpack, fragment));
        /*等级按钮*/
        levelButton = (Button)view.findViewById(ViewIds.mX);
        levelText = (TextView)view.findViewById(ViewIds.mU);
        inputField = (EditText)view.findViewById(ViewIds.nq);
        actionButton = (Button)view.findViewById(ViewIds.mW);
        cancelButton = (Button)view.findViewById(ViewIds.mV);
        levelButton.setOnClickListener(new ResetClickListener(this));
        actionButton.setOnClickListener(new GotoClickListener(this));
        cancelButton.setOnClickListener(new RefreshClickListener(this));
        // Starts in paging mode, then writes the page on the button and the total beside it, so
        // page 3 of 7 reads "3" and " /7".
        showDefaultButtons();
        levelButton.setText("" + this.officerData.page);
        levelText.setText(" /" + this.officerData.totalPages);
        return view;
    }

    @Override
    public final void onResume() {
        if (adapter != null) {
            // The old adapter's selection is cleared before the list's adapter is fetched again
            // and reloaded.
            adapter.clearSelection();
        }
        // listView stays null when the body was built from an empty list; then only the footer is
        // refreshed.
        if (listView != null) {
            adapter = (TreasureListAdapter) listView.getAdapter();
            adapter.loadItems();
            adapter.notifyDataSetChanged();
        }
        refreshButtons();
        levelButton.setText("" + this.officerData.page);
        levelText.setText(" /" + this.officerData.totalPages);
    }

    @Override
    public final View createBody() {
        Context context = getContext();
        // A non-empty list for this kind gets a large list panel. Otherwise a message view with
        // text for the kind and a fixed color is returned.
        if(((ArrayList)this.officerData.recordsByType.get(this.kind)).size() > 0) {
            ListPanel panel = ListViewFactory.newSizedView(PanelSize.LARGE);
            listView = panel.getListView();
            panel.setEmptyMessage(StringIds.ik);
            adapter = new TreasureListAdapter(this);
            listView.setAdapter(adapter);
            panel.updateVisibility();
            return panel.getRoot();
        } else {
            View view = View.inflate(context, LayoutIds2.eQ, null);
            TextView empty = (TextView)view.findViewById(ViewIds.tl);
            if(this.kind == 1) {
                empty.setText(context.getText(StringIds.qa));
            } else if(this.kind == 2) {
                empty.setText(context.getText(StringIds.qb));
            } else {
                empty.setText(context.getText(StringIds.pV));
            }

            empty.setTextColor(context.getResources().getColor(ColorIds.n));
            return view;
        }
    }

    @Override
    public final void onHide() {
    }
}
