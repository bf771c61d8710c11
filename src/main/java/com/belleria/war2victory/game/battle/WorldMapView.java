/*
 * Renders a scrollable isometric world map of diamond tiles 214 by 108 pixels and turns taps on it
 * into tile actions. Terrain comes from a bundled map file, and server cells (fields, players,
 * NPCs, nuclear sites, capitals) are drawn over it. The camera goal targetX/targetY moves through
 * onScroll and focusTile. draw and collectVisibleTiles copy it into focusX/focusY, and onTick
 * queues a visible-tile list in the static pendingRequests one second after the finger lifts.
 * loadPendingTiles splits a queued list into cached and missing cells and requests the missing
 * ones with protocol 15001. onTick merges cell arrays found in the static tileBatches into
 * tileMap, which it keeps under about 500 entries. Nothing is drawn until onShow sets ready, and
 * onHide clears every cache.
 */
package com.belleria.war2victory.game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.belleria.framework.Scene;
import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.framework.layout.action.ToastUtil;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.touch.PinchDetector;
import com.belleria.war2victory.activity.touch.TouchController;
import com.belleria.war2victory.activity.touch.TouchListener;
import com.belleria.war2victory.asset.AssetArchive;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.e.a.listing.NameQuery;
import com.belleria.war2victory.net.model.CapitalCell;
import com.belleria.war2victory.net.model.FieldCell;
import com.belleria.war2victory.net.model.FieldListProtocol;
import com.belleria.war2victory.net.model.MapCell;
import com.belleria.war2victory.net.model.MapUnit;
import com.belleria.war2victory.net.model.NpcCell;
import com.belleria.war2victory.net.model.NuclearCell;
import com.belleria.war2victory.net.model.ObjectType;
import com.belleria.war2victory.net.model.PlayerCell;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.game.legionbuilding.BadgeRenderer;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingController;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenConfig;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Serves as the scene (draw, update and tick lifecycle), as the touch listener of its own
 * TouchController, and as the network callback; onResult acts only on protocol ids 15002 and
 * 25003.
 */
public final class WorldMapView implements Scene, TouchListener, ProtocolCallback {
	private static final int borderImageId = DrawableIds.badgeFrame;
	/**
	 * Fill colour that shows wherever no tile bitmap is drawn, including outside the map bounds.
	 */
	private static final int backgroundColor = Color.rgb(151, 140, 56);
    
	/**
	 * Pixel offsets added to the selection marker's height, one per drawn frame, so over eight
	 * frames the marker sinks 8 pixels and rises back.
	 */
	private static final int[] bobOffsets = new int[] {
        (byte)0, (byte)2, (byte)4, (byte)6, (byte)8, (byte)6, (byte)4, (byte)2
    };
    
    /**
     * One BadgeRenderer per nuclear cell key, created only by initNuclearState; entries are
     * released before the array is cleared.
     */
    private final SparseArray tileStates;
    /**
     * City and portrait bitmaps keyed by name, read by getCityIcon.
     */
    final HashMap cityIconCache;
    /**
     * Server cells keyed by a cell index; a key with no entry makes drawDiagonalBand paint plain
     * terrain for that tile.
     */
    final Hashtable tileMap;
    /**
     * Snapshot of the cached cells that lay in the last queued visible-tile list; onTick puts
     * these back when the cache has to be emptied.
     */
    final Hashtable tileBackup;
    /**
     * Badge bitmaps keyed by capital defense id, already scaled when stored.
     */
    private final SparseArray badgeCache;
    /**
     * Bitmaps loaded from resource ids, used as label backgrounds and the badge border.
     */
    private final SparseArray tileBitmapCache;
    
    private final Paint textPaint;
    /**
     * Text for the numbers 0 to 19, built once so drawMarker does no string formatting per frame.
     */
    private final String[] numberLabels;
    private final int[] numberWidths;
    /**
     * Scratch rectangle shared by drawLabelBox and the capital badge code; the badge box reads the
     * bounds that the label box has just written.
     */
    private final Rect tileRect;
    /**
     * One bitmap per entry of MapConstants.levelImageNames; indexes 0 and 1 frame field and NPC
     * numbers, and indexes 2 and 3 frame nuclear levels.
     */
    private final Bitmap[] overlayBitmaps;
    private final TouchController touchHandler;
    /**
     * Whole tiles that fit along the short and long screen sides; a 1280 by 720 screen gives 6
     * rows and 5 columns.
     */
    private final int visibleRows;
    private final int visibleCols;
    /**
     * Lazily filled terrain bitmaps, indexed by the terrain byte of a tile.
     */
    private final Bitmap[] mapTiles;
    /**
     * Posted to the handler from onTick on every tick while pendingRequests is not empty.
     */
    private final Runnable loadTask;
    private final Handler handler;
    /**
     * Posted by scheduleRefresh after a field, player, NPC or eligible nuclear tile is tapped.
     */
    private final Runnable updateTask;
    private Bitmap borderBitmap;
    /**
     * Tile bytes sized [width][height] as read by loadMap.
     */
    private byte[][] terrain;
    private Bitmap flameBitmap;
    /**
     * Nuclear cell whose 25003 name query is in flight; onResult reads it when the reply arrives.
     */
    private MapCell selectedTile;
    /**
     * cursorRow/cursorCol and viewRow/viewCol are kept clamped to the map by setCursor and
     * setView, which also pass them to the main UI's map scene button.
     */
    private int cursorRow;
    private int cursorCol;
    private int viewRow;
    private int viewCol;
    /**
     * targetY/targetX hold the camera goal in map pixels; focusY/focusX take their value when a
     * frame is drawn or visible tiles are collected.
     */
    private int targetY;
    private int targetX;
    private int focusY;
    private int focusX;
    /**
     * Map-pixel top-left corner of the selected tile; the flame marker is drawn relative to it.
     */
    private int selectedScreenY;
    private int selectedScreenX;
    private int animFrame;
    /**
     * The base offsets put the focused tile in the middle of the screen; offsetY/offsetX start
     * from them, and focusTile shifts them by one tile near map corners.
     */
    private int baseOffsetY;
    private int baseOffsetX;
    private int offsetY;
    private int offsetX;
    int mapHeight;
    private int mapWidth;
    /**
     * draw paints tiles only while this is true; loadMap sets it.
     */
    private boolean needsRebuild;
    /**
     * Set when a finger lifts, together with lastTouchTime, and cleared by onTick once the visible
     * tiles are queued after a second without a new lift.
     */
    private boolean touchPending;
    private boolean ready;
    private long lastTouchTime;

    /**
     * FIFO of visible-tile vectors holding column, row Integer pairs. It is static, so every
     * instance shares it.
     */
    static final LinkedList pendingRequests = new LinkedList();
    /**
     * Arrays of MapCell waiting to be merged; onTick takes at most one per tick.
     */
    public static final LinkedList tileBatches = new LinkedList();

    public WorldMapView() {
        this.loadTask = new WorldRefreshTask(this);
        this.updateTask = new WorldUpdateTask(this);
        this.tileRect = new Rect();
        // Integer division counts only whole tiles, so collectVisibleTiles and draw add a margin
        // of two or three rows and columns.
        this.visibleCols = ScreenConfig.screenMax / 214;
        this.visibleRows = ScreenConfig.screenMin / 108;
        this.mapTiles = new Bitmap[66];
        this.overlayBitmaps = new Bitmap[MapConstants.levelImageNames.length];
        
        // The overlay bitmaps are loaded eagerly, because draw indexes them without loading them
        // first.
        for (int idx = 0; idx < MapConstants.levelImageNames.length; idx++) {
            this.overlayBitmaps[idx] = ImageLoader.loadImage(MapConstants.levelImageNames[idx], ImageCategory.map);
        }
        
        this.cityIconCache = new HashMap();
        this.badgeCache = new SparseArray();
        this.tileBitmapCache = new SparseArray();
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        // Family name "BOLD" with style 1, which is Typeface.BOLD; the 18 pixel size also sets the
        // widths measured below.
        this.textPaint.setTypeface(Typeface.create("BOLD", 1));
        this.textPaint.setTextSize(18.0F);
        this.numberLabels = new String[20];
        
        for (int idx = 0; idx < 20; idx++) {
            this.numberLabels[idx] = Integer.toString(idx);
        }
        
        this.numberWidths = new int[20];
        
        // Widths of the labels 0 to 19, used to centre a number over its marker without measuring
        // text on every frame.
        for (int idx = 0; idx < this.numberWidths.length; idx++) {
            this.numberWidths[idx] = (int)this.textPaint.measureText(this.numberLabels[idx]);
        }
        
        this.touchHandler = new TouchController(this);
        this.handler = new Handler();
        // The initial capacity of 501 sits just above the 500-entry limit that onTick enforces.
        this.tileMap = new Hashtable(501);
        this.tileBackup = new Hashtable();
        this.tileStates = new SparseArray();

        // Runs last because loadMap needs the screen config and sets mapWidth, mapHeight, terrain
        // and the offsets that the other methods read.
        this.loadMap();
    }

    /**
     * Projects a tile to the map-pixel top-left of its bitmap: row 2, column 5 gives x =
     * (3*214)>>1 = 321, and tileToScreenY gives y = (7*108)>>1 = 378. Both factors are even, so
     * the shift never rounds.
     */
    private static int tileToScreenX(int row, int col) {
        return (col - row) * 214 >> 1;
    }
    
    private static int tileToScreenY(int row, int col) {
        return (col + row) * 108 >> 1;
    }
    
    /**
     * Loads terrain bitmaps on demand, named by the decimal index. Indexes of 66 and above return
     * null, and a failed load is not stored, so it is tried again on the next call.
     */
    public final Bitmap getMapTile(int index) {
        Bitmap bitmap = null;
        
        if (index < 66) {
            bitmap = this.mapTiles[index];
            
            if (bitmap == null) {
                bitmap = ImageLoader.loadImage(Integer.toString(index), ImageCategory.map);
                
                if (bitmap != null) {
                    this.mapTiles[index] = bitmap;
                }
            }
        }
        
        return bitmap;
    }
    
    /**
     * A cache hit returns at once. On a miss, the asynchronous loader is given a
     * BitmapCacheCallback for this name. If it has no bitmap yet, the generic icon "1" is returned
     * and is not stored in the cache, so the lookup repeats on every frame until the icon exists.
     */
    public final Bitmap getCityIcon(String name) {
        Bitmap bitmap = (Bitmap)this.cityIconCache.get(name);
        
        if (bitmap == null) {
            bitmap = ImageLoader.loadImageAsync(name, ImageCategory.cityicon, new BitmapCacheCallback(this, name));
            
            if (bitmap == null) {
                bitmap = ImageLoader.loadImage("1", ImageCategory.cityicon);
            }
        }
        
        return bitmap;
    }
    
    @Override
	public final void onShow() {
        // Looks up the report for GlobalConfig.lastSyncTime; kind and result hold the tile last
        // saved by clearTile or selectTile, and that tile becomes both the focus and the view.
        ReportItem report = ((PlayerListResponse)NetworkManager.getInstance().createRequest(2001)).findPlayerById(GlobalConfig.lastSyncTime);
        
        if (report != null) {
            this.focusTile(report.kind, report.result);
            this.setView(report.kind, report.result);
        }
        
        // Set last so that draw waits until the initial camera has been placed.
        this.ready = true;
    }
    
	@Override
	public final void onTap(int x, int y) {
		this.onTileClick(x, y);
	}

	/**
	 * Example: a tap at map pixel (224, 118) lies in block (1, 1), which starts at column 2, row
	 * 0. The local point (10, 10) falls in the top-left triangle, so the result is column 1, row
	 * 0, the diamond centred at (214, 108).
	 */
	public final void onTileClick(int x, int y) {
        // focusX - offsetX is the map pixel shown at screen x 0, so adding the tap position gives
        // the tapped map pixel.
        int pixelX = this.focusX - this.offsetX + x;
        int pixelY = this.focusY - this.offsetY + y;
        int[] tile = new int[] {0, 0};
        int blockX = pixelX / 214;
        int blockY = pixelY / 108;
        
        // Integer division truncates toward zero, so a negative pixel is moved down one block to
        // match the floored block index.
        if (pixelX < 0) {
            blockX--;
        }
        
        if (pixelY < 0) {
            blockY--;
        }
        
        // The diamond centred in block (bx, by) has column by+bx and row by-bx; tile[0] is the
        // column and tile[1] is the row.
        tile[0] = blockY + blockX;
        tile[1] = blockY - blockX;
        
        // The remainder is brought into 0..213 and 0..107 so the corner triangles can be tested in
        // block-local coordinates.
        int localX = pixelX % 214;
        
        if (localX < 0) {
            localX += 214;
        }
        
        int localY = pixelY % 108;
        
        if (localY < 0) {
            localY += 108;
        }
        
        // The click block holds one whole diamond plus four corner triangles of its neighbours
        if (isInTriangle(localX, localY, new int[] {0, 107, 0}, new int[] {0, 0, 54})) {
            tile[0]--;
        } else if (isInTriangle(localX, localY, new int[] {107, 214, 214}, new int[] {0, 0, 54})) {
            tile[1]--;
        } else if (isInTriangle(localX, localY, new int[] {214, 214, 107}, new int[] {54, 108, 108})) {
            tile[0]++;
        } else if (isInTriangle(localX, localY, new int[] {0, 107, 0}, new int[] {54, 108, 108})) {
            tile[1]++;
        }
        
        // The column is checked against mapWidth and the row against mapHeight, and the key is
        // row*mapWidth+column. A tile with no cached cell ignores the tap.
        if (tile[0] >= 0 && tile[0] < this.mapWidth && tile[1] >= 0 && tile[1] < this.mapHeight) {
            int cellKey = tile[1] * this.mapWidth + tile[0];
            MapCell cell = (MapCell)this.tileMap.get(cellKey);
            
            if (cell != null) {
                switch (cell.type) {
                    case FIELD:
                	case PLAYER:
                    case NPC:
                        // Moves the marker to the tapped tile, stores the position on the 15002
                        // request and posts updateTask.
                        this.updateSelection(tile[1], tile[0]);
                        ((UnitCommandProtocol)NetworkManager.getInstance().createRequest(15002)).setPosition(tile[0], tile[1]);
                        this.scheduleRefresh();
                        break;
                    case CAPITIAL:
                        this.updateSelection(tile[1], tile[0]);
                        (new LegionBuildingController()).open((CapitalCell)cell);
                        break;
                    case NUCLEAR:
                        // A nuclear site behaves according to its badge: no badge behaves like a
                        // field, state 2 queries a name, state 1 behaves like a field, and any
                        // other state ignores the tap.
                        BadgeRenderer badgeRenderer = (BadgeRenderer)this.tileStates.get(cellKey);
                        
                        if (badgeRenderer != null) {
                            // Remembered so that onResult can reset this cell's badge and refresh
                            // it once the 25003 reply arrives.
                            this.selectedTile = cell;
                            int badgeState = badgeRenderer.getState();
                            
                            if (badgeState == 2) {
                            	GameActivity.instance.showLoadingOverlay();
                                ((NameQuery)NetworkManager.getInstance().createRequest(25003)).setHeroId(cellKey);
                                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 25003 });
                            } else if (badgeState == 1) {
                                this.updateSelection(tile[1], tile[0]);
                                ((UnitCommandProtocol)NetworkManager.getInstance().createRequest(15002)).setPosition(tile[0], tile[1]);
                                this.scheduleRefresh();
                            }
                        } else {
                            this.updateSelection(tile[1], tile[0]);
                            ((UnitCommandProtocol)NetworkManager.getInstance().createRequest(15002)).setPosition(tile[0], tile[1]);
                            this.scheduleRefresh();
                        }
                }
            }
        }
    }
    
    @Override
	public final void draw(Canvas canvas, Paint paint) {
        if (this.ready) {
            canvas.drawColor(backgroundColor);
            
            if (this.needsRebuild) {
                // The focus jumps straight to the goal, with no easing between frames.
                this.focusX = this.targetX;
                this.focusY = this.targetY;
                // Updates the cursor from the focus point, passing pixelToCol's result as
                // setCursor's first argument and pixelToRow's as its second.
                int pixelRow = pixelToRow(this.focusX, this.focusY);
                this.setCursor(pixelToCol(this.focusX, this.focusY), pixelRow);
                Paint bandPaint = this.textPaint;
                int scrollX = this.focusX - this.offsetX;
                int scrollY = this.focusY - this.offsetY;
                // Starts one row below and one column left of the tile under the screen's
                // top-left, with three extra rows and columns, so that part-visible edge tiles are
                // drawn too.
                int startRow = pixelToRow(scrollX, scrollY) + 1;
                int startCol = pixelToCol(scrollX, scrollY) - 1;
                int widthLimit = this.mapWidth;
                int heightLimit = this.mapHeight;
                int rowCount = this.visibleRows + 3;
                int colCount = this.visibleCols + 3;
                
                // Rows run from startRow-colCount up to startRow while the runs grow. With
                // colCount 8, step 8 draws row startRow-8 with limit 0, a run of 2 tiles, and step
                // 0 draws row startRow with limit 8, a run of 18.
                for (int step = colCount; step >= 0; step--) {
                    drawDiagonalBand(canvas, bandPaint, scrollX, scrollY, colCount, startRow - step, startCol + step, colCount - step, widthLimit, heightLimit);
                }
                
                // Continues below startRow with shrinking runs. Rows are drawn in increasing order
                // and columns in increasing order within a row, so each later tile sits lower on
                // screen and covers the raised tops of tall bitmaps above it.
                for (int step = 1; step < rowCount; step++) {
                    drawDiagonalBand(canvas, bandPaint, scrollX, scrollY, colCount, startRow + step, startCol + step, rowCount - step, widthLimit, heightLimit);
                }
                
                Paint markerPaint = this.textPaint;
                
                if (this.flameBitmap == null) {
                    this.flameBitmap = ImageLoader.loadImage("ani_mf", ImageCategory.map);
                }
                
                // The post-increment reads the current frame, and the check below wraps the index
                // back to 0 after the eighth frame.
                int bob = bobOffsets[this.animFrame++];
                
                if (this.animFrame >= bobOffsets.length) {
                    this.animFrame = 0;
                }
                
                // Places the flame 15 pixels left of the selected tile's horizontal centre and 16
                // pixels above its top, plus the bob offset, then converts to screen space by
                // subtracting the focus.
                int markerX = this.selectedScreenX + this.offsetX + 107 - 15;
                int bobY = bob + (this.selectedScreenY + this.offsetY - 16);
                canvas.drawBitmap(this.flameBitmap, (float)(markerX - this.focusX), (float)(bobY - this.focusY), markerPaint);
            }
        }
    }
    
    /**
     * Draws one map row over a run of consecutive columns that starts at col-1. The run length
     * comes from limit capped by radius, and tiles outside width or height are skipped, which
     * leaves the background colour showing.
     */
    private void drawDiagonalBand(Canvas canvas, Paint paint, int cameraX, int cameraY,
    		int radius, int row, int col, int limit, int width, int height) {
       
        int bandWidth = limit <= radius ? limit : radius;
        
        // An even run width w gives 2w+2 tiles and an odd one 2w+1: limit 4 draws 10 tiles and
        // limit 5 draws 11.
        int bandHeight = bandWidth % 2 == 0 ? (bandWidth << 1) + 2 : (bandWidth << 1) + 1;
        int originCol = col - 1;
        
        for (int step = 0; step < bandHeight; step++) {
            int originRow = originCol + step;
            
            if (row >= 0 && row < width && originRow >= 0 && originRow < height) {
                int screenX = tileToScreenX(row, originRow);
                int screenY = tileToScreenY(row, originRow);
                int relX = screenX - cameraX;
                int relY = screenY - cameraY;
                int cellKey = this.mapWidth * row + originRow;
                MapCell cell = (MapCell)this.tileMap.get(cellKey);
                
                // With no server cell only terrain is drawn; cell types other than FIELD draw
                // their own bitmap instead of terrain.
                if (cell == null) {
                    this.drawTerrainTile(canvas, row, originRow, relX, relY);
                } else {
                    // Labels are anchored 27 pixels above the tile's bottom edge, at its
                    // horizontal centre.
                    int labelY = relY + 108 - 27;
                    int labelX = relX + 107;
                    Bitmap overlay;
                    int level;
                    
                    switch (cell.type) {
                        case FIELD:
                            this.drawTerrainTile(canvas, row, originRow, relX, relY);
                            FieldCell fieldCell = (FieldCell)cell;
                            
                            // Fields with localX equal to 7 get no marker. Overlay 1 is used for
                            // level 0 and overlay 0 for all other levels.
                            if (fieldCell.localX != 7) {
                                if (fieldCell.level == 0) {
                                    level = fieldCell.localY;
                                    overlay = this.overlayBitmaps[1];
                                } else {
                                    level = fieldCell.localY;
                                    overlay = this.overlayBitmaps[0];
                                }
                                
                                this.drawMarker(canvas, paint, overlay, labelX, labelY, level);
                            }
                            
                            break;
                        case PLAYER:
                        	PlayerCell playerCell = (PlayerCell)cell;
                            Bitmap cityIcon = this.getCityIcon(playerCell.name);
                            // Raising the bitmap by its extra height lines its bottom up with the
                            // tile's bottom edge.
                            canvas.drawBitmap(cityIcon, (float)relX, (float)(relY - (cityIcon.getHeight() - 108)), paint);
                            Bitmap guardBitmap;
                            
                            // The protect overlay is drawn when any one of the three flags is set.
                            if (playerCell.vip || playerCell.online || playerCell.ally) {
                                guardBitmap = this.getCityIcon("protect");
                                canvas.drawBitmap(guardBitmap, (float)relX, (float)(relY - (guardBitmap.getHeight() - 108)), paint);
                            }
                            
                            if (!playerCell.hidden) {
                                // The player level picks the label background. The box shows the
                                // region, or the union name when the player has a union.
                                Bitmap iconBitmap = this.loadTileBitmap(MapConstants.levelIconIds[playerCell.level]);
                                String label = playerCell.region;
                                
                                if (playerCell.hasUnion){
                                	label = playerCell.unionName;
                                }
                                
                                this.drawLabelBox(canvas, paint, relY, labelX, iconBitmap, label);
                            }
                            
                            break;
                        case NPC:
                            NpcCell npcCell = (NpcCell)cell;
                            Bitmap portraitBitmap = this.getCityIcon(npcCell.leaderName);
                            // The height offset is read before the usability check, so
                            // portraitBitmap must be non-null even when it is not drawn.
                            int offsetHeight = portraitBitmap.getHeight() - 108;
                            
                            if (BitmapUtil.isUsable(portraitBitmap)) {
                                canvas.drawBitmap(portraitBitmap, (float)relX, (float)(relY - offsetHeight), paint);
                            }
                            
                            this.drawLabelBox(canvas, paint, relY, labelX, this.loadTileBitmap(MapConstants.levelIconIds[npcCell.power]), npcCell.unionName);
                            this.drawMarker(canvas, paint, this.overlayBitmaps[0], labelX, labelY, npcCell.level);
                            break;
                        case NUCLEAR:
                            NuclearCell nuclearCell = (NuclearCell)cell;
                            // Tries a name-keyed image with no callback first, then a synchronous
                            // load keyed by the numeric id.
                            Bitmap nuclearBitmap = ImageLoader.loadImageAsync(nuclearCell.name, ImageCategory.nuclear, (BitmapCallback)null);
                            
                            if (nuclearBitmap == null) {
                                nuclearBitmap = ImageLoader.loadImage(Integer.toString(nuclearCell.id), ImageCategory.nuclear);
                            }
                            
                            canvas.drawBitmap(nuclearBitmap, (float)relX, (float)(relY - (nuclearBitmap.getHeight() - 108)), paint);
                            // -1 is opaque white, and paint keeps that colour for every later draw
                            // that uses it.
                            paint.setColor(-1);
                            level = nuclearCell.level;
                            
                            // A negative level draws neither the level frame nor the number.
                            if (level >= 0) {
                                Bitmap warLevelBitmap;
                                if (nuclearCell.unionId == 0) {
                                    warLevelBitmap = this.overlayBitmaps[3];
                                } else {
                                    warLevelBitmap = this.overlayBitmaps[2];
                                }
                                
                                if (BitmapUtil.isUsable(warLevelBitmap)) {
                                    canvas.drawBitmap(warLevelBitmap, (float)(labelX - 6), (float)(labelY - 31), paint);
                                }
                                
                                // Only the width lookup is capped at 19, because the table has 20
                                // entries; level 25 still prints "25" but is centred as if it were
                                // "19".
                                int labelIndex = level >= 20 ? 19 : level;
                                int textX = labelX - (this.numberWidths[labelIndex] >> 1) + 10;
                                canvas.drawText(Integer.toString(level), (float)textX, (float)(labelY - 8), paint);
                            }
                            
                            final BadgeRenderer badgeRenderer = (BadgeRenderer)this.tileStates.get(cellKey);
                            
                            if (badgeRenderer != null) {
                                // The badge sits 36 pixels left of the label centre and 5 pixels
                                // below the tile top.
                                badgeRenderer.setPosition(labelX - 36, relY + 5);
                                badgeRenderer.draw(canvas, paint);
                            }
                            break;
                        case CAPITIAL:
                            CapitalCell capitalCell = (CapitalCell)cell;
                            Bitmap capitalBitmap = this.getCityIcon(capitalCell.cityName);
                            canvas.drawBitmap(capitalBitmap, (float)relX, (float)(relY - (capitalBitmap.getHeight() - 108)), paint);
                            // The population picks the label background and is clamped into the
                            // table, so 99 uses the last entry and -3 uses the first.
                            int capitalLevel = capitalCell.population;
                            
                            if (capitalLevel > MapConstants.levelIconIdsAlt.length - 1) {
                                capitalLevel = MapConstants.levelIconIdsAlt.length - 1;
                            } else if (capitalLevel < 0) {
                                capitalLevel = 0;
                            }
                            
                            // This call leaves the name box bounds in tileRect, and the badge box
                            // below is derived from them.
                            this.drawLabelBox(canvas, paint, relY, labelX, this.loadTileBitmap(MapConstants.levelIconIdsAlt[capitalLevel]), capitalCell.ownerName);
                            int badgeId = capitalCell.defense;
                            Bitmap badgeBitmap;
                            
                            // A badge is scaled to the size of the first name box it is seen with
                            // and cached by defense id; later boxes of other widths reuse that
                            // bitmap.
                            if (this.badgeCache.indexOfKey(badgeId) < 0) {
                                badgeBitmap = BitmapScaler.scale(ImageLoader.loadImage(Integer.toString(badgeId), ImageCategory.badget),
                                        this.tileRect.width(), this.tileRect.height());
                                this.badgeCache.append(badgeId, badgeBitmap);
                            } else {
                                badgeBitmap = (Bitmap)this.badgeCache.get(badgeId);
                            }
                            
                            // The badge box sits right under the name box drawn above
                            int badgeLeft = labelX - this.tileRect.height();
                            int badgeTop = this.tileRect.bottom + 8;
                            // Label boxes are always 31 pixels tall, so the badge box is 62 by 31
                            // and centred on labelX, 8 pixels below the name box.
                            int badgeWidth = this.tileRect.height() * 2;
                            int badgeHeight = this.tileRect.height();
                            this.tileRect.set(badgeLeft, badgeTop, badgeWidth + badgeLeft, badgeHeight + badgeTop);
                            
                            // The border bitmap is loaded once on first use and kept for the life
                            // of the view.
                            if (this.borderBitmap == null) {
                                this.borderBitmap = this.loadTileBitmap(borderImageId);
                            }
                            
                            BitmapScaler.drawInRect(canvas, this.borderBitmap, this.tileRect);
                            badgeLeft += 2;
                            canvas.drawBitmap(badgeBitmap, (float)badgeLeft, (float)badgeTop, paint);
                            // The troop count is printed 4 pixels right of the badge and 20 pixels
                            // below the box top.
                            String countText = String.valueOf(capitalCell.troops);
                            canvas.drawText(countText, 0, countText.length(), (float)(this.tileRect.left + badgeBitmap.getWidth() + 4),
                                    (float)(this.tileRect.top + 18 + 2), paint);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
    
    /**
     * The terrain byte picks the bitmap; an unusable bitmap leaves that spot as background.
     */
    private void drawTerrainTile(Canvas canvas, int row, int col, int screenX, int screenY) {
        Bitmap tileBmp = this.getMapTile(this.terrain[row][col]);
        
        if (BitmapUtil.isUsable(tileBmp)) {
            canvas.drawBitmap(tileBmp, (float)screenX, (float)(screenY - (tileBmp.getHeight() - 108)), (Paint)null);
        }
    }

    /**
     * Draws white text centred on centerX over a stretched background. Text 40 pixels wide at
     * centerX 107 and screenY 0 gives baseline 7 and box (78, -15, 136, 16): always 31 pixels tall
     * and text width plus 18 wide.
     */
    private void drawLabelBox(Canvas canvas, Paint paint, int screenY, int centerX, Bitmap bg, String text) {
        int textWidth = (int)paint.measureText(text, 0, text.length());
        int left = centerX - (textWidth >> 1);
        int baseline = screenY + 9 - 2;
        
        this.tileRect.set(left - 9, baseline - 18 - 4, textWidth + left + 9, baseline + 9);
        BitmapScaler.drawInRect(canvas, bg, this.tileRect);
        paint.setColor(-1);
        canvas.drawText(text, 0, text.length(), (float)left, (float)baseline, paint);
    }
    
    /**
     * The frame goes 6 pixels left of the centre and 31 above screenY. Numbers outside 0 to 19
     * draw the frame only, because the label tables hold 20 entries.
     */
    private void drawMarker(Canvas canvas, Paint paint, Bitmap frame, int centerX, int screenY, int number) {
        if (BitmapUtil.isUsable(frame)) {
            canvas.drawBitmap(frame, (float)(centerX - 6), (float)(screenY - 31), paint);
        }
        
        if (number >= 0 && number < 20) {
            paint.setColor(-1);
            int textX = centerX - (this.numberWidths[number] >> 1) + 11;
            canvas.drawText(this.numberLabels[number], (float)textX, (float)(screenY - 9), paint);
        }
    }
    
    // Takes the next queued tile list; cached tiles go to the backup table, the rest are requested
    static void loadPendingTiles(WorldMapView view) {
        // poll returns null on an empty queue, so a call with nothing queued does nothing.
        Vector tiles = (Vector)pendingRequests.poll();
        
        if (tiles != null) {
            // The backup is rebuilt for every list, so it always reflects the most recently
            // processed view.
            view.tileBackup.clear();
            Vector missing = new Vector();
            // Elements are read as column, row pairs; a trailing unpaired element is ignored.
            int last = tiles.size() - 2;
            
            for (int idx = 0; idx <= last; idx += 2) {
                Integer tileX = (Integer)tiles.get(idx);
                Integer tileY = (Integer)tiles.get(idx + 1);
                // The key here is column + row*mapHeight.
                Integer cellKey = tileX.intValue() + tileY.intValue() * view.mapHeight;
                
                if (!view.tileMap.containsKey(cellKey)) {
                    missing.add(cellKey);
                } else {
                    view.tileBackup.put(cellKey, view.tileMap.get(cellKey));
                }
            }
            
            // A request goes out only when something is missing; onResult has no branch for 15001.
            if (missing.size() > 0) {
                ((FieldListProtocol)NetworkManager.getInstance().createRequest(15001)).setIds(missing);
                NetworkManager.getInstance().sendByIds(view, new int[] { 15001 });
            }
        }
    }
    
    /**
     * Shows the loading overlay before sending 15002; onResult hides it whether the request
     * succeeds or fails.
     */
    static void requestTileDetails(WorldMapView view) {
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, view, new int[] { 15002 });
    }
    
    /**
     * Returns column, row Integer pairs for every in-map tile in a strip grid that covers the
     * screen plus a two-tile margin. It also copies the camera goal into the focus, as draw does.
     */
    private Vector collectVisibleTiles() {
        this.focusX = this.targetX;
        this.focusY = this.targetY;
        int scrollX = this.focusX - this.offsetX;
        int scrollY = this.focusY - this.offsetY;
        int rows = this.visibleRows + 2;
        int cols = this.visibleCols + 2;
        Vector vector = new Vector();
        int row = pixelToRow(scrollX, scrollY) + 1;
        int col = pixelToCol(scrollX, scrollY) - 1;
        
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Each step of c keeps row+column fixed, so tiles share one screen height and
                // advance 214 pixels right. The tile one column further sits half a tile lower and
                // fills the gaps between them.
                int tileRow = row - c;
                int tileCol = col + c;
                
                if (tileRow >= 0 && tileRow < this.mapWidth && tileCol >= 0 && tileCol < this.mapHeight) {
                    vector.add(Integer.valueOf(tileCol));
                    vector.add(Integer.valueOf(tileRow));
                }
                
                tileCol++;
                
                if (tileRow >= 0 && tileRow < this.mapWidth && tileCol >= 0 && tileCol < this.mapHeight) {
                    vector.add(Integer.valueOf(tileCol));
                    vector.add(Integer.valueOf(tileRow));
                }
            }
            
            // Raising both row and column moves the next strip one full tile height down with no
            // horizontal shift.
            col++;
            row++;
        }
        
        return vector;
    }
    
    @Override
	public final void onResult(ProtocolRequest request) {

		// 15002 is the tile detail request sent with the loading overlay; success opens a
		// TileInfoView.
		if (request.protocolId == 15002) {
			// The loading overlay shown by requestTileDetails is hidden on success and on failure.
			if (request.stateCode == 1) {
				
				TileInfoView tileInfoView = new TileInfoView(GameActivity.instance, null);
				tileInfoView.showNow();
				
				GameActivity.instance.hideLoadingOverlay();
			} else {
				GameActivity.instance.hideLoadingOverlay();
			}
			
		} else if (request.protocolId == 25003) {
			// The name query sent for a nuclear badge in state 2. Success shows the name as a
			// toast, sets the badge to state 0 and asks the server again for that cell; failure
			// shows the server message in a popup.
			if (request.stateCode == 1) {
				GameActivity.instance.hideLoadingOverlay();
				NameQuery nameQuery = (NameQuery) NetworkManager.getInstance().createRequest(25003);
				ToastUtil.makeToast(GameActivity.instance, nameQuery.name).show();
				if (this.selectedTile != null) {
					// Both the key and the requestTileInfo call use the remembered cell's posX and
					// posY.
					int cellKey = this.selectedTile.posY * this.mapWidth + this.selectedTile.posX;
					BadgeRenderer badgeRenderer = (BadgeRenderer) this.tileStates.get(cellKey);
					if (badgeRenderer != null){
						badgeRenderer.setState(0);
					}
					this.requestTileInfo(this.selectedTile.posX, this.selectedTile.posY);
				}
			} else {
				GameActivity.instance.hideLoadingOverlay();
				PopupManager.show(new TextPopup(
						GameActivity.instance, request.message));
			}
		}
		
	}
    
    @Override
	public final boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. Each lift restarts the one-second wait before onTick
        // queues the visible tiles.
        if (event.getAction() == 1) {
            this.touchPending = true;
            this.lastTouchTime = System.currentTimeMillis();
        }
        // The controller was built with this view as its listener, and its result decides whether
        // the event is consumed.
        return this.touchHandler.dispatchTouch(event);
    }
    
    @Override
	public final boolean handleCommand(PinchDetector event) {
        return false;
    }
    
    @Override
	public final void onHide() {
        // Clearing ready stops draw before the cached images are released.
        this.ready = false;
        // Level images 1 to 3 and every level icon id are recycled, then the cell cache and all
        // badge renderers are dropped, so the next onShow starts with an empty map.
        ImageLoader.recycleImage(MapConstants.levelImageNames[1]);
        ImageLoader.recycleImage(MapConstants.levelImageNames[2]);
        ImageLoader.recycleImage(MapConstants.levelImageNames[3]);
        
        for (int idx = 0; idx < MapConstants.levelIconIds.length; idx++) {
            ImageLoader.recycleImageById(MapConstants.levelIconIds[idx]);
        }
        
        this.tileMap.clear();
        this.tileBackup.clear();
        final int size = this.tileStates.size();
        for (int idx = 0; idx < size; idx++) {
            ((BadgeRenderer)this.tileStates.valueAt(idx)).release();
        }
        this.tileStates.clear();
        this.touchPending = false;
    }
    
    @Override
	public final void onPause()
    {
    }
    
    @Override
	public final void onScroll(int deltaX, int deltaY) {
        // Tests the position the scroll would produce and applies the move only if it maps to an
        // in-range row and column; otherwise the whole move is dropped.
        int adjX = this.targetX - deltaX;
        int adjY = this.targetY - deltaY;
        int row = pixelToRow(adjX, adjY);
        int col = pixelToCol(adjX, adjY);
        
        if (row >= 0 && row < this.mapWidth && col >= 0 && col < this.mapHeight) {
            this.targetX -= deltaX;
            this.targetY -= deltaY;
        }
    }
    
    @Override
	public final void onMove(int x, int y)
    {
    }
    
    @Override
	public final int getType() {
        return 2;
    }
    
    /**
     * Centres the camera on a tile, moves the selection marker there and queues its visible tiles.
     * The coordinates are clamped through setCursor first, so out-of-range input focuses the
     * nearest edge tile.
     */
    public final void focusTile(int tileY, int tileX) {
    	
        this.setCursor(tileY, tileX);
        int screenX = tileToScreenX(this.cursorCol, this.cursorRow);
        int screenY = tileToScreenY(this.cursorCol, this.cursorRow);
        this.targetX = screenX;
        this.targetY = screenY;
        this.updateSelection(this.cursorCol, this.cursorRow);
        this.offsetX = this.baseOffsetX;
        this.offsetY = this.baseOffsetY;
        // Within six tiles of an edge counts as near it; these tests use cursorCol against
        // mapWidth and cursorRow against mapHeight.
        boolean isLeftEdge = this.cursorCol < 6;
        boolean isTopEdge = this.cursorRow < 6;
        boolean isRightEdge = this.cursorCol + 6 > this.mapWidth;
        boolean isBottomEdge = this.cursorRow + 6 > this.mapHeight;
        
        // Only the four corner combinations shift the view, by one tile height or width, and the
        // first matching test wins; a single edge leaves the centred offsets unchanged.
        if (isLeftEdge && isTopEdge) {
            this.offsetY -= 108;
        } else if (isRightEdge && isBottomEdge) {
            this.offsetY += 108;
        } else if (isTopEdge && isRightEdge) {
            this.offsetX -= 214;
        } else if (isLeftEdge && isBottomEdge) {
            this.offsetX += 214;
        }
       
        pendingRequests.add(this.collectVisibleTiles());
    }
    
    public final Bitmap getTileBitmap(int row, int col) {
        return this.getMapTile(this.terrain[row][col]);
    }
    
    @Override
	public final void update() {
        // Steps every nuclear badge animation once per update.
        final int size = this.tileStates.size();
        
        for (int idx = 0; idx < size; idx++) {
            ((BadgeRenderer)this.tileStates.valueAt(idx)).update();
        }
    }
    
    @Override
	public final void onTick() {
        if (this.touchPending) {
            // The visible tiles are queued only after a full second with no new finger lift, so a
            // drag produces one request.
            if (System.currentTimeMillis() - this.lastTouchTime > 1000L) {
                pendingRequests.add(this.collectVisibleTiles());
                this.touchPending = false;
            }
            
            // While a touch is pending, the map scene button gets the view and cursor on every
            // tick.
            MainUiManager.getInstance().mapSceneButton.setPoints(this.viewRow, this.viewCol,
            		this.cursorRow, this.cursorCol, this.mapWidth, this.mapHeight);
        }
        
        if (pendingRequests.size() > 0) {
            this.handler.post(this.loadTask);
        }
        
        if (tileBatches.size() > 0) {
            // One batch per tick spreads the merge work over several ticks.
            MapCell[] cellArray = (MapCell[])tileBatches.poll();
            
            if (cellArray != null) {
                int length = cellArray.length;
                
                // Cache full: keep only the tiles still on screen
                if (this.tileMap.size() + length >= 500) {
                    // Badges are released before the cache is emptied; then the backed-up cells
                    // and their nuclear states are restored, so the tiles around the last view
                    // stay drawn.
                    this.tileMap.clear();
                    final int stateCount = this.tileStates.size();
                    for (int idx = 0; idx < stateCount; idx++) {
                        ((BadgeRenderer)this.tileStates.valueAt(idx)).release();
                    }
                    this.tileStates.clear();
                    this.tileMap.putAll(this.tileBackup);
                    Enumeration keys = this.tileBackup.keys();
                    
                    while (keys.hasMoreElements()) {
                        Integer cellKey = (Integer)keys.nextElement();
                        this.initNuclearState(cellKey, (MapCell)this.tileBackup.get(cellKey));
                    }
                }
                
                for (int idx = 0; idx < length; idx++) {
                    MapCell cell = cellArray[idx];
                    // The key is posY*mapHeight + posX; a cell already cached under that key is
                    // replaced.
                    int cellKey = cell.posY * this.mapHeight + cell.posX;
                    this.tileMap.put(cellKey, cell);
                    this.initNuclearState(Integer.valueOf(cellKey), cell);
                }
            }
        }
    }
    
    @Override
	public final void endTouch() {
    }

    @Override
	public final void onFling(int velocityX, int velocityY) {
    }

    @Override
	public final void onCancel() {
    }
    
    @Override
	public final void onResume() {
    }
    
    /**
     * Caches by resource id; a null load is stored too, and because get returns null for it, the
     * load is retried on the next call.
     */
    private Bitmap loadTileBitmap(int resourceId) {
        Bitmap bitmap = (Bitmap)tileBitmapCache.get(resourceId);
        
        if (bitmap == null) {
            bitmap = ImageLoader.loadResource(resourceId);
            tileBitmapCache.put(resourceId, bitmap);
        }
        
        return bitmap;
    }
    
    /**
     * A renderer is created only for nuclear cells with a player and a non-zero status. Status 2
     * sets badge state 2, and status 1 sets state 1 only when the fresh renderer's state is not 0.
     * fame sets the badge timer.
     */
    private void initNuclearState(Integer cellKey, MapCell cell) {
        if (cell.type == ObjectType.NUCLEAR) {
            NuclearCell nuclearCell = (NuclearCell)cell;
            
            if (nuclearCell.hasPlayer && nuclearCell.status != 0) {
                BadgeRenderer badgeRenderer = new BadgeRenderer();
                
                if (nuclearCell.status == 2) {
                    badgeRenderer.setState(2);
                } else if (nuclearCell.status == 1 && badgeRenderer.getState() != 0) {
                    badgeRenderer.setState(1);
                }
                
                badgeRenderer.setTimerMs(nuclearCell.fame);
                this.tileStates.put(cellKey, badgeRenderer);
            }
        }
    }
    
    /**
     * Drops the cached cells at the given tile and at the current view tile, so both are fetched
     * again when they are next requested, and saves the tile in the player report that onShow
     * focuses on.
     */
    public final void clearTile(int tileY, int tileX) {
        if (tileX >= 0 && tileX < this.mapWidth && tileY >= 0 && tileY < this.mapHeight) {
            int cellKey = this.mapHeight * tileX + tileY;
            
            if (this.tileMap.containsKey(cellKey)) {
                this.tileMap.remove(Integer.valueOf(cellKey));
            }
            
            cellKey = this.viewCol * this.mapHeight + this.viewRow;
            
            if (this.tileMap.containsKey(cellKey)) {
                this.tileMap.remove(Integer.valueOf(cellKey));
            }
            
            // findPlayerById must return a report here, because its fields are written without a
            // check.
            ReportItem report = ((PlayerListResponse)NetworkManager.getInstance().createRequest(2001)).findPlayerById(GlobalConfig.lastSyncTime);
            report.kind = tileY;
            report.result = tileX;
        }
    }
    
    /**
     * Requests fresh data for the target and the current view tile if they are cached, saves the
     * target in the player report, then focuses the camera there and makes it the view.
     */
    public final void selectTile(int tileY, int tileX) {
        if (tileX >= 0 && tileX < this.mapWidth && tileY >= 0 && tileY < this.mapHeight) {
            Vector vector = new Vector();
            int cellKey = this.mapHeight * tileX + tileY;
            
            if (this.tileMap.containsKey(cellKey)) {
                vector.add(Integer.valueOf(cellKey));
            }
            
            cellKey = this.viewCol * this.mapHeight + this.viewRow;
            
            if (this.tileMap.containsKey(cellKey)) {
                vector.add(Integer.valueOf(cellKey));
            }
            
            if (vector.size() > 0) {
                ((FieldListProtocol)NetworkManager.getInstance().createRequest(15001)).setIds(vector);
                NetworkManager.getInstance().sendByIds(this, new int[] { 15001 });
            }
            
            ReportItem report = ((PlayerListResponse)NetworkManager.getInstance().createRequest(2001)).findPlayerById(GlobalConfig.lastSyncTime);
            report.kind = tileY;
            report.result = tileX;
            this.focusTile(tileY, tileX);
            this.setView(tileY, tileX);
        }
    }
    
    /**
     * Asks the server again for one tile, and only when that tile is already cached.
     */
    public final void requestTileInfo(int tileY, int tileX) {
        if (tileX >= 0 && tileX < this.mapWidth && tileY >= 0 && tileY < this.mapHeight) {
            Vector vector = new Vector();
            int cellKey = this.mapHeight * tileX + tileY;
           
            if (this.tileMap.containsKey(cellKey)) {
                vector.add(Integer.valueOf(cellKey));
            }
            
            if (vector.size() > 0) {
                ((FieldListProtocol)NetworkManager.getInstance().createRequest(15001)).setIds(vector);
                NetworkManager.getInstance().sendByIds(this, new int[] { 15001 });
            }
        }
    }
    
    /**
     * Both divisions truncate before halving: x 321, y 378 give 378/54 = 7 and 321/107 = 3, so
     * column (7+3)*0.5 = 5 and, in pixelToRow, row (7-3)*0.5 = 2, reversing the tileToScreenX
     * example.
     */
    private static int pixelToCol(int x, int y) {
        return (int)(0.5F * (y / 54 + x / 107));
    }
    
    private static int pixelToRow(int x, int y) {
        return (int)(0.5F * (y / 54 - x / 107));
    }
    
    // Barycentric test: true when the point lies strictly inside the triangle
    private static boolean isInTriangle(int px, int py, int[] tx, int[] ty) {
        // u weights the edge to the third vertex and v the edge to the second. Points on an edge
        // fail the strict tests, so a tap exactly on a boundary keeps the centre diamond.
        float dx = (float)(px - tx[0]);
        float dy = (float)(py - ty[0]);
        float v0x = (float)(tx[1] - tx[0]);
        float v0y = (float)(ty[1] - ty[0]);
        float v1x = (float)(tx[2] - tx[0]);
        float v1y = (float)(ty[2] - ty[0]);
        float dot00 = v1x * v1x + v1y * v1y;
        float dot01 = v1x * v0x + v1y * v0y;
        float dot02 = v1x * dx + v1y * dy;
        float dot11 = v0x * v0x + v0y * v0y;
        float dot12 = dx * v0x + dy * v0y;
        float invDenom = 1.0F / (dot00 * dot11 - dot01 * dot01);
        float u = (dot11 * dot02 - dot01 * dot12) * invDenom;
        float v = (dot00 * dot12 - dot01 * dot02) * invDenom;
        return u > 0.0F && v > 0.0F && u + v < 1.0F;
    }
    
    private void loadMap() {
        AssetArchive archive = AssetArchive.open(GameActivity.instance);
        // Login type 1 reads map/world.bin; any other type reads map/map.bin.
        DataInputStream input = archive.openFile(GlobalConfig.loginType == 1 ? "map/world.bin" : "map/map.bin");
        short width = 0;
        short height = 0;
        byte[][] tiles = null;
        
        try
        {
            width = input.readShort();
            height = input.readShort();
            int[] dims = new int[] { width, height };
            // Creates byte[width][height], filled with the first index outer, to match the read
            // loop below.
            tiles = (byte[][])Array.newInstance(Byte.TYPE, dims);
            
            for (int x = 0; x < width; x++)
            {
                for (int y = 0; y < height; y++)
                {
                    tiles[x][y] = input.readByte();
                }
            }
        }
        catch (IOException ex) {}
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException ex) {
                }
            }
            
            if (archive != null) {
                archive.close();
            }
        }
        
        this.mapWidth = width;
        this.mapHeight = height;
        this.terrain = tiles;
        // Centres one tile on the screen: 1280 by 720 gives (1280-214)>>1 = 533 and (720-108)>>1 =
        // 306.
        this.baseOffsetX = ScreenConfig.screenMax - 214 >> 1;
        this.baseOffsetY = ScreenConfig.screenMin - 108 >> 1;
        this.offsetX = this.baseOffsetX;
        this.offsetY = this.baseOffsetY;
        this.needsRebuild = true;
    }
    
    public final void reload() {
        // loadMap sets the flag back to true once it has finished reading the map.
        this.needsRebuild = false;
        this.loadMap();
    }
    
    /**
     * Returns the terrain bitmap under the unit held by the 15002 request, indexed posY first.
     */
    public final Bitmap getCursorBitmap() {
        MapUnit unit =  ((UnitCommandProtocol)NetworkManager.getInstance().createRequest(15002)).command;
        return getTileBitmap(unit.posY, unit.posX);
    }
    
    private void scheduleRefresh() {
        this.handler.post(this.updateTask);
    }
    
    /**
     * Stores only the selected tile's map-pixel corner, which draw offsets to place the flame
     * marker.
     */
    private void updateSelection(int row, int col) {
        this.selectedScreenX = tileToScreenX(row, col);
        this.selectedScreenY = tileToScreenY(row, col);
    }
    
    /**
     * Clamps the row into 0..mapHeight-1 and the column into 0..mapWidth-1 before publishing them
     * to the map scene button together with the current view.
     */
    private void setCursor(int row, int col) {
        if (row < 0) {
            row = 0;
        }
        
        if (row >= this.mapHeight) {
            row = this.mapHeight - 1;
        }
        
        if (col < 0) {
            col = 0;
        }
        
        if (col >= this.mapWidth) {
            col = this.mapWidth - 1;
        }
        
        this.cursorRow = row;
        this.cursorCol = col;
        MainUiManager.getInstance().mapSceneButton.setPoints(this.viewRow, this.viewCol,
        		this.cursorRow, this.cursorCol, this.mapWidth, this.mapHeight);
    }
    
    /**
     * Same clamping as setCursor, applied to the view position; the cursor is published unchanged
     * along with it.
     */
    private void setView(int row, int col) {
        if (row < 0) {
            row = 0;
        }
        
        if (row >= this.mapHeight) {
            row = this.mapHeight - 1;
        }
        
        if (col < 0) {
            col = 0;
        }
        
        if (col >= this.mapWidth) {
            col = this.mapWidth - 1;
        }
        
        this.viewRow = row;
        this.viewCol = col;
        MainUiManager.getInstance().mapSceneButton.setPoints(this.viewRow, this.viewCol,
        		this.cursorRow, this.cursorCol, this.mapWidth, this.mapHeight);
    }
}
