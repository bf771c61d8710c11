/*
 * Builds a feedback form popup with a header text, a single-choice list of names, contact, x, y
 * and content fields, and a submit button. The constructor fetches the 9006 message object from
 * NetworkManager and keeps it in config. createBody() copies the header and the names from config
 * into serverNames. ServerListAdapter and ServerSelectListener read serverNames and write
 * selectedIndex and radioButtons back on this page, and SubmitClickListener reads all of these
 * fields to fill a 9007 request. The page is the callback passed when that request is sent, so the
 * reply comes back to onResult().
 */
package com.belleria.war2victory.game.ui.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.NameListMessage;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈页面，允许用户提交反馈信息。
 */
public final class FeedbackPage extends ContentPopup implements ProtocolCallback {
    /**
     * Used to inflate layouts and to build result popups; SubmitClickListener also reads it
     * through this field.
     */
    final Context context;
    /**
     * Names shown as options, one per row. Its length equals config.count once createBody() has
     * run, and the adapter's getCount() returns this length.
     */
    String[] serverNames;
    TextView titleText6;
    EditText contactInput;
    EditText xInput;
    EditText yInput;
    EditText contentInput;
    /**
     * Index into serverNames of the chosen row, set by ServerSelectListener. It starts at 0, so
     * the first name is sent if the user never taps a row.
     */
    int selectedIndex = 0;
    /**
     * Holds each row's RadioButton in row order, so ServerSelectListener can check one and uncheck
     * the rest.
     */
    List radioButtons;
    private final NameListMessage config;

    /**
     * 构造函数，初始化反馈页面并创建视图。
     */
    public FeedbackPage(Context context, PopupView popup) {
        super(context, popup);
        contentRoot.setBackgroundColor(context.getResources().getColor(ColorIds.feedbackBackground));
        setTabIndex(17000);
        this.context = context;
        setTitleRes(StringIds.feedbackTitle);
        // Assigned before onCreateContentView() below, because createBody() dereferences
        // config.header, config.count and config.entries and would find null if it ran earlier.
        config = (NameListMessage) NetworkManager.getInstance().createRequest(9006);
        onCreateContentView();
    }

    /**
     * 处理网络请求结果，显示成功或错误信息。
     */
    @Override
    public final void onResult(ProtocolRequest message) {
        switch (message.protocolId) {
            case 9007:
                // On success the form is closed before the confirmation popup is shown, and the
                // loading overlay raised by the submit click is hidden.
                if (message.stateCode == 1) {
                    onClose();
                    GameActivity.instance.hideLoadingOverlay();
                    Context context = this.context;
                    TextPopup textPopup = new TextPopup(this.context, StringIds.feedbackSubmitted);
                    PopupManager.show(textPopup);
                } else {
                    // On any other state code the page stays open with its input intact, and the
                    // server's message text is shown instead.
                    GameActivity.instance.hideLoadingOverlay();
                    Context context = this.context;
                    TextPopup textPopup = new TextPopup(this.context, message.message);
                    PopupManager.show(textPopup);
                }
                // Replies for any other protocol id fall through without effect.
                break;
        }
    }

    /**
     * 创建页脚视图，包含提交按钮。
     */
    @Override
    public final View createFooter() {
        ViewGroup footer_layout = (ViewGroup) View.inflate(context, LayoutIds2.feedbackFooter, null);
        Button btn_submit = (Button) footer_layout.findViewById(ViewIds.feedbackSubmitButton);
        btn_submit.setOnClickListener(new SubmitClickListener(this));
        return footer_layout;
    }

    /**
     * 页面恢复时的回调，空实现。
     */
    @Override
    public final void onResume() {
    }

    /**
     * 隐藏页面时的回调，空实现。
     */
    @Override
    public final void onHide() {
    }

    /**
     * 创建主体视图，包括表单字段和默认值。
     */
    @Override
    public final View createBody() {
        ViewGroup body_layout = (ViewGroup) View.inflate(context, LayoutIds2.feedbackBody, null);
        titleText6 = (TextView) body_layout.findViewById(ViewIds.feedbackTitleText);
        contactInput = (EditText) body_layout.findViewById(ViewIds.feedbackContactInput);
        xInput = (EditText) body_layout.findViewById(ViewIds.feedbackXInput);
        yInput = (EditText) body_layout.findViewById(ViewIds.feedbackYInput);
        contentInput = (EditText) body_layout.findViewById(ViewIds.feedbackContentInput);

        // The done action is set on the three single-line fields only; contentInput keeps the IME
        // settings from its layout.
        contactInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        xInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        yInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        contactInput.clearFocus();
        xInput.clearFocus();
        yInput.clearFocus();
        contentInput.clearFocus();

        titleText6.setText(config.header);
        // Copies exactly config.count entries. With count 3 and entries a, b, c, serverNames
        // becomes {a, b, c}, and three rows follow below.
        serverNames = new String[config.count];
        for (int i = 0; i < config.count; i++) {
            String string = (String) config.entries.get(i);
            serverNames[i] = string;
        }

        // Rows are added straight into the layout. Button i, row i and serverNames[i] share one
        // index, which is what selectedIndex refers to. The button is the row's own radio, the one
        // the adapter's click listener is on.
        radioButtons = new ArrayList(serverNames.length);
        ViewGroup content_layout = (ViewGroup) body_layout.findViewById(ViewIds.feedbackServerList);
        ServerListAdapter itemView = new ServerListAdapter(this, getContext(), new ServerSelectListener(this));
        // getCount() reads serverNames.length, so this loop relies on serverNames having been
        // filled just above.
        for (int i = 0; i < itemView.getCount(); i++) {
            View view = itemView.getView(i, null, null);
            RadioButton button = (RadioButton) view.findViewById(ViewIds.optionRadio);
            radioButtons.add(button);
            content_layout.addView(view);
        }

        // The contact field is prefilled with the formatted elapsed time, and the user may
        // overwrite it before submitting.
        contactInput.setText(UiUtils.formatDateTime(GameActivity.getElapsedTime()));
        // These replace the default key listeners of the coordinate fields; their input handling
        // lives in XInputKeyListener and YInputKeyListener.
        xInput.setKeyListener(new XInputKeyListener(this));
        yInput.setKeyListener(new YInputKeyListener(this));
        return body_layout;
    }
}
