/*
 * Popup that shows the result of a detail request: it builds an IntelReport from the protocol
 * 20009 request object and lays it out by report type. createBody writes a header line into the
 * title view. Depending on the type, it then fills the content area with a stat block, hides it,
 * or adds a list backed by ReportAdapter. The constructor sets the bV title before building the
 * content, and since onResume and onHide do nothing, the view is not refreshed while open.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.protocol.report.ReportCounts;
import com.belleria.war2victory.protocol.report.ReportPlayer;

/**
 * 侦察结果明细视窗
 * 
 * 
 */
public final class IntelReportView extends ContentPopup {

    /**
     * 内容构造函数
     * 
     * @param context 上下文对象
     * @param parent 父类弹出框
     */
    public IntelReportView(Context context, PopupView parent) {
        super(context, parent);

        /* 设置标题 */
        this.setTitleRes(StringIds.bV);

        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    /**
     * Appends the name between mr and ms, the mE text, the item count between mr and ms, mF, a
     * line break and mG. Types 0, 1 and 2 share it, so their second line reads the same.
     */
    private static void appendReport(Context context, IntelReport info, StringBuilder result) {
        result.append(context.getText(StringIds.mr));
        result.append(info.getName());
        result.append(context.getText(StringIds.ms));
        result.append(context.getText(StringIds.mE));
        result.append(context.getText(StringIds.mr));
        result.append(info.getCount());
        result.append(context.getText(StringIds.ms));
        result.append(context.getText(StringIds.mF));
        result.append("\r\n");
        result.append(context.getText(StringIds.mG));
    }

    @Override
    public final void onResume() {}

    @Override
    public final View createBody() {
        View view = View.inflate(getContext(), LayoutIds2.aP, null);

        /* 得到所有UI组件引用 */
        TextView title = (TextView) view.findViewById(ViewIds.im);
        TextView subtitle = (TextView) view.findViewById(ViewIds.Bt);
        LinearLayout content = (LinearLayout) view.findViewById(ViewIds.hC);

        // Created here, so the report reflects the reply present when the body is built.
        IntelReport report = new IntelReport();

        Context context = this.getContext();
        StringBuilder result = new StringBuilder();
        // Every type starts with the report name between the mr and ms strings. A type outside 0,
        // 1, 2, 6, 7 and 8 keeps just that and leaves the subtitle and content as the layout
        // defines them.
        result.append(context.getText(StringIds.mr));
        result.append(report.getName());
        result.append(context.getText(StringIds.ms));
        switch (report.getType()) {
            case 0:
                result.append(context.getText(StringIds.mq));
                result.append(context.getText(StringIds.bS));
                result.append(context.getText(StringIds.mt));
                result.append("\r\n");
                appendReport(context, report, result);

                subtitle.setText(StringIds.ml);
                // Type 0 inflates the bF stat block and fills its five views from ReportCounts,
                // each with a label string followed by one value, such as the mL text and
                // army.attack.
                View moving = View.inflate(context, LayoutIds2.bF, null);
                TextView attack = (TextView) moving.findViewById(ViewIds.Ao);
                TextView defense = (TextView) moving.findViewById(ViewIds.Aq);
                TextView speed = (TextView) moving.findViewById(ViewIds.Au);
                TextView range = (TextView) moving.findViewById(ViewIds.Ay);
                TextView morale = (TextView) moving.findViewById(ViewIds.At);

                ReportCounts army = report.getTarget();
                StringBuilder text = new StringBuilder();
                text.append(context.getText(StringIds.mL)).append(army.attack);
                attack.setText(text);
                text.delete(0, text.length());
                text.append(context.getText(StringIds.mK)).append(army.defense);
                defense.setText(text);
                text.delete(0, text.length());
                text.append(context.getText(StringIds.mJ)).append(army.hp);
                speed.setText(text);
                text.delete(0, text.length());
                text.append(context.getText(StringIds.mI)).append(army.damage);
                range.setText(text);
                text.delete(0, text.length());
                text.append(context.getText(StringIds.mH)).append(army.score);
                morale.setText(text);
                text.delete(0, text.length());
                content.addView(moving);
                break;
            case 1:
                // Type 1 shows the amount between mr and ms, then mM, the limit and mN. With
                // nothing to list, it removes the subtitle and the content area.
                ReportPlayer detail = report.getDetail();

                result.append(context.getText(StringIds.mq));
                result.append(context.getText(StringIds.dq));
                result.append(context.getText(StringIds.mu));
                result.append(context.getText(StringIds.mr));
                result.append(detail.amount);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mM));
                result.append(detail.limit);
                result.append(context.getText(StringIds.mN));
                result.append("\r\n");
                appendReport(context, report, result);
                
                subtitle.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                break;
            case 2:
            case 6:
            case 7:
            case 8:
                // The inner switch varies only the header; all four types then share the fL
                // subtitle and the ReportAdapter list. Types 6 and 7 use a single fixed string and
                // skip appendReport, while types 2 and 8 put getDescription between mr and ms.
                switch (report.getType()) {
                    case 2:
                        result.append(context.getText(StringIds.mq));
                        result.append(context.getText(StringIds.mr));
                        result.append(report.getDescription());
                        result.append(context.getText(StringIds.ms));
                        result.append(context.getText(StringIds.mw));
                        result.append("\r\n");
                        appendReport(context, report, result);
                        break;
                    case 6:
                        result.append(context.getText(StringIds.mB));
                        break;
                    case 7:
                        result.append(context.getText(StringIds.mC));
                        break;
                    case 8:
                        result.append(context.getText(StringIds.mq));
                        result.append(context.getText(StringIds.mr));
                        result.append(report.getDescription());
                        result.append(context.getText(StringIds.ms));
                        result.append(context.getText(StringIds.mD));
                        break;
                }
                subtitle.setText(StringIds.fL);

                // The list adapter gets this popup and the same report, so it reads the same
                // snapshot as the header.
                ListView itemList = ListViewFactory.createListView();
                itemList.setAdapter(new ReportAdapter(this, report));
                content.addView(itemList);
                break;
        }
        // The header is set once every branch has appended its part.
        title.setText(result);

        return view;
    }

    @Override
    public final void onHide() {

    }
}
