/*
 * One tab of the officer dialog, showing the officer stored under slotType in the 22005 map data:
 * portrait, name, level icon, three stat values, a cost text, nine equipment slots and a list of
 * labels. loadOfficer picks the MapCell, createBodyView draws it, and refresh reloads it and
 * updates the list and the cost text. Equipped slots are disabled. An empty slot opens
 * UseButtonListener's confirm dialog, which leads through ConfirmClickListener and
 * OfficerResponseHandler to an 8009 request, and that handler calls refresh when the 22005 data
 * comes back.
 */
package com.belleria.war2victory.game.ui.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.MapDataResponse;
import com.belleria.war2victory.net.socket.map.MapRoute;
import com.belleria.war2victory.net.socket.map.MapCell;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 主将面板
 */
public final class OfficerPanel extends TabItem {

    /**
     * Nine slot views in tag order 0 to 8; OfficerResponseHandler indexes this list with the slot
     * index from an 8009 reply.
     */
    final List slotViews;         // 装备槽位视图列表
    /**
     * Also selects the MapCell in loadOfficer and is sent in every 8009 request from this panel.
     */
    final int slotType;           // 槽位类型
    private TextView levelText;    // 等级文本
    private ItemListAdapter equipAdapter; // 装备列表适配器
    MapCell officer;                    // 军官数据

    /**
     * Types 0, 1 and 2 get a title; any other type leaves the title unset.
     */
    public OfficerPanel(Context context, int equipType) {
        super(context, false);
        this.slotType = equipType;
        switch (equipType) {
            case 0:
                super.setTitleRes(StringIds.oB);
                break;
            case 1:
                super.setTitleRes(StringIds.oD);
                break;
            case 2:
                super.setTitleRes(StringIds.oC);
                break;
            default:
        }
        slotViews = new ArrayList(9);
        // Runs before any body exists, so equipAdapter is still null and only officer is set.
        loadOfficer();  // 加载军官数据
    }

    /**
     * Requires officer to be non-null; createBodyView calls it only in that case.
     */
    private void bindSlots(View view) {
        ImageView slotView1 = (ImageView) view.findViewById(ViewIds.tb);
        slotView1.setTag(0);
        slotViews.add(slotView1);
        ImageView slotView2 = (ImageView) view.findViewById(ViewIds.tc);
        slotView2.setTag(1);
        slotViews.add(slotView2);
        ImageView slotView3 = (ImageView) view.findViewById(ViewIds.td);
        slotView3.setTag(2);
        slotViews.add(slotView3);
        ImageView slotView4 = (ImageView) view.findViewById(ViewIds.te);
        slotView4.setTag(3);
        slotViews.add(slotView4);
        ImageView slotView5 = (ImageView) view.findViewById(ViewIds.tf);
        slotView5.setTag(4);
        slotViews.add(slotView5);
        ImageView slotView6 = (ImageView) view.findViewById(ViewIds.tg);
        slotView6.setTag(5);
        slotViews.add(slotView6);
        ImageView slotView7 = (ImageView) view.findViewById(ViewIds.th);
        slotView7.setTag(6);
        slotViews.add(slotView7);
        ImageView slotView8 = (ImageView) view.findViewById(ViewIds.ti);
        slotView8.setTag(7);
        slotViews.add(slotView8);
        ImageView slotView9 = (ImageView) view.findViewById(ViewIds.tj);
        slotView9.setTag(8);
        slotViews.add(slotView9);

        // 初始化装备图标
        List equipList = officer.routes;
        for (int i = 0; i < equipList.size(); i++) {
            MapRoute equip = (MapRoute) equipList.get(i);
            // equip.target must be 0 to 8, since it indexes slotViews.
            ImageView equipIcon = (ImageView) slotViews.get(equip.target);
            // A disabled slot does not deliver clicks, so an equipped slot cannot start another
            // equip.
            equipIcon.setEnabled(false);
            // A bitmap returned at once is drawn directly; otherwise bM is shown, and
            // EquipPortraitCallback replaces it if it receives a bitmap.
            Bitmap bitmap = ImageLoader.loadImageById(equip.cost, ImageCategory.cimelia, new EquipPortraitCallback(this, equipIcon));
            if (bitmap != null) {
                equipIcon.setImageBitmap(bitmap);
            } else {
                equipIcon.setImageResource(DrawableIds.bM);
            }
        }
        for (int i = 0; i < slotViews.size(); i++) {
            View slotView = (View) slotViews.get(i);
            // Every slot gets a listener, but only enabled (empty) slots ever fire it.
            slotView.setOnClickListener(new UseButtonListener(this, slotView));
        }
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    private void loadOfficer() {
        MapDataResponse mapResponse = (MapDataResponse) NetworkManager.getInstance().createRequest(22005);
        // May yield null when there is no officer for this type, and createBodyView then shows an
        // empty view.
        officer = (MapCell) mapResponse.getMap().get(slotType);
        // The adapter exists only after createBodyView, so the first call, from the constructor,
        // skips this.
        if (officer != null && equipAdapter != null) {
            equipAdapter.setItems(officer.labels);
        }
    }

    @Override
    public final View createBodyView() {
        View view;
        // Without an officer a bare View is returned, and the slots, list and levelText stay
        // unset.
        if (officer == null) {
            view = new View(context);
        } else {
            view = View.inflate(context, LayoutIds2.f, null);
            bindSlots(view); // 绑定装备槽位

            // 主将头像
            ImageView officerIcon = (ImageView) view.findViewById(ViewIds.yf);
            // Same pattern as the slots: an immediate bitmap is drawn, otherwise bM is shown until
            // OfficerPortraitCallback receives one.
            Bitmap officerBitmap = ImageLoader.loadImageById(officer.terrain, ImageCategory.officer, new OfficerPortraitCallback(this, officerIcon));
            if (officerBitmap != null) {
                officerIcon.setImageBitmap(officerBitmap);
            } else {
                officerIcon.setImageResource(DrawableIds.bM);
            }

            ((TextView) view.findViewById(ViewIds.xA)).setText(context.getString(StringIds.ps) + this.officer.name);
            ((ImageView) view.findViewById(ViewIds.yd)).setImageResource(ResourceIds.airIds[this.officer.level - 1]);
            ((TextView) view.findViewById(ViewIds.xD)).setText(context.getString(StringIds.si) + "：" + this.officer.revision);

            TextView leadershipText = (TextView) view.findViewById(ViewIds.DY);
            TextView intelligenceText = (TextView) view.findViewById(ViewIds.DX);
            TextView politicsText = (TextView) view.findViewById(ViewIds.DT);
            leadershipText.setText(officer.population + "");
            intelligenceText.setText(officer.gold + "");
            politicsText.setText(officer.food + "");

            levelText = (TextView) view.findViewById(ViewIds.sZ);
            // The wood value is shown here and also in the confirm message built by
            // UseButtonListener.
            int cost = officer.wood;
            levelText.setText(String.format(context.getString(StringIds.oU), cost));

            NoScrollListView equipList = (NoScrollListView) view.findViewById(ViewIds.nU);
            // ColorDrawable(0) is fully transparent, which hides the list dividers.
            equipList.setDivider(new ColorDrawable(0));
            equipAdapter = new ItemListAdapter(context, officer.labels);
            equipList.setAdapter(equipAdapter);
        }
        return view;
    }

    @Override
    public final void refresh() {
        // Picks up the latest 22005 data, then notifies the adapter, because setItems alone does
        // not redraw the list.
        loadOfficer();
        if (equipAdapter != null) {
            equipAdapter.notifyDataSetChanged();
        }
        // levelText exists only when the body was built with an officer.
        if (levelText != null) {
            levelText.setText(String.format(context.getString(StringIds.oU), officer.wood));
        }
    }
}
