/*
 * Two-panel popup window showing one ReportItem. The constructor stores the item and then calls
 * onCreateContentView, and both createBody and createFooter read that item. createBody fills the
 * city icon, the officer portrait and five text fields. createFooter adds four command buttons
 * only for reports that pass its check, and each button gets a small listener that holds this view
 * and reads the same report through it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class OfficerDetailView extends TwinPanelWindow {

    /**
     * Read by the footer listeners and their dialogs for the report's id, kind, result and state.
     */
    final ReportItem info;

    /**
     * Ids of the five text fields, set on the first createBody and kept after that.
     */
    private int[] iconIds;
    /**
     * Index i holds the view found for iconIds[i]; the array is filled once, on the first
     * createBody.
     */
    private TextView[] textViews;

    public OfficerDetailView(final Context context, final PopupView parent, final ReportItem info) {
        super(context, parent);
        setTitleRes(StringIds.fo);
        // Set before onCreateContentView is called below.
        this.info = info;

        // 初始化这个对象的内容
        onCreateContentView();
    }

    @Override
    public final void onHide() {
        // nothing to do!
    }

    @Override
    public final void onResume() {
        // nothing to do!
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(this.getContext(), LayoutIds2.bm, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(this.getContext(), LayoutIds2.bn, null);
    }

    /**
     * Starts from the base body. Example: a summary of "North" is shown as "[North]". A bonus of
     * -3 is shown in colour j, while 0 or 5 use colour t; power goes through formatNumber after
     * being widened to long.
     */
    @Override
    public final View createBody() {
        final View panelView;
        final Context context;
        ImageView imageView;
        int value, color1, color2, color3;
        final int length;
        String str;

        panelView = super.createBody();
        context = this.getContext();
        color1 = context.getResources().getColor(ColorIds.n);
        color2 = context.getResources().getColor(ColorIds.j);
        color3 = context.getResources().getColor(ColorIds.t);

        imageView = (ImageView) panelView.findViewById(ViewIds.gB);
        ImageLoader.showImage(this.info.iconUrl, ImageCategory.cityicon, imageView);
        if (this.iconIds == null) {
            this.iconIds = new int[] {
                    ViewIds.gC, ViewIds.gD, ViewIds.gE, ViewIds.gF, ViewIds.gG};
        }

        // 初始化文字显示的内容
        length = this.iconIds.length;
        if (this.textViews == null) {
            this.textViews = new TextView[length];
            for (int i = 0; i < length; i++) {
                this.textViews[i] = (TextView) panelView.findViewById(this.iconIds[i]);
            }
        }

        // 设置名称信息
        this.textViews[0].setText(this.info.title);

        this.textViews[1].setText("[" + this.info.summary + "]");

        str = this.info.title;
        this.textViews[2].setText(str);
        // An empty title shows string gh in colour j, and any other title shows itself in colour
        // n. A null title takes the second branch, since equals on a string literal returns false
        // for null.
        if ("".equals(str)) {
            this.textViews[2].setTextColor(color2);
            this.textViews[2].setText(StringIds.gh);
        } else {
            this.textViews[2].setTextColor(color1);
            this.textViews[2].setText(str);
        }

        // 设置指挥官图片
        imageView = (ImageView) panelView.findViewById(ViewIds.my);
        ImageLoader.showImage(this.info.officerIcon, ImageCategory.officer, imageView);

        value = this.info.power;
        this.textViews[3].setText(UiUtils.formatNumber((long)value));

        value = this.info.bonus;
        this.textViews[4].setText(String.valueOf(value));
        if ((value < 0)) {
            this.textViews[4].setTextColor(color2);
        } else {
            this.textViews[4].setTextColor(color3);
        }

        // 返回主显示的内容
        return panelView;
    }

    /**
     * Returns null when the report's id equals GlobalConfig.lastSyncTime or its state is 1.
     * Otherwise it inflates layout w and wires the help button, two dispatch actions and dismiss.
     * Example: id 7 with lastSyncTime 7 gets null, while id 7 with lastSyncTime 9 and state 0 gets
     * all four buttons.
     */
    @Override
    public final View createFooter() {
        Button commandButton;
        View layout = null;

        if ((GlobalConfig.lastSyncTime != this.info.id) && (this.info.state != 1)) {
            layout = View.inflate(this.getContext(), LayoutIds2.w, null);

            commandButton = (Button) layout.findViewById(ViewIds.jm);
            commandButton.setOnClickListener(new HelpClickListener(this));

            commandButton = (Button)layout.findViewById(ViewIds.il);
            commandButton.setOnClickListener(new FirstActionClickListener(this));

            commandButton = (Button)layout.findViewById(ViewIds.Dp);
            commandButton.setOnClickListener(new SecondActionClickListener(this));

            commandButton = (Button)layout.findViewById(ViewIds.jG);
            commandButton.setOnClickListener(new DismissClickListener(this));
        }
        return layout;
    }

}
