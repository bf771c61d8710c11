/*
 * Tab window for mail with four tabs in fixed order: list (0), assign panel (1), page select
 * dialog (2) and compose dialog (3). Its public mailData holds the paging slots the tabs read. The
 * static currentType picks which slot a page jump uses, and loading blocks overlapping page
 * requests. onResume refreshes only the selected tab, then rechecks the assign-tab hint.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ArmyUnit;
import com.belleria.war2victory.net.request.MailMessage;

import java.util.List;

public final class MailWindow extends TabHostWindow {

    private MailListPage listPage;

    private AssignPanel assignPanel;

    private PageSelectDialog pageSelectDialog;

    private MailComposeDialog composeDialog;

    public String title;

    /**
     * Static, so every MailWindow shares it; the constructor and MailListPage.refresh reset it to
     * 0.
     */
    public static byte currentType;

    public ArmyMessage mailData = (ArmyMessage) NetworkManager
            .getInstance().createRequest(9001);

    public MailMessage resourceData = (MailMessage) NetworkManager
            .getInstance().createRequest(9002);

    public boolean loading;

    /**
     * The three show methods first switch to tab 3, then prefill the compose dialog, each through
     * a different setter.
     */
    public final void showMessage(String s) {
        switchTab(3);
        composeDialog.setFields(s, "");
    }

    public final void showMessageWithTitle(String s, String s1) {
        switchTab(3);
        composeDialog.setPrefixedFields(s, s1);
    }

    public final void showReply(String s, String s1) {
        switchTab(3);
        composeDialog.setExtraFields(s, s1);
    }

    public MailWindow(Context context, String s) {
        super(context, null, (byte) 0);
        loading = false;
        title = s;
        setTitleRes(StringIds.mailWindowTitle);
        setTabIndex(601);
        listPage = new MailListPage(this);
        assignPanel = new AssignPanel(this);
        pageSelectDialog = new PageSelectDialog(this);
        composeDialog = new MailComposeDialog(this);
        // The order of addTab calls fixes the indices used by switchTab, getSelectedIndex and
        // onResume.
        addTab(listPage);
        addTab(assignPanel);
        addTab(pageSelectDialog);
        addTab(composeDialog);
        // Content is built after all four tabs are added and before the first switchTab.
        onCreateContentView();
        switchTab(0);
        currentType = 0;
        updateAssignHint();
    }

    private void updateAssignHint() {
        // Sets the unread hint icon on the assign tab when any unit in slot 1 has kind 0 and that
        // tab is not selected. Kinds {2, 0} set it at the second unit; nothing here clears it.
        if (assignPanel != null && getSelectedIndex() != 1) {
            List list = ((ArmySlot) mailData.slots
                    .get((byte) 1)).units;
            for (int i = 0; i < list.size(); i++) {
                if (((ArmyUnit) list.get(i)).kind == 0) {
                    assignPanel.setIconResource(DrawableIds.unreadHint);
                    return;
                }
            }

        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResume() {
        (new StringBuilder())
                .append("MailWindow : onUpdateWindow ===>" + getSelectedIndex());
        switch (getSelectedIndex()) {
        case 0:
            listPage.refresh();
            break;

        case 1:
            assignPanel.refresh();
            break;

        case 2:
            pageSelectDialog.refresh();
            break;

        case 3:
            composeDialog.refresh();
            break;
        }
        updateAssignHint();
    }
}
