/*
 * Feeds a ListView with one row per UnionInfo from a list handed in by reference, reusing inflated
 * rows through a CityViewHolder kept in each row's tag. getView fills the number, leader,
 * alliance, slogan and rank texts and the city icon. It then picks the row background from the
 * row's position and from the selected id. getCount treats a missing list as empty, so getView is
 * only called while a list is set.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.model.UnionInfo;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

//  ================================================================
//  城池列表的Adapter（用于填充CityListPanel的ListView）
//  ================================================================
public final class CityListAdapter extends BaseAdapter {
    private final Context context;

    /** 用于列表显示的领地数据 */
    private ArrayList items;

    /** 当前选择的领地 */
    private int selectedId;

    public CityListAdapter(Context context) {
        super();

        this.context = context;
    }

    /**
     * 设置当前选择项的ID
     * 
     * @param id
     */
    public final void setSelectedId(int id) {
        // selectedId starts at 0 as an int field. -1 turns highlighting off, and any other value
        // is compared with union.id.
        this.selectedId = id;
    }

    /**
     * 设置列表的内容
     * 
     * @param items
     */
    public final void setItems(ArrayList items) {
        // Held by reference, not copied; every element must be a UnionInfo because getView casts
        // it.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are plain positions, so an id does not follow an item that moves within the
        // list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView; // 显示在列表中的View
        CityViewHolder viewHolder; // ListItem的占位对象

        // 使用viewHolder的模式
        if (convertView == null) {
            // 生成列表项的View，并保存其中需要改变内容的控件的引用
            itemView = LayoutInflater.from(this.context).inflate(LayoutIds2.cityListItem, null);

            // 为viewHolder赋值
            viewHolder = new CityViewHolder(this);

            // 初始化textview数组
            int[] textViewIds = new int[] {
                ViewIds.cityNumberText, ViewIds.cityLeaderText, ViewIds.cityAllianceText, ViewIds.citySloganText, ViewIds.cityRankText
            };
            // The array keeps the order of textViewIds, so index 0 is the number text and index 4
            // the rank text that getView fills below.
            viewHolder.cityTexts = new TextView[textViewIds.length];

            // 初始化文本控件
            TextView view;
            for (int i = 0; i < textViewIds.length; i++) {
                view = (TextView)itemView.findViewById(textViewIds[i]);
                viewHolder.cityTexts[i] = view;
            }

            // 城池图标
            viewHolder.cityIcon = (ImageView)itemView.findViewById(ViewIds.cityIcon);
            // The row layout is the march list's too; its two buttons are not wired here.
            itemView.findViewById(ViewIds.cityFirstButton).setVisibility(View.GONE);
            itemView.findViewById(ViewIds.citySecondButton).setVisibility(View.GONE);

            // 将viewHolder对象放到itemView的tag中
            itemView.setTag(viewHolder);
        } else {
            // 复用已有的view
            itemView = convertView;
            // 获取之前设置的holder
            viewHolder = (CityViewHolder)convertView.getTag();
        }

        // 根据索引获得当前项的数据
        final UnionInfo union = (UnionInfo)this.items.get(position);

        // 设定列表项的背景色
        int background;
        // Even positions get rowBackground and odd ones none, since resource 0 clears the
        // background: position 2 gets rowBackground, position 3 nothing.
        if (position % 2 == 1) {
            background = 0;
        } else {
            background = DrawableIds.rowBackground;
        }
        // 设定选中行的背景色
        if (this.selectedId != -1) {
            // The selected row's background replaces the striping whatever its position.
            if (union.id == selectedId) {
                background = DrawableIds.selectedRowBackground;
            }
        }

        // 设定城池图标
        ImageLoader.showImage(union.name, ImageCategory.cityicon, viewHolder.cityIcon);

        // 设定内容
        viewHolder.cityTexts[0].setText(union.id + ""); // 编号
        viewHolder.cityTexts[1].setText(union.leader);
        viewHolder.cityTexts[2].setText(union.alliance);
        viewHolder.cityTexts[3].setText(union.slogan);
        // Rank goes through UiUtils.formatNumber, unlike the id, which is shown as a plain decimal
        // string.
        viewHolder.cityTexts[4].setText(UiUtils.formatNumber(union.rank));

        // 设定行的背景色（注意每行的颜色交错）
        itemView.setBackgroundResource(background);

        // 返回当前设置好数据的view
        return itemView;
    }

}
