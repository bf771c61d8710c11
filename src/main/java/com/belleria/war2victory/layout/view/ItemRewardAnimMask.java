package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.UiUtils;

public class ItemRewardAnimMask extends LinearLayout {
	private final static int frameIds[] = {
			DrawableIds.rewardFrame1,
			DrawableIds.rewardFrame2,
			DrawableIds.rewardFrame3,
			DrawableIds.rewardFrame4,
			DrawableIds.rewardFrame5,
			DrawableIds.rewardFrame6,
			DrawableIds.rewardFrame7,
			DrawableIds.rewardFrame8
	};

	private int viewWidth, viewHeight;
	private int animTime = 0;
	private int targetWidth, targetHeight;
	private int anchorX, anchorY;
	private int bottomY;

	/** 光圈效果Bitmap*/
	private Bitmap wheelBitmap;
	/** 光圈效果Bitmap的绘制位置*/
	private int wheelX, wheelY;
	private int wheelAngle = 0;
	private Matrix wheelMatrix;

	/** 闪耀效果Bitmap*/
	private Bitmap spokeBitmap;
	/** 闪耀效果Bitmap的绘制位置*/
	private int spokeX, spokeY;
	/** 闪耀效果Bitmap的旋转角度*/
	private int spokeAngle = 0;
	/** 闪耀效果Bitmap的Matrix*/
	private Matrix spokeMatrix;

	/** 光圈效果绘制的中心*/
	private int centerX, centerY;

	/** 点点效果的Bitmap*/
	private Bitmap particleBitmap;
	private Paint particlePaint;
	private float scale;

	/** 显示的标签*/
	private String text;
	private Paint textPaint;

	/** 物品获得的动画每一帧的Bitmap*/
	private Bitmap[] frames;
	/** 当前Bitmap的帧*/
	private int frameIndex;
	/** 用于控制动画帧绘制*/
	private Rect frameSrc;
	/** 用于控制动画帧绘制*/
	private Rect frameDst;

	private FadingSpinSprite[] particles;

	/** 目标动画显示的相对的View*/
	private View anchorView;
	/** 决定点点效果范围大小的View*/
	private View targetView;

	private boolean initialized = false;

	/**
	 * Guarded so that repeated calls load the bitmaps only once. It is skipped in the layout
	 * editor.
	 */
	private void init() {
		if (!initialized && !isInEditMode()) {
			initialized = true;
			frameIndex = 0;
			// Starting at 40 makes the first draw show one particle, since the particle count is
			// animTime / 40.
			animTime = 40;

			particleBitmap = ImageLoader.loadResource(DrawableIds.rewardParticle);
			particlePaint = new Paint();
			particlePaint.setAntiAlias(true);

			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setColor(getContext().getResources().getColor(ColorIds.rewardLabel));
			textPaint.setTextSize(UiUtils.dpToPx(20.0F));
			textPaint.setShadowLayer(1, 1, 1, 0xff000000);

			frameDst = new Rect();
			wheelMatrix = new Matrix();
			spokeMatrix = new Matrix();

			particles = new FadingSpinSprite[5];
			frames = new Bitmap[frameIds.length];
			for (int i = 0; i < frameIds.length; ++i) {
				frames[i] = ImageLoader.loadResource(frameIds[i]);
			}
			frameSrc = new Rect(0, 0, frames[0].getWidth(), frames[0].getHeight());

			wheelBitmap = ImageLoader.loadResource(DrawableIds.rewardWheel);
			spokeBitmap = ImageLoader.loadResource(DrawableIds.rewardSpoke);

			// A layout with willNotDraw set can skip draw(), so without this the overridden draw
			// would not run.
			setWillNotDraw(false);
		}
	}

	public ItemRewardAnimMask(Context context) {
		super(context);
		init();
	}

	public ItemRewardAnimMask(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ItemRewardAnimMask(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public final void beginAnimation() {
		animating = true;
		invalidate();
	}

	public final void setTargets(View a, View t) {
		anchorView = a;
		targetView = t;
	}

	public final void setLabel(String t) {
		text = t;
	}

	private boolean animating = false;
	@Override
	public void draw(Canvas canvas) {
		if (animating) {
			super.draw(canvas);

			// animTime rises by one per drawn frame and stops at 200. The particle count therefore
			// goes from 1 to 5 over 160 frames, matching the five slots in particles.
			if (animTime < 200) {
				animTime += 1;
			}

			int count = animTime / 40;
			for (int i = 0; i < count; ++i) {
				FadingSpinSprite sprite = particles[i];
				// Particles are created lazily, each inside the box from anchorX to anchorX +
				// targetWidth and from bottomY to bottomY + targetHeight.
				if (sprite == null) {
					int sourceLeft = anchorX;
					int sourceRight = sourceLeft + targetWidth;
					int sourceTop = bottomY;
					int sourceBottom = sourceTop + targetHeight;
					sprite = new FadingSpinSprite(sourceLeft, sourceRight, sourceTop, sourceBottom, particleBitmap, particlePaint);
					particles[i] = sprite;
				}

				sprite.draw(canvas);
			}

			canvas.save();
			// Clipping at bottomY hides the lower halves of the wheel and spoke, whose centers sit
			// on that line.
			canvas.clipRect(0, 0, viewWidth, bottomY);
			wheelMatrix.reset();
			wheelMatrix.postScale(scale, scale);
			wheelMatrix.postTranslate(wheelX, wheelY);
			// The bitmap is scaled and translated first, then rotated about the anchor's bottom
			// center, so it spins in place.
			wheelMatrix.postRotate(wheelAngle, centerX, centerY);
			canvas.drawBitmap(wheelBitmap, wheelMatrix, null);

			spokeMatrix.reset();
			spokeMatrix.postScale(scale, scale);
			spokeMatrix.postTranslate(spokeX, spokeY);
			spokeMatrix.postRotate(spokeAngle, centerX, centerY);
			canvas.drawBitmap(spokeBitmap, spokeMatrix, null);

			// The spoke turns 2 degrees per frame and the wheel 1 degree, and both wrap to 0 at
			// 360.
			spokeAngle += 2;
			if (spokeAngle >= 360) {
				spokeAngle = 0;
			}

			wheelAngle += 1;
			if (wheelAngle >= 360) {
				wheelAngle = 0;
			}
			canvas.restore();

			canvas.drawBitmap(frames[frameIndex], frameSrc, frameDst, null);
			if (!TextUtils.isEmpty(text)) {
				int x = viewWidth / 2;
				int y = anchorY + (bottomY - anchorY) / 2;
				canvas.drawText(text, x, y, textPaint);
			}

			// Frames advance one per draw, then hold on the last of the eight.
			if (frameIndex < frameIds.length - 1) {
				frameIndex += 1;
			}

			postInvalidateDelayed(30);
		} else {
			super.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (anchorView != null && targetView != null) {
			targetWidth = targetView.getWidth();
			targetHeight = targetView.getHeight();

			// Screen coordinates from getLocationOnScreen are used directly as canvas coordinates.
			final float maxWidthPadding = (anchorView.getWidth() - 50 * 2);
			final int anchorCenterX = anchorView.getWidth();
			int location[] = new int[2];
			anchorView.getLocationOnScreen(location);
			anchorX = location[0];
			anchorY = location[1];
			bottomY = anchorY + anchorView.getHeight();
			final int bottomLine = bottomY;

			int width = frames[0].getWidth();
			int height = frames[0].getHeight();
			float scaleX = maxWidthPadding / width;
			float scaleY = ((float)bottomLine / height);
			// The frame is fitted both to the anchor width less 100 px and to the height down to
			// bottomY. Example: anchor width 500, bottomY 600 and a 200x300 frame give scale 2.
			// Then left = (500 - 400) / 2 = 50, and frameDst spans 50 to 450 right of anchorX and
			// 10 to 610 vertically.
			float scale = Math.min(scaleX, scaleY);
			float withScale = width * scale;
			float heigthScale = height * scale;

			int left = (int) ((anchorCenterX - withScale) / 2);
			int top = (int) (bottomLine - heigthScale);
			frameDst.set(left + anchorX, top + 10, (int) (withScale + (left + anchorX)), bottomLine + 10);

			width = wheelBitmap.getWidth();
			height = wheelBitmap.getHeight();
			int swidth = spokeBitmap.getWidth();
			int sheight = spokeBitmap.getHeight();
			// The wheel is scaled to the anchor width and placed so its vertical center lies on
			// bottomLine. The spoke uses the same scale and is centered across the anchor.
			this.scale = anchorCenterX / (float) width;
			wheelX = anchorX;
			wheelY = (int) (bottomLine - height * this.scale / 2);

			spokeX = (int) (anchorX + (anchorCenterX - swidth * this.scale) / 2);
			spokeY = (int) (bottomLine - sheight * this.scale / 2);

			centerX = anchorX + anchorCenterX / 2;
			centerY = bottomLine;

			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}
}
