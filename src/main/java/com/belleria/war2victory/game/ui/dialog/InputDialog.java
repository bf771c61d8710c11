/*
 * Builds a popup whose body lists the 5032 selections through SelectableAdapter and whose footer
 * holds a text field and a submit button. Tapping a row's checkbox copies that entry's name into
 * the text field. Submitting runs a CheckTask with the text and the targetId passed in.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class InputDialog extends ContentPopup {
    private View footerView;
    final Context context;
    TextView inputText;
    final int targetId;

    public InputDialog(Context context, PopupView onHideListener, int targetId) {
        super(context, onHideListener, false);
        this.context = context;
        this.targetId = targetId;
        setTitleRes(StringIds.inputDialogTitle);
        // The footer is inflated before onCreateContentView, because createFooter only returns
        // this prebuilt view.
        this.footerView = View.inflate(this.context, LayoutIds2.inputDialogFooter, null);
        this.inputText = (TextView) this.footerView.findViewById(ViewIds.inputText);
        ((Button) this.footerView.findViewById(ViewIds.submitButton)).setOnClickListener(new SubmitClickListener(this));
        // This must come after inputText is assigned, because createBody builds a
        // SelectableAdapter that writes the first entry's name into inputText.
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        return this.footerView;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        // A new adapter is built each time the body is created, so the 5032 data and the
        // preselection are read fresh.
        SelectableAdapter adapter = new SelectableAdapter(this);
        ListPanel panel = ListPanel.create(PanelSize.MIDDLE);
        panel.setEmptyMessage(StringIds.inputDialogEmpty);
        panel.setAdapter(adapter);
        panel.updateVisibility();
        return panel.getRoot();
    }

    @Override
    public final void onHide() {
    }
}
