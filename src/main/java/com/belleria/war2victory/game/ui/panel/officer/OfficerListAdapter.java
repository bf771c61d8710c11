/*
 * Turns a list of UnitStat records into officer rows, each with a portrait, number, level text and
 * icon, name and three values. Inflated rows are reused through an OfficerViewHolder kept in the
 * row tag. The list and selected id are set through OfficerListPanel. getView picks each
 * background from position, selection and the record's state flag. With no list, getCount returns
 * 0 rows and getItemId returns -1.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.game.UnitStat;
import com.belleria.war2victory.layout.view.GradientTextView;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

//  ================================================================
//  军官列表的ListView填充数据管理类
//  ================================================================

public final class OfficerListAdapter extends BaseAdapter {
    /** 等级图标数组 */
    private static final int[] levelIcons = new int[] {
        DrawableIds.gradeIcon1, DrawableIds.gradeIcon2, DrawableIds.gradeIcon3, DrawableIds.gradeIcon4, DrawableIds.gradeIcon5
    };

    /**
     * Used both to inflate rows and to read the level format string.
     */
    private final Context context;

    /** 用于列表显示的Officer数据 */
    private ArrayList items;
    /** 当前选择的军官数据 */
    private int selectedId;

    /**
     * @param context
     */
    public OfficerListAdapter(Context context) {
        super();

        this.context = context;
    }

    // --------------------------------------------------
    // Getter/Setter

    /**
     * 设置当前选择项的ID
     * 
     * @param id
     */
    public final void setSelectedId(int id) {
        // -1 turns highlighting off; any other value is matched against info.type. The field
        // starts at 0, not -1.
        this.selectedId = id;
    }

    /**
     * 设置列表的内容
     * 
     * @param items
     */
    public final void setItems(ArrayList items) {
        // The list is kept by reference. Every element must be an UnitStat, because the
        // methods below cast each one.
        this.items = items;
    }

    // --------------------------------------------------
    // ListAdapter接口继承的方法

    /**
     * 获得列表显示的数据条数
     * 
     * @return 数据条数
     */
    @Override
    public final int getCount() {
        // A null list reads as no rows, so getView, which casts without a null check, is only
        // reached once setItems has given a list.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * 根据选择项（position）获得对应的Item
     * 
     * @return Item
     */
    @Override
    public final Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    /**
     * 获得用于标识某个选择的ID
     */
    @Override
    public final long getItemId(int position) {
        if (this.items == null) {
            return -1;
        } else {
            // 利用数据中的唯一ID
            final UnitStat item = (UnitStat)this.items.get(position);
            // Row ids come from item.id, while row selection further down matches info.type.
            return item.id;
        }
    }

    /**
     * 获得列表中的一行
     * 
     * @param position 索引
     * @return 需要显示的信息view
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // ListItem占位控件
        OfficerViewHolder viewHolder = new OfficerViewHolder(this);

        // 使用viewHolder的模式
        if (null == convertView) {
            // 生成列表项的View，并保存其中需要改变内容的控件的引用
            convertView = View.inflate(this.context, LayoutIds2.officerListItem, null);
            // The holder is filled only when a row is first inflated. A reused row takes the
            // holder from its tag instead of the one created above.
            viewHolder.idText = (TextView)convertView.findViewById(ViewIds.officerNumberText); // 编号
            viewHolder.levelText = (GradientTextView)convertView.findViewById(ViewIds.officerLevelText); // 等级
            viewHolder.nameText = (TextView)convertView.findViewById(ViewIds.officerNameText); // 名称
            viewHolder.firstValueText = (TextView)convertView.findViewById(ViewIds.officerValue1Text); // 数值1
            viewHolder.secondValueText = (TextView)convertView.findViewById(ViewIds.officerValue2Text); // 数值2
            viewHolder.thirdValueText = (TextView)convertView.findViewById(ViewIds.officerValue3Text); // 数值3
            viewHolder.levelIcon = (ImageView)convertView.findViewById(ViewIds.officerGradeIcon); // 等级图标
            viewHolder.portraitImage = (ImageView)convertView.findViewById(ViewIds.officerPortrait); // 头像
            // 将viewHolder对象放到itemView的tag中
            convertView.setTag(viewHolder);
        } else {
            // 复用已有的view
            viewHolder = (OfficerViewHolder)convertView.getTag();
        }

        // 根据索引获得当前军官的数据
        final UnitStat info = (UnitStat)this.items.get(position);

        // 设定角色图片
        viewHolder.portraitImage.setImageResource(DrawableIds.defaultPortrait);
        // Resetting to the default first clears a portrait that a recycled row held for an earlier
        // officer, before ImageLoader is asked for the one keyed by info.id.
        ImageLoader.showImage(Long.toString(info.id), ImageCategory.officer, viewHolder.portraitImage);

        // 设定内容
        // 编号
        viewHolder.idText.setText(Integer.toString(info.type));
        // 等级
        final String levelFormat = this.context.getString(StringIds.levelFormat);
        // The format string receives info.count as its only argument.
        viewHolder.levelText.setText(String.format(levelFormat, info.count));
        // 名称
        viewHolder.nameText.setText(info.name);
        // 数值
        viewHolder.firstValueText.setText(UiUtils.formatNumber(info.hp));
        // The values are hp, attack and defense, each via UiUtils.formatNumber. Then info.speed
        // picks the level icon, so speed must be 1 to 5: speed 3 shows gradeIcon3, while 0 or 6
        // would index outside the five-entry array.
        viewHolder.secondValueText.setText(UiUtils.formatNumber(info.attack));
        viewHolder.thirdValueText.setText(UiUtils.formatNumber(info.defense));
        // 等级图标
        viewHolder.levelIcon.setImageResource(levelIcons[info.speed - 1]);

        // 设定列表项的背景色
        int background;
        // 颜色交错
        if (position % 2 == 1) {
            // Odd positions have no background and even ones get rowBackground, so position 4 gets
            // rowBackground and position 5 nothing.
            background = 0;
        } else {
            background = DrawableIds.rowBackground;
        }
        // 设定选中行的背景色
        if (this.selectedId != -1 && info.type == this.selectedId) {
            // 选中军官信息
            background = DrawableIds.selectedRowBackground;
        } else if (info.stateFlag == 0x1) {
            // stateFlag 1 gives highlightRowBackground only when the row is not the selected one;
            // selection wins over the flag.
            background = DrawableIds.highlightRowBackground;
        }
        // 设定背景色
        convertView.setBackgroundResource(background);

        // 返回当前设置好数据的view
        return convertView;
    }

}
