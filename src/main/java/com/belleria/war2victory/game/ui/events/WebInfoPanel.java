/*
 * Popup that renders an alert entry's HTML in a WebView. When an entry is given, it also adds a
 * footer of report, send and dispatch buttons. The constructors store the entry, read-only flag
 * and HTML before building the content. createBody configures the WebView, applies the static zoom
 * setting and points the first style.css reference at the app's assets before loading the HTML.
 * Dispatch visibility depends on the entry type, while report visibility follows the read-only
 * flag.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Popup that shows an intelligence entry's HTML content in a WebView, with
 * action buttons depending on the entry type.
 */
public final class WebInfoPanel extends ContentPopup {
    int count;
    final AlertRecord item;
    final boolean readOnly;
    private final String content;
    TroopUpdateMessage target;
    /**
     * Static and read whenever a body is built, so a change affects panels created afterwards, not
     * those already showing.
     */
    public static boolean zoomEnabled = false;

    public WebInfoPanel(
            Context context, PopupView popup, AlertRecord item, String content) {
        // Delegates with readOnly false, so the report button ends up visible.
        this(context, popup, item, false, content);
    }

    public WebInfoPanel(Context context, PopupView popup, AlertRecord item,
            boolean readOnly, String content) {
        super(context, popup, false);
        setTitleRes(StringIds.intel_detail_title);

        this.item = item;
        this.readOnly = readOnly;
        this.content = content;

        // Called last so that item, readOnly and content are already assigned when the content is
        // built from them.
        onCreateContentView();

    }

    @Override
    public final View createFooter() {
        View bar = null;

        // Without an entry the footer is null and no buttons are created.
        if (item != null) {
            bar = View
                    .inflate(getContext(), LayoutIds2.intel_detail_buttons, null);

            Button report = (Button)bar.findViewById(ViewIds.report_button);
            report.setOnClickListener(new ReportRequestClickListener(this));

            ((Button)bar.findViewById(ViewIds.send_button))
                    .setOnClickListener(new SendOrderClickListener(this));

            Button dispatch = (Button)bar.findViewById(ViewIds.dispatch_button);
            dispatch.setOnClickListener(new DispatchClickListener(this));

            // Types -5, -4, 4, 5 and 20 show dispatch; -3, 3 and every other type hide it.
            switch (item.type) {
                case -5:
                case -4:
                case 4:
                case 5:
                case 20:
                    report.setVisibility(View.VISIBLE);
                    dispatch.setVisibility(View.VISIBLE);
                    break;
                case -3:
                case 3:
                    report.setVisibility(View.VISIBLE);
                    dispatch.setVisibility(View.GONE);
                    break;
                default:
                    report.setVisibility(View.GONE);
                    dispatch.setVisibility(View.GONE);
            }
            // Applied after the switch, so report is visible exactly when readOnly is false; e.g.
            // type 3 with readOnly true hides it.
            if (readOnly) {
                report.setVisibility(View.GONE);
            } else {
                report.setVisibility(View.VISIBLE);
            }
        }

        return bar;
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onHide() {}

    @Override
    public final View createBody() {

        View panel = View.inflate(getContext(),
                LayoutIds2.web_content, null);

        WebView wv = (WebView)panel.findViewById(ViewIds.web_view);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setUseWideViewPort(false);

        wv.getSettings().setSupportZoom(zoomEnabled);
        wv.getSettings().setBuiltInZoomControls(zoomEnabled);
        wv.getSettings().setLightTouchEnabled(true);

        wv.setLongClickable(true);
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);
        wv.setBackgroundColor(getContext()
                .getResources().getColor(ColorIds.web_background));
        wv.setOnLongClickListener(new ItemLongClickListener(this));
        StringBuilder content = new StringBuilder(this.content);
        // point the stylesheet reference at the bundled assets
        int startp = content.indexOf("style.css");
        if (startp >= 0) {
            content.insert(startp, "file:///android_asset/style/");
        }
        // Loads with a null base URL and history URL, MIME type text/html and UTF-8 encoding.
        wv.loadDataWithBaseURL(null, content.toString(), "text/html",
                "utf-8", null);

        wv.setBackgroundColor(getContext()
                .getResources().getColor(ColorIds.web_background));

        return panel;
    }
}
