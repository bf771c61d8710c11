/*
 * Popup that describes one map tile using the cached 14030 response: coordinates, lord, alliance,
 * area type, name and durability, plus area, badge and head images. The constructor titles the
 * window with info.nameA, then builds the content. createBody binds each view to a field of info
 * and attaches a CoordinateClickListener, which reads info back from this panel when clicked.
 */
package com.belleria.war2victory.game.ui.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.DetailResponse;

public final class DetailPanel extends TwinPanelWindow {
    private final int mapX;
    private final int mapY;
    /**
     * Package-private so CoordinateClickListener can read the coordinates from it when its button
     * is clicked.
     */
    final DetailResponse info;

    public DetailPanel(final Context context, final int mx,
            final int my) {
        super(context, null);
        mapX = mx;
        mapY = my;
        // Data for 14030 must already be loaded, because the next line and createBody dereference
        // info straight away.
        info = (DetailResponse) NetworkManager.getInstance()
                .createRequest(14030);
        setTitle(info.nameA);
        onCreateContentView();
    }

    @Override
    protected View createLeftView() {
        return View.inflate(getContext(), LayoutIds2.eb, null);
    }

    @Override
    protected View createRightView() {
        return View.inflate(getContext(), LayoutIds2.ea, null);
    }

    @Override
    public View createFooter() {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public View createBody() {
        final View root = super.createBody();

        // 坐标
        final TextView coordView = (TextView) root
                .findViewById(ViewIds.hD);
        final TextView lordView = (TextView) root
                .findViewById(ViewIds.pg);
        final TextView allianceView = (TextView) root
                .findViewById(ViewIds.jq);
        // 区域类型
        final TextView typeView = (TextView) root
                .findViewById(ViewIds.ph);

        final TextView nameView = (TextView) root
                .findViewById(ViewIds.pa);
        final TextView durabilityView = (TextView) root
                .findViewById(ViewIds.oZ);

        final ImageButton placeHeroButton = (ImageButton) root
                .findViewById(ViewIds.rp);
        // The listener keeps a reference to this panel and reads info only when the button is
        // clicked.
        placeHeroButton
                .setOnClickListener(new CoordinateClickListener(this));

        // 区域图标
        final ImageView areaImage = (ImageView) root
                .findViewById(ViewIds.au);
        final ImageView badgeImage = (ImageView) root
                .findViewById(ViewIds.GS);
        final ImageView headImage = (ImageView) root
                .findViewById(ViewIds.lz);

        // For example, valueA 12 and valueB 34 are shown as "[12,34]".
        coordView.setText("[" + info.valueA + "," + info.valueB + "]");
        lordView.setText(info.nameB);
        allianceView.setText(info.text);
        // countD has two uses: here it selects the type text, and below it picks the area image.
        typeView.setText(TileInfoView.typeResourceId(info.countD));
        nameView.setText(info.nameA);
        // Shown as current over maximum; for example, countB 300 and countC 500 give "300/500".
        durabilityView.setText(info.countB + "/" + info.countC);

        // Each image comes from a different id field: countD for the area, countA for the badge
        // and countE for the head.
        ImageLoader.showImageById(info.countD, ImageCategory.area, areaImage);
        ImageLoader.showImageById(info.countA, ImageCategory.badget, badgeImage);
        ImageLoader.showImageById(info.countE, ImageCategory.head, headImage);

        return root;
    }
}
