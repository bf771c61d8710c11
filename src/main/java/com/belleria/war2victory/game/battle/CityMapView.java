/*
 * Draws a scrollable city map from a background bitmap. When the selected OfficerPanel info flags
 * them, it also draws a sea layer, an animated wave and a ship, all placed relative to offsetX and
 * offsetY. The constructor loads the background, takes the content size from it, then calls
 * initialize and addPlayerCity. Slot coordinates live unscaled in cityPositions and go through
 * UiUtils.scaleForScreen on every lookup. onShow marks the view ready and resyncs every building's
 * level, while release recycles the bitmaps and wave frames.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.report.ReportListProtocol;
import com.belleria.war2victory.game.ui.cityinfo.OfficerPanel;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class CityMapView extends BaseLayer {
    /**
     * Unscaled background coordinates for slots 0–34, where list position equals slot index.
     * Position 34 is used by addPlayerCity and never by initLayout.
     */
    public static ArrayList cityPositions = null;
    static {
        // Filled once when the class loads; toScreenPoint copies each entry into a new scaled
        // Point, so the stored values stay unscaled.
        cityPositions = new ArrayList();
        cityPositions.add(new Point(394, 514));
        cityPositions.add(new Point(913, 564));
        cityPositions.add(new Point(1455, 512));
        cityPositions.add(new Point(1988, 529));
        cityPositions.add(new Point(337, 792));
        cityPositions.add(new Point(681, 679));
        cityPositions.add(new Point(1137, 679));
        cityPositions.add(new Point(1731, 667));
        cityPositions.add(new Point(913, 792));
        cityPositions.add(new Point(1407, 829));
        cityPositions.add(new Point(2027, 809));
        cityPositions.add(new Point(1191, 941));
        cityPositions.add(new Point(1692, 977));
        cityPositions.add(new Point(1466, 1090));
        cityPositions.add(new Point(2313, 977));
        cityPositions.add(new Point(2007, 1135));
        cityPositions.add(new Point(2599, 1131));
        cityPositions.add(new Point(1771, 1250));
        cityPositions.add(new Point(2302, 1284));
        cityPositions.add(new Point(354, 1350));
        cityPositions.add(new Point(1070, 1294));
        cityPositions.add(new Point(654, 1501));
        cityPositions.add(new Point(1043, 1608));
        cityPositions.add(new Point(1299, 1410));
        cityPositions.add(new Point(1527, 1530));
        cityPositions.add(new Point(2069, 1410));
        cityPositions.add(new Point(2514, 1393));
        cityPositions.add(new Point(2284, 1515));
        cityPositions.add(new Point(832, 1718));
        cityPositions.add(new Point(1347, 1760));
        cityPositions.add(new Point(622, 1826));
        cityPositions.add(new Point(1130, 1876));
        cityPositions.add(new Point(1568, 1876));
        cityPositions.add(new Point(2105, 1815));
        cityPositions.add(new Point(2539, 2027));
    }

    /**
     * Set to null by release; drawContent reloads it whenever it is null, so a draw after release
     * still has a background.
     */
    public Bitmap background;
    public Bitmap seaBitmap;
    public Bitmap shipBitmap;
    /**
     * Unscaled centre of the wave animation on the background; drawContent scales both values
     * before centring the wave frames on them.
     */
    private final int shipX = 2687;
    private final int shipY = 296;
    /**
     * Horizontal offset that right-aligns the sea bitmap with the content, set on its first load:
     * content 3000 wide and a sea 800 wide give 2200. shipOffset works the same way for the ship
     * bitmap.
     */
    private int seaOffset;
    private int shipOffset;
    private WaveAnimation waveEffect;

    public CityMapView() {
        background = ImageLoader.loadImageFromAssets("m_bg", ImageCategory.building, ".jpg");
        // The content size is the background bitmap's pixel size, read before initialize runs.
        contentWidth = background.getWidth();
        contentHeight = background.getHeight();
        initialize();
        addPlayerCity();
    }

    /**
     * index must lie from 0 to 34; anything else throws IndexOutOfBoundsException from the list
     * lookup.
     */
    private static Point toScreenPoint(int index) {
        Point point = (Point) cityPositions.get(index);
        return new Point(UiUtils.scaleForScreen(point.x), UiUtils.scaleForScreen(point.y));
    }

    @Override
    public final void onShow() {
        // ready is set first, then every slot's level is resynced before onLayoutReady runs.
        ready = true;
        refreshCityStates();
        onLayoutReady();
    }

    @Override
    public final void release() {
        super.release();
        ready = false;
        // Recycled bitmaps are nulled so the draw path reloads them instead of drawing a recycled
        // bitmap.
        UiUtils.recycleBitmap(background);
        UiUtils.recycleBitmap(seaBitmap);
        UiUtils.recycleBitmap(shipBitmap);
        background = null;
        seaBitmap = null;
        shipBitmap = null;
        onDataChanged();
        // The four wave frame images are released by name only when drawing has created a wave
        // animation.
        if (waveEffect != null) {
            WaveAnimation wave = waveEffect;
            ImageLoader.recycleImage("wave_001");
            ImageLoader.recycleImage("wave_002");
            ImageLoader.recycleImage("wave_003");
            ImageLoader.recycleImage("wave_004");
        }
    }

    @Override
    protected final void drawContent(Canvas canvas, Paint paint) {
        if (background == null) {
            background = ImageLoader.loadImageFromAssets("m_bg", ImageCategory.building, ".jpg");
        }
        canvas.drawBitmap(background, offsetX, offsetY, paint);

        // The sea needs selectedInfo present with hasSea equal to 1; the wave and ship sit inside
        // this branch, so hasShip has no effect without the sea.
        if (OfficerPanel.selectedInfo != null && OfficerPanel.selectedInfo.hasSea == 1) {
            if (seaBitmap == null) {
                seaBitmap = ImageLoader.loadImage("m_bg_sea", ImageCategory.building);
                seaOffset = contentWidth - seaBitmap.getWidth();
            }
            canvas.drawBitmap(seaBitmap, offsetX + seaOffset, offsetY, paint);

            if (OfficerPanel.selectedInfo.hasShip == 1) {
                if (waveEffect == null) {
                    waveEffect = new WaveAnimation();
                }
                // Subtracting half the frame size centres the wave on the scaled ship point.
                waveEffect.drawFrame(canvas, paint,
                        offsetX + UiUtils.scaleForScreen(shipX) - waveEffect.getFrameWidth() / 2,
                        offsetY + UiUtils.scaleForScreen(shipY) - waveEffect.getFrameHeight() / 2);

                // The ship is drawn after the wave, so it covers the wave where they overlap.
                if (shipBitmap == null) {
                    shipBitmap = ImageLoader.loadImage("m_ship", ImageCategory.building);
                    shipOffset = contentWidth - shipBitmap.getWidth();
                }
                canvas.drawBitmap(shipBitmap, offsetX + shipOffset, offsetY, paint);
            }
        }
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void onTick() {
        super.onTick();
        // Each frame advances the wave by one frame.
        if (waveEffect != null) {
            waveEffect.nextFrame();
        }
    }

    /**
     * Runs after initLayout in the constructor and overwrites slot 34 with a type-26 building
     * placed at position 34.
     */
    public final void addPlayerCity() {
        // Request 17001 supplies the report list whose entries set the item states before slot 34
        // is replaced.
        ReportListProtocol city = (ReportListProtocol) NetworkManager.getInstance().createRequest(17001);
        toScreenPoint(city.count);
        applyItemStates(city.reports);
        Point emptyPos = toScreenPoint(34);
        // The new building sits at scaled position 34 and is stored straight into items[34],
        // replacing any earlier entry there.
        CityBuilding cityBuilding = new CityBuilding(102, this, emptyPos.x, emptyPos.y, 0);
        cityBuilding.data.itemId = 26;
        cityBuilding.data.slot = 34;
        this.items[34] = cityBuilding;
        CityBuilding[] buildings = this.items;
        CityBuilding.syncLevel(cityBuilding);
    }

    @Override
    protected final void initLayout() {
        // Both arrays hold 35 entries, but the loop fills only 0 to 33, so posX[34] and posY[34]
        // stay 0 when handed to initItems.
        int[] posX = new int[35];
        int[] posY = new int[35];
        for (int i = 0; i <= 33; i++) {
            Point point = toScreenPoint(i);
            posX[i] = point.x;
            posY[i] = point.y;
        }
        initItems(35, posX, posY, 0);
    }

    @Override
    public final int getItemCount() {
        // Matches the 35 entries of cityPositions and of the arrays built in initLayout.
        return 35;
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

    public final void refreshCityStates() {
        // Called from onShow, so each building's level is synced again whenever the map is shown.
        CityBuilding[] cities = this.items;
        for (CityBuilding city : cities) {
            CityBuilding.syncLevel(city);
        }
    }
}
