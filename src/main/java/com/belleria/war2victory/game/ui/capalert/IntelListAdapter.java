/*
 * Adapts the records of an IntelSummary into list rows, each with a composed title, the record's
 * content and an action button. A tap on the button goes through ItemClickListener, which sends a
 * detail request with a ReportHandler around this adapter, and that handler then calls onReport or
 * onError here. Both callbacks hide the loading overlay first, then either open an IntelReportView
 * under the same parent popup or show the error text. reload refreshes the summary and swaps in
 * its new record list.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.protocol.report.MessageEntry;

import java.util.List;

/**
 * 情报列表适配器
 * 
 * 
 */
public final class IntelListAdapter extends BaseAdapter implements IntelActionListener {
    private Context context;
    private PopupView parent;
    /**
     * Summary that supplies both the row count and the records.
     */
    private IntelSummary dataSource;
    /**
     * Record list taken from the summary; it is replaced on reload and read by position in
     * getView.
     */
    private List items;

    /**
     * 构造函数
     * 
     * @param context
     * @param summary
     * @param parent
     */
    public IntelListAdapter(Context context, IntelSummary summary, PopupView parent) {
        super();
        this.context = context;
        this.dataSource = summary;
        this.parent = parent;
        items = summary.getRecords();
    }

    /**
     * 重新载入数据
     */
    public void reload() {
        // The summary is reloaded first, so items then holds the list from the new load rather
        // than the previous one.
        dataSource.reload();
        items = dataSource.getRecords();        
    }

    @Override
    public void onError(String message) {
        // ItemClickListener showed the overlay before the request went out; hiding it here ends
        // the wait on failure.
        GameActivity.instance.hideLoadingOverlay();
        PopupManager.show(new TextPopup(context, message));
    }

    @Override
    public void onReport() {
        GameActivity.instance.hideLoadingOverlay();
        
        // The report view builds its content from the protocol 20009 request object, so it is
        // opened only after a successful reply.
        new IntelReportView(context, parent).showNow();
    }

    @Override
    public int getCount() {
        // The row count comes from getMaxAgents rather than from the size of items, so items must
        // hold at least that many records for getView to read each position.
        return dataSource.getMaxAgents();
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both the position itself; rows are found by index into items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When Android hands back a recycled row, the holder stored in its tag is reused, so the
        // three child lookups run once per inflated row.
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = View.inflate(context, LayoutIds2.aQ, null);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.fj);
            holder.infoText = (TextView) convertView.findViewById(ViewIds.fk);
            holder.actionButton = (ImageButton) convertView.findViewById(ViewIds.fi);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // 获得对应的对象
        MessageEntry record = (MessageEntry) items.get(position);

        // 格式化标题文本
        Context context = this.context;
        // The title starts with the record title between the mr and ms strings, then adds a tail
        // that depends on kind. For kind 3, for example, it appends mx, then unitName, " Lv." and
        // level between mr and ms, then my. Any kind without a case, such as 9, gets the sG text.
        StringBuilder result = new StringBuilder();
        result.append(context.getText(StringIds.mr));
        result.append(record.title);
        result.append(context.getText(StringIds.ms));
        switch (record.kind) {
            case 0:
                result.append(context.getText(StringIds.mq));
                result.append(context.getText(StringIds.bS));
                result.append(context.getText(StringIds.mt));
                break;
            case 1:
                result.append(context.getText(StringIds.mq));
                result.append(context.getText(StringIds.dq));
                result.append(context.getText(StringIds.mu));
                result.append(context.getText(StringIds.mr));
                result.append(record.amount);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mv));
                break;
            case 2:
                result.append(context.getText(StringIds.mq));
                result.append(context.getText(StringIds.mr));
                result.append(record.amount);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mw));
                break;
            case 3:
                result.append(context.getText(StringIds.mx));
                result.append(context.getText(StringIds.mr));
                result.append(record.unitName);
                result.append(" Lv.");
                result.append(record.level);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.my));
                break;
            case 4:
                result.append(context.getText(StringIds.mx));
                result.append(context.getText(StringIds.mr));
                result.append(record.unitName);
                result.append(" Lv.");
                result.append(record.level);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mz));
                break;
            case 5:
                result.append(context.getText(StringIds.mx));
                result.append(context.getText(StringIds.mr));
                result.append(record.quantity);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mu));
                result.append(context.getText(StringIds.mr));
                result.append(record.unitName);
                result.append(" Lv.");
                result.append(record.level);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mA));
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
                result.append(record.amount);
                result.append(context.getText(StringIds.ms));
                result.append(context.getText(StringIds.mD));
                break;
            case 10:
                result.append(context.getText(StringIds.nn));
                break;
            default:
                result.append(context.getText(StringIds.sG));
                break;
        }
        holder.titleText.setText(result.toString());
        holder.infoText.setText(record.content);

        // 设置动作
        ItemClickListener listener = new ItemClickListener(this, record);
        holder.actionButton.setOnClickListener(listener);

        // 设置是否可见
        ImageButton button = holder.actionButton;
        // Only kinds 0, 1, 2, 6, 7 and 8 keep a visible action button. Kinds 3, 4, 5, 10 and
        // unknown kinds hide it, but it still holds its space.
        switch (record.kind) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
                button.setVisibility(View.VISIBLE);
                break;
            default:
                button.setVisibility(View.INVISIBLE);
                break;
        }

        // 设置奇偶项背景
        convertView.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.bE);

        return convertView;
    }
}
