/*
 * Shows the world map background with up to 39 building slots and a city gate, placed from a fixed
 * table of design coordinates scaled to the screen. The constructor loads the background to size
 * the layer, lets the base class lay out items through initLayout, and then initCastle reads the
 * slot level and building states and places the gate. requestLevel asks the server again, and
 * onResult only refreshes the shared static level that getItemCount reports. release recycles the
 * background, and drawContent reloads it when needed.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.report.BuildingListProtocol;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * 地图图层
 */
public final class MapLayer extends BaseLayer implements ProtocolCallback {

    /**
     * Forty design-space points: indexes 0 to 38 are the item slots used by initLayout, and index
     * 39 is the city gate position.
     */
    public static ArrayList points;

    static {
        points = new ArrayList();
        points.add(new Point(1800, 350));
        points.add(new Point(428, 577));
        points.add(new Point(928, 577));
        points.add(new Point(1550, 500));
        points.add(new Point(2050, 500));
        points.add(new Point(678, 726));
        points.add(new Point(1178, 726));
        points.add(new Point(1800, 649));
        points.add(new Point(2301, 649));
        points.add(new Point(928, 876));
        points.add(new Point(1428, 876));
        points.add(new Point(2050, 799));
        points.add(new Point(1178, 1026));
        points.add(new Point(1678, 1026));
        points.add(new Point(1428, 1176));
        points.add(new Point(2550, 949));
        points.add(new Point(2301, 1099));
        points.add(new Point(2550, 1249));
        points.add(new Point(1800, 1399));
        points.add(new Point(1550, 1549));
        points.add(new Point(2050, 1549));
        points.add(new Point(1300, 1699));
        points.add(new Point(1800, 1699));
        points.add(new Point(2301, 1699));
        points.add(new Point(1050, 1849));
        points.add(new Point(1550, 1849));
        points.add(new Point(2050, 1849));
        points.add(new Point(2550, 1849));
        points.add(new Point(800, 2009));
        points.add(new Point(1300, 2009));
        points.add(new Point(1800, 2009));
        points.add(new Point(2301, 2009));
        points.add(new Point(550, 1099));
        points.add(new Point(800, 1249));
        points.add(new Point(550, 1399));
        points.add(new Point(1050, 1399));
        points.add(new Point(800, 1549));
        points.add(new Point(550, 1699));
        points.add(new Point(2550, 500));
        points.add(new Point(1202, 333));
    }

    public Bitmap background;
    /**
     * Static, so every MapLayer instance shares one level; it is capped at 39, the index of the
     * last point.
     */
    protected static int level;
    public CityBuilding cityGate;

    public MapLayer() {
        // Layer size comes from the background, so it must be loaded before initialize.
        background = ImageLoader.loadImageFromAssets("res_bg", ImageCategory.building, ".jpg");
        contentWidth = background.getWidth();
        contentHeight = background.getHeight();

        // calc tiled layout
        initialize();

        initCastle();
    }

    private static Point toScreenPoint(int index) {
        Point p = (Point) points.get(index);
        // Scales on each call and returns a new Point, so callers never modify the table entries.
        return new Point(UiUtils.scaleForScreen(p.x), UiUtils.scaleForScreen(p.y));
    }

    @Override
    public final void onShow() {
        ready = true;
        onLayoutReady();
    }

    @Override
    public final void onTap(int x0, int y0) {
        // Base handling runs first; the gate is checked separately because it is held in its own
        // field rather than laid out by initLayout.
        super.onTap(x0, y0);
        if (cityGate.hitTest(x0, y0)) {
            cityGate.onTap(0);
        }
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // The gate is drawn after the base content so it appears on top, shifted by the same
        // scroll offset.
        cityGate.draw(canvas, paint, offsetX, offsetY);
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 17002:
                // This is the reply to requestLevel: only the level is updated here, and building
                // states are applied only in initCastle.
                level = ((BuildingListProtocol) request).slot;
                if (level > 39) {
                    level = 39; // 不超过最后一个地图位置
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void release() {
        super.release();
        // The layer stays not ready until onShow runs again.
        ready = false;
        // The background is recycled on release; drawContent reloads it on the next draw.
        UiUtils.recycleBitmap(background);
        background = null;
        onDataChanged();
    }

    @Override
    protected final void drawContent(Canvas canvas, Paint paint) {
        if (background == null) {
            background = ImageLoader.loadImageFromAssets("res_bg", ImageCategory.building, ".jpg");
        }
        canvas.drawBitmap(background, offsetX, offsetY, paint);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final CityBuilding findItemAt(int ftId, int index) {
        // 27 is the item id given to the gate in initCastle, so lookups for it bypass the base
        // items.
        if (ftId == 27) {
            return cityGate;
        }
        return super.findItemAt(ftId, index);
    }

    public final void initCastle() {

        // get level from NetworkManager
        BuildingListProtocol p = (BuildingListProtocol) NetworkManager
                .getInstance().createRequest(17002);

        level = p.slot;
        if (level > 39) {
            level = 39; // 不超过最后一个地图位置
        }
        // Item states come from the same request object that supplied the level.
        applyItemStates(p.buildings);

        Point pt = toScreenPoint(39);
        // The gate sits at point 39, the one entry initLayout leaves out; its itemId and image key
        // are both 27, which findItemAt relies on.
        cityGate = new CityBuilding(100, this, pt.x, pt.y, 1);
        cityGate.data.itemId = 27;
        cityGate.loadImage(27);
        CityBuilding.syncLevel(cityGate);
    }

    @Override
    protected final void initLayout() {
        int[] xx = new int[39];
        int[] yy = new int[39];
        for (int i = 0; i < 39; i++) {
            Point pt = toScreenPoint(i);
            xx[i] = pt.x;
            yy[i] = pt.y;
        }
        initItems(39, xx, yy, 1);
    }

    /**
     * 向服务器请求等级数据
     */
    public final void requestLevel() {
        // Passes this layer as the callback, so the result arrives in onResult.
        NetworkManager.getInstance().sendByIdsFlagged(false, this,
                new int[]{17002});
    }

    @Override
    public final int getItemCount() {
        return level;
    }

    @Override
    protected final void onLayoutReady() {
        for (int i = 0; i < overlays.size(); i++) {
            overlays.get(i);
        }
    }

    @Override
    protected final void onDataChanged() {
        for (int i = 0; i < overlays.size(); i++) {
            overlays.get(i);
        }
    }

}
