/*
 * Runs the start-up splash. A logo fades in, holds and fades out; then a centred background shows
 * a plane looping along a waypoint path while two streams of bullets fire, with an animated icon
 * and status text near the bottom. initialize must run first, because it creates the paint that
 * draw uses and enters phase 1; onShow loads the bitmaps and precomputes every plane and bullet
 * position. update moves through the phases by elapsed time, and draw renders the current phase
 * from shared fields. Leaving phase 1 posts a task that closes the game context, and the end of
 * phase 4 asks the activity to show the main menu.
 */
package com.belleria.war2victory.activity.splash;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.common.Closeable2;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.UiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class SplashView extends SplashScene {

    /**
     * Set by every constructor and read by the static loader, so a SplashView must exist before
     * any bitmap is loaded.
     */
    private static AssetManager assets;

    /**
     * Plane waypoints relative to the background's top-left corner. onShow adds the centring offset
     * and interpolates between them.
     */
    public static final float[][] flightPoints = new float[][] {
        {426,  202},

        {467, 221},
        {481, 223},

        {450, 234},
        {433, 226},

        {463, 221},
    };

    /**
     * Start and end points of the left bullet stream, in background coordinates like flightPoints.
     */
    public static final float[][] bulletPathA = new float[][] {
        {869, 422},
        {-101, 92},
    };

    /**
     * Start and end points of the right bullet stream.
     */
    public static final float[][] bulletPathB = new float[][] {
        {594, 547},
        {-245, 257},
    };

    /**
     * When true, draw skips both the tip icon and the tip text.
     */
    protected static boolean textHidden = false;

    /**
     * Every drawing step uses this paint, and draw ignores the paint passed to it, so initialize
     * must create this one before the first draw.
     */
    protected Paint paint;

    protected Bitmap belleriaLogo;

    protected Bitmap background;

    protected Bitmap plane;

    protected Bitmap bullet;

    /**
     * Time of the first phase 1 update, 0 until then; the logo fade timings count from it.
     */
    protected long startTime;

    protected String tipText;

    /**
     * Current stage: 1 is the logo fade, 3 waits for a reload, 4 is a short dim, and 5 is idle
     * after the main menu was requested.
     */
    protected int phase;

    /**
     * When true, draw paints only the black fill and returns.
     */
    protected boolean animationDone;

    /**
     * Logo alpha for phase 1, kept between 0 and 255; in phase 4 update lowers it toward 180.
     */
    protected int alpha;

    // Position of the tip icon.
    int tipTextY;

    int tipTextX;

    /**
     * Top-left corner of the background bitmap, computed on the first phase 3 to 5 draw; -1 means
     * it is not computed yet.
     */
    int logoY = -1;

    int logoX = -1;

    /**
     * Origin of the tip text baseline, computed together with the icon position on first use; -1
     * means not yet computed.
     */
    private int tipY = -1;

    private int tipX = -1;

    // The points of the plane's flight path.
    private ArrayList planePositions;

    /**
     * The left stream's 20 precomputed positions; bulletPositionsB holds the right stream's.
     */
    private ArrayList bulletPositionsA;

    private ArrayList bulletPositionsB;

    /**
     * One FrameCounter for each left bullet fired in the current pass, never more than 4.
     */
    private ArrayList leftBullets;

    private ArrayList rightBullets;

    /**
     * Index into planePositions, from 0 to 72; once the first pass ends it wraps back to 15.
     */
    private int planeIndex;

    /**
     * Shift that centres the background on the screen; it is added to every waypoint.
     */
    private int offsetX;

    private int offsetY;

    // The tip icon list.
    private Bitmap[] frames;

    /**
     * Counts from 0 to 15, and frames[frameIndex / 2] picks the icon, so each icon shows for two
     * draws; for example, 5 selects frames[2].
     */
    private int frameIndex;

    /**
     * Start time of phase 4, 0 until its first update.
     */
    private long pauseStart;

    /**
     * Created on the constructing thread, so posted tasks run later on that thread's looper, not
     * inside update.
     */
    private final Handler handler;

    /**
     * Rotation in degrees, stepped by 10 on each update and wrapped back to 0 at 360.
     */
    private float angle;

    /**
     * Screen long side divided by the 1280-pixel design width; for example, 1920 gives 1.5.
     */
    private final float scale;

    public SplashView(Closeable2 context) {
        super(context);
        SplashView.assets = GameActivity.instance.getAssets();
        this.handler = new Handler();
        this.angle = 0.0F;
        this.scale = ScreenConfig.screenMax / 1280.0F;
    }

    /**
     * Reads assets/splash/<name>.png. An IOException is printed and yields null, and decodeStream
     * can also return null for data it cannot decode.
     */
    private static Bitmap loadSplashBitmap(String name) {
        Bitmap bitmap = null;

        try {
            InputStream input = SplashView.assets.open("splash/" + name + ".png");
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Only 1, 3 and 4 change the phase and every other value is ignored, which is why update
     * assigns phase 5 directly.
     */
    private void setPhase(int newPhase) {
        switch (newPhase) {
            case 1:
                this.phase = newPhase;
                break;

            case 3:
                this.phase = newPhase;
                // The task runs later on the handler's thread; the fall-through below then stores
                // the same value 3 again.
                this.handler.post(new SplashPhaseTask(this));
                // Falls through.

            case 4:
                this.phase = newPhase;
                break;

            default:
                break;
        }
    }

    /**
     * Sets the fixed tip colour on the shared paint and draws only non-null text, so a null tip
     * just recolours the paint.
     */
    private static void drawTip(Canvas canvas, Paint paint, String tip, int x, int y) {
        int textColor = Color.rgb(0xD9, 0xF4, 0xE7);
        paint.setColor(textColor);
        if (tip != null) {
            canvas.drawText(tip, x, y, paint);
        }
    }

    /**
     * Loads the bitmaps when the splash becomes the current scene.
     */
    @Override
    public final void onShow() {
        // The background must decode, because its width and height are read below to centre the
        // scene.
        belleriaLogo = loadSplashBitmap("belleria");
        background = loadSplashBitmap("bg");
        plane = loadSplashBitmap("plane");
        bullet = loadSplashBitmap("bullet");
        
        // Loads all the tip icons.
        frames = new Bitmap[16];
        // Fills slots 0 to 15 from the 16 consecutive resource ids that start at
        // DrawableIds.loadingIconFirstFrame.
        for (int i = DrawableIds.loadingIconFirstFrame; i < DrawableIds.loadingIconFirstFrame + 16; ++i) {
            frames[i - DrawableIds.loadingIconFirstFrame] = ImageLoader.loadResource(i);
        }

        // Bullets currently in flight.
        this.leftBullets = new ArrayList();
        this.rightBullets = new ArrayList();

        // For example, a 1280-wide screen and a 1000-wide background give offsetX = 140.
        offsetX = (ScreenConfig.screenMax - background.getWidth()) / 2;
        offsetY = (ScreenConfig.screenMin - background.getHeight()) / 2;

        // 73 points along the flight points, interpolated between each pair.
        planePositions = new ArrayList(73);
        // Indices 0, 16, 31, 52, 64 and 72 sit exactly on waypoints 0 to 5, and the segments
        // between them are split into 16, 15, 21, 12 and 8 steps. For example, f = 8 gives x =
        // (467 - 426) / 16 * 8 + 426 = 446.5 and y = (221 - 202) / 16 * 8 + 202 = 211.5, before
        // the offsets are added.
        for (int f = 0; f < 73; ++f) {
            if (f == 0) {
                planePositions.add(new SplashPoint(flightPoints[0][0] + offsetX,
                        flightPoints[0][1] + offsetY));
            } else if ((f > 0) && (f < 16)) {
                float x = (flightPoints[1][0] - flightPoints[0][0]) / 16.0F * f
                        + offsetX + flightPoints[0][0];
                float y = (flightPoints[1][1] - flightPoints[0][1]) / 16.0F * f
                        + offsetY + flightPoints[0][1];
                planePositions.add(new SplashPoint(x, y));
            } else if (f == 16) {
                planePositions.add(new SplashPoint(flightPoints[1][0] + offsetX,
                        flightPoints[1][1] + offsetY));
            } else if ((f > 16) && (f < 31)) {
                float x = (flightPoints[2][0] - flightPoints[1][0]) / 15.0F * (f - 16)
                        + offsetX + flightPoints[1][0];
                float y = (flightPoints[2][1] - flightPoints[1][1]) / 15.0F * (f - 16)
                        + offsetY + flightPoints[1][1];
                planePositions.add(new SplashPoint(x, y));
            } else if (f == 31) {
                planePositions.add(new SplashPoint(flightPoints[2][0] + offsetX,
                        flightPoints[2][1] + offsetY));
            } else if ((f > 31) && (f < 52)) {
                float x = (flightPoints[3][0] - flightPoints[2][0]) / 21.0F * (f - 31)
                        + offsetX + flightPoints[2][0];
                float y = (flightPoints[3][1] - flightPoints[2][1]) / 21.0F * (f - 31)
                        + offsetY + flightPoints[2][1];
                planePositions.add(new SplashPoint(x, y));
            } else if (f == 52) {
                planePositions.add(new SplashPoint(flightPoints[3][0] + offsetX,
                        flightPoints[3][1] + offsetY));
            } else if ((f > 52) && (f < 64)) {
                float x = (flightPoints[4][0] - flightPoints[3][0]) / 12.0F * (f - 52)
                        + offsetX + flightPoints[3][0];
                float y = (flightPoints[4][1] - flightPoints[3][1]) / 12.0F * (f - 52)
                        + offsetY + flightPoints[3][1];
                planePositions.add(new SplashPoint(x, y));
            } else if (f == 64) {
                planePositions.add(new SplashPoint(flightPoints[4][0] + offsetX,
                        flightPoints[4][1] + offsetY));
            } else if ((f > 64) && (f < 72)) {
                float x = (flightPoints[5][0] - flightPoints[4][0]) / 8.0F * (f - 64)
                        + offsetX + flightPoints[4][0];
                float y = (flightPoints[5][1] - flightPoints[4][1]) / 8.0F * (f - 64)
                        + offsetY + flightPoints[4][1];
                planePositions.add(new SplashPoint(x, y));
            } else if (f >= 72) {
                planePositions.add(new SplashPoint(flightPoints[5][0] + offsetX,
                        flightPoints[5][1] + offsetY));
            }
        }

        // 20 points along each bullet path.
        bulletPositionsB = new ArrayList(20);
        bulletPositionsA = new ArrayList(20);
        // Index 0 is each path's start, and each later index moves 1/20 of the way, so index 19
        // stops 19/20 of the way to the end point. For example, on path A b = 10 gives x = (-101 -
        // 869) / 20 * 10 + 869 = 384 and y = 257, before the offsets are added.
        for (int b = 0; b < 20; ++b) {
            if (b == 0) {
                bulletPositionsB.add(new SplashPoint(bulletPathB[0][0] + offsetX,
                        bulletPathB[0][1] + offsetY));
                bulletPositionsA.add(new SplashPoint(bulletPathA[0][0] + offsetX,
                        bulletPathA[0][1] + offsetY));
            } else if ((b > 0) && (b < 20)) {
                float xB = (bulletPathB[1][0] - bulletPathB[0][0]) / 20.0F * b
                        + offsetX + bulletPathB[0][0];
                float yB = (bulletPathB[1][1] - bulletPathB[0][1]) / 20.0F * b
                        + offsetY + bulletPathB[0][1];
                bulletPositionsB.add(new SplashPoint(xB, yB));
                float xA = (bulletPathA[1][0] - bulletPathA[0][0]) / 20.0F * b
                        + offsetX + bulletPathA[0][0];
                float yA = (bulletPathA[1][1] - bulletPathA[0][1]) / 20.0F * b
                        + offsetY + bulletPathA[0][1];
                bulletPositionsA.add(new SplashPoint(xA, yA));
            } else if (b >= 20) {
                bulletPositionsB.add(new SplashPoint(bulletPathB[1][0] + offsetX,
                        bulletPathB[1][1] + offsetY));
                bulletPositionsA.add(new SplashPoint(bulletPathA[1][0] + offsetX,
                        bulletPathA[1][1] + offsetY));
            }
        }
    }

    /**
     * Touches have no effect during the splash.
     */
    public final void onTouchDown(int x, int y) {
    }

    /**
     * Paints black every frame, then draws the logo in phase 1, or the background, plane, bullets
     * and tip in phases 3 to 5. Each phase 3 to 5 draw also moves the plane and the bullets one
     * step, so their speed follows the draw rate.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        GameActivity activity = GameActivity.instance;
        // Resets the alpha on every frame, because phase 1 sets the logo alpha and the later
        // phases draw at full opacity.
        this.paint.setAlpha(0xFF);
        canvas.drawColor(Color.BLACK);
        if (animationDone) {
            return;
        }

        switch (phase) {
            // Logo fade.
            case 1: {
                // If the logo failed to load or is no longer usable, it is skipped and only the
                // black fill shows.
                if (!BitmapUtil.isUsable(belleriaLogo)) {
                    break;
                }

                // Here background and foreground hold the screen's long and short sides, which are
                // used to centre the logo.
                int background = ScreenConfig.screenMax;
                int foreground = ScreenConfig.screenMin;
                this.paint.setAlpha(alpha);

                // Scales the logo from the 1280-wide design size.
                float factor = background / 1280.0F;
                // Scaling about the screen centre keeps the centred logo centred; for example, a
                // 1920-wide screen scales it by 1.5.
                canvas.scale(factor, factor, background >> 1, foreground >> 1);

                int x = (background - belleriaLogo.getWidth()) >> 1;
                int y = (foreground - belleriaLogo.getHeight()) >> 1;

                canvas.drawBitmap(belleriaLogo, x, y, this.paint);
                break;
            }

            case 3:
            case 4:
            case 5: {
                canvas.scale(this.scale, this.scale, ScreenConfig.screenMax >> 1,
                        ScreenConfig.screenMin >> 1);

                // Computed once, with the same centring as offsetX and offsetY, so the precomputed
                // plane and bullet points line up with the background.
                if (logoX == -1) {
                    logoX = (ScreenConfig.screenMax - background.getWidth()) >> 1;
                    logoY = (ScreenConfig.screenMin - background.getHeight()) >> 1;
                }

                canvas.drawBitmap(background, logoX, logoY, this.paint);

                // The plane path.
                SplashPoint point = (SplashPoint) planePositions.get(planeIndex);
                canvas.drawBitmap(plane, point.x, point.y, this.paint);
                // Bullets fire only while the plane is at indices 15 to 43. Each side gets a new
                // counter whenever (planeIndex - 15) / 3 reaches the list size, so at most 4 start
                // per side, at indices 15, 18, 21 and 24.
                if ((planeIndex >= 15) && (planeIndex < 44)) {
                    if (leftBullets.size() < 4) {
                        if (((planeIndex - 15) / 3) >= leftBullets.size()) {
                            leftBullets.add(new FrameCounter());
                        }
                    }

                    if (rightBullets.size() < 4) {
                        if (((planeIndex - 15) / 3) >= rightBullets.size()) {
                            rightBullets.add(new FrameCounter());
                        }
                    }

                    // Each live counter draws its bullet at path point count and then advances, so
                    // a bullet is drawn for 20 frames; the fourth, started at 24, draws its last
                    // point at 43.
                    Iterator<FrameCounter> it = leftBullets.iterator();
                    while (it.hasNext()) {
                        FrameCounter frameCounter = (FrameCounter) it.next();
                        // Finished counters stay in the list, so the size cap keeps holding until
                        // the clear at index 44.
                        if (frameCounter.finished) {
                            continue;
                        }

                        if (frameCounter.count < 20) {
                            point = (SplashPoint) bulletPositionsA.get(frameCounter.count);
                            canvas.drawBitmap(bullet, point.x, point.y, this.paint);
                        }

                        frameCounter.advance();
                    }

                    // The right stream uses path B in the same way.
                    it = rightBullets.iterator();
                    while (it.hasNext()) {
                        FrameCounter frameCounter = (FrameCounter) it.next();
                        if (frameCounter.finished) {
                            continue;
                        }

                        if (frameCounter.count < 20) {
                            point = (SplashPoint) bulletPositionsB.get(frameCounter.count);
                            canvas.drawBitmap(bullet, point.x, point.y, this.paint);
                        }

                        frameCounter.advance();
                    }
                } else if (planeIndex == 44) {
                    leftBullets.clear();
                    rightBullets.clear();
                }

                // After index 72 the plane restarts at 15, not 0, so the opening stretch of the
                // path plays only once and each loop enters the firing window at once.
                ++planeIndex;
                if (planeIndex >= 73) {
                    planeIndex = 15;
                }

                // The tip string.
                if (!SplashView.textHidden) {
                    // Draws the tip icon.
                    Bitmap frame = frames[frameIndex / 2];

                    // Computed once from the current frame's size. The icon sits 32 px in from the
                    // background's left and bottom edges, and the text starts 32 px to the right
                    // of the icon, with its baseline half the text size below the icon's middle.
                    if (tipX == -1) {
                        tipTextX = logoX + 32;
                        tipTextY = (logoY + background.getHeight()) - frame.getHeight() - 32;
                        tipX = tipTextX + frame.getWidth() + 32;
                        tipY = tipTextY + frame.getHeight() / 2
                                + (int) this.paint.getTextSize() / 2;
                    }

                    canvas.drawBitmap(frame, tipTextX, tipTextY, this.paint);

                    // Advances the bit map index.
                    ++frameIndex;
                    if (frameIndex >= 16) {
                        frameIndex = 0;
                    }

                    // Checked in priority order: a pending reload shows the reload tip, a finished
                    // initialization draws no text, an update wait shows the activity's status
                    // text, and otherwise the loading tip shows.
                    if (GameActivity.needsReload) {
                        String reloadTip = activity.getResources().getString(
                                StringIds.reloadTip);
                        SplashView.drawTip(canvas, this.paint, reloadTip, tipX, tipY);
                    } else if (activity.initialized) {
                        SplashView.drawTip(canvas, this.paint, null, tipX, tipY);
                    } else if (activity.waitingForUpdate) {
                        tipText = activity.statusText;
                        SplashView.drawTip(canvas, this.paint, tipText, tipX, tipY);
                    } else {
                        tipText = activity.getString(StringIds.loadingTip);
                        SplashView.drawTip(canvas, this.paint, tipText, tipX, tipY);
                    }
                }

                break;
            }
        }
    }

    /**
     * Returns false, so the splash never consumes a raw touch event.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Recycles the bitmaps once another scene has replaced the splash.
     */
    @Override
    public final void onHide() {
        // After this the bitmaps cannot be drawn, so onShow must run again before phases 3 to 5
        // are drawn; phase 1 checks the logo with BitmapUtil.isUsable.
        UiUtils.recycleBitmap(belleriaLogo);
        UiUtils.recycleBitmap(background);
        UiUtils.recycleBitmap(plane);
        UiUtils.recycleBitmap(bullet);
        UiUtils.recycleBitmaps(frames);
    }

    public final void onTouchMove(int x, int y) {
    }

    /**
     * Moves through the phases by wall-clock time: phase 1 fades the logo over 3 s, phase 3 waits
     * for GameActivity.needsReload, and phase 4 dims for about 550 ms before requesting the main
     * menu. Alpha changes by a fixed step on each call, not each millisecond.
     */
    @Override
    public final void update() {
        switch (phase) {
            case 1: {
                long current = System.currentTimeMillis();
                // The first call only records the start time and returns, so it also skips the
                // angle step below.
                if (startTime == 0) {
                    startTime = current;
                    return;
                } else if ((current - startTime) < 1000L) {
                    // Alpha rises 25 per call during the first second; starting from 0 it reaches
                    // 255 on the 11th call (250, then 275 clamped).
                    alpha += 25;
                    if (alpha > 0xFF) {
                        alpha = 0xFF;
                    }
                } else if ((current - startTime) < 2500L) {
                    alpha = 0xFF;
                } else if ((current - startTime) < 3000L) {
                    alpha -= 50;
                    if (alpha < 0) {
                        alpha = 0;
                    }
                } else {
                    // Restores full alpha and enters phase 3, which posts the task that closes the
                    // game context.
                    alpha = 0xFF;
                    setPhase(3);
                }

                break;
            }
            
            case 3: {
                // Stays in phase 3 until the activity flags a reload; clearing pauseStart makes
                // phase 4 time itself from its own first update.
                if (GameActivity.needsReload) {
                    alpha = 0xFF;
                    pauseStart = 0L;
                    setPhase(4);
                }

                break;
            }

            case 4: {
                long current = System.currentTimeMillis();
                // As in phase 1, the first call only records the start time and returns.
                if (pauseStart == 0L) {
                    pauseStart = current;
                    return;
                } else if ((current - pauseStart) < 50L) {
                    alpha = 0xFF;
                } else if ((current - pauseStart) < 550L) {
                    // Between 50 ms and 550 ms alpha drops 20 per call, but never below 180.
                    alpha -= 20;
                    if (alpha < 180) {
                        alpha = 180;
                    }
                } else {
                    // Phase 5 is assigned directly because setPhase ignores it; with no case for
                    // 5, later calls only turn the angle.
                    GameActivity.instance.postShowMainMenu();
                    phase = 5;
                }

                break;
            }
        }

        // For example, 36 calls make one full turn from 0 through 350 degrees and back to 0.
        this.angle += 10.0F;
        if (this.angle >= 360.0F) {
            this.angle = 0.0F;
        }
    }

    @Override
    public final void initialize() {
        // Creates the paint that draw relies on. Each call resets the timing and restarts at phase
        // 1, but leaves alpha and the plane and frame indices as they were.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("SANS_SERIF", Typeface.ITALIC));
        paint.setColor(-2493209);
        paint.setTextSize(35.0F);
        phase = 0;
        startTime = 0L;
        animationDone = false;
        setPhase(1);
    }
}
