package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageLoader;

public class NewTaxationSeekBar extends View {
	
	private Paint textPaint;
	private Bitmap middleIcon;
	private Bitmap leftIcon;
	private Bitmap rightIcon;
	private String leftLabel;
	private String rightLabel;
	private String centerLabel;
	private int middleLabelWidth;
	private int rightLabelWidth;
	private int centerLabelWidth;
	private Bitmap thumbBitmap;
	private int thumbWidth;
	private int thumbHeight;
	private Bitmap trackBitmap;
	private int trackHeight;
	private Bitmap frameBitmap;
	private int frameHeight;
	private Bitmap fillBitmap;
	private int fillHeight;
	private Bitmap markerBitmap;
	private int markerBitmapHeight;
	
	private NinePatch trackPatch;
	private Rect trackRect;
	private NinePatch framePatch;
	private Rect frameRect;
	private NinePatch fillPatch;
	private Rect fillRect;
	private NinePatch markerPatch;
	private Rect markerRect;
	
	private PaintFlagsDrawFilter drawFilter;
	
	private int maxProgress;
	private int progress;
	private int initialProgress;
	private int markerWidth;
	private int thumbX;
	private int labelLineHeight;
	private int iconWidth;
	private int iconHeight;
	private int viewWidth;
	private int viewHeight;
	private int iconAreaHeight;
	
	private OnValueChangedListener listener;
	
	private boolean initialized = false;

	public NewTaxationSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NewTaxationSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public NewTaxationSeekBar(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		if (!initialized) {
			initialized = true;
			drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(25);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTypeface(Typeface.MONOSPACE);
			textPaint.setColor(getContext().getResources().getColor(ColorIds.taxationLabel));
			Paint.FontMetrics metrics = textPaint.getFontMetrics();
			// The label row runs from the font top to its descent plus 2 px. The icon area adds
			// the icon height and 6 px, and the bars sit below that area.
			labelLineHeight = (int) Math.ceil(metrics.descent - metrics.top) + 2;
			leftLabel = getContext().getString(StringIds.taxationLeftLabel);
			rightLabel = getContext().getString(StringIds.taxationRightLabel);
			centerLabel = getContext().getString(StringIds.taxationCenterLabel);
			middleLabelWidth = (int) textPaint.measureText(leftLabel);
			rightLabelWidth = (int) textPaint.measureText(rightLabel);
			centerLabelWidth = (int) textPaint.measureText(centerLabel);
			
			middleIcon = ImageLoader.loadResource(DrawableIds.taxationMiddleIcon);
			leftIcon = ImageLoader.loadResource(DrawableIds.taxationLeftIcon);
			rightIcon = ImageLoader.loadResource(DrawableIds.taxationRightIcon);
			iconWidth = middleIcon.getWidth();
			iconHeight = middleIcon.getHeight();
			iconAreaHeight = labelLineHeight + iconHeight + 6;
			
			thumbBitmap = ImageLoader.loadResource(DrawableIds.seekBarThumb);
			thumbWidth = thumbBitmap.getWidth();
			thumbHeight = thumbBitmap.getHeight();
			
			trackBitmap = ImageLoader.loadResource(DrawableIds.progressTrack);
			trackHeight = trackBitmap.getHeight();
			trackPatch = new NinePatch(trackBitmap, trackBitmap.getNinePatchChunk(), null);
			trackRect = new Rect();
			
			frameBitmap = ImageLoader.loadResource(DrawableIds.progressFrame);
			frameHeight = frameBitmap.getHeight();
			framePatch = new NinePatch(frameBitmap, frameBitmap.getNinePatchChunk(), null);
			frameRect = new Rect();
			
			fillBitmap = ImageLoader.loadResource(DrawableIds.progressFill);
			fillHeight = fillBitmap.getHeight();
			fillPatch = new NinePatch(fillBitmap, fillBitmap.getNinePatchChunk(), null);
			fillRect = new Rect();
			
			markerBitmap = ImageLoader.loadResource(DrawableIds.progressMarker);
			markerBitmapHeight = markerBitmap.getHeight();
			markerPatch = new NinePatch(markerBitmap, markerBitmap.getNinePatchChunk(), null);
			markerRect = new Rect();
		}
	}
	
	public final void setProgress(int value) {
		progress = value;
		// maxProgress must be non-zero. The thumb travels over the width less the thumb and marker
		// widths. Example: viewWidth 600, thumbWidth 40, markerWidth 100, maxProgress 100 and
		// value 50 give thumbX 230, frame 20 to 250, marker 250 to 350 and fill 250 to 580.
		thumbX = (viewWidth - thumbWidth - markerWidth) * value / maxProgress;
		int top = viewHeight - iconAreaHeight;
		// Each rectangle is centered vertically in the space below the icon area, as (top ±
		// height) / 2 + iconAreaHeight.
		frameRect.set(thumbWidth / 2, (top - frameHeight) / 2 + iconAreaHeight, thumbX + thumbWidth / 2, (top + frameHeight) / 2 + iconAreaHeight);
		fillRect.set(thumbX + thumbWidth / 2, (top - fillHeight) / 2 + iconAreaHeight, viewWidth - thumbWidth / 2, (top + fillHeight) / 2 + iconAreaHeight);
		markerRect.set(thumbX + thumbWidth / 2, (top - markerBitmapHeight) / 2 + iconAreaHeight, thumbX + thumbWidth / 2 + markerWidth, (top + markerBitmapHeight) / 2 + iconAreaHeight);
		invalidate();
		// The listener is also called when setRange or onSizeChanged re-applies progress, not only
		// on touch.
		if (listener != null) {
			listener.onValueChanged(value);
		}
	}
	
	public final void setRange(int max, int markerValue) {
		maxProgress = max;
		initialProgress = markerValue;
		// The marker width is markerValue's share of the width less one thumb. For example, (600 -
		// 40) * 20 / 100 = 112 px.
		markerWidth = (viewWidth - thumbWidth) * markerValue / max;
		setProgress(progress);
	}
	
	/**
	 * Re-applies the current progress, so the bars match the current size and range.
	 */
	public final void updateTaxation() {
		setProgress(progress);
	}
	
	public final void setListener(OnValueChangedListener l) {
		listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		trackPatch.draw(canvas, trackRect);
		
		// Each segment width has half a thumb subtracted. The fill rectangle starts where the
		// marker does, so its own part also subtracts middle. With the setProgress example this
		// gives left 210, middle 80 and right 230.
		int left = frameRect.right - frameRect.left - thumbWidth / 2;
		int middle = markerRect.right - markerRect.left - thumbWidth / 2;
		int right = fillRect.right - fillRect.left - thumbWidth / 2 - middle;
		
		int labely = labelLineHeight / 2 + 3;
		// labely is the text baseline near the top of the icon area, and icons end 3 px above the
		// bar area.
		int icony = iconAreaHeight - 3 - iconHeight;
		
		framePatch.draw(canvas, frameRect);
		fillPatch.draw(canvas, fillRect);
		// The marker is drawn after the fill, so it covers their shared span.
		markerPatch.draw(canvas, markerRect);
		// Each label and icon pair is drawn only when its segment is wider than the centerLabel
		// text, and is centered over that segment.
		if (left > centerLabelWidth) {
			int cX = frameRect.left;
			int mX = cX + left / 2;
			canvas.drawText(centerLabel, mX, labely, textPaint);
			canvas.drawBitmap(leftIcon, mX - iconWidth / 2, icony, textPaint);
		}
		
		if (right > centerLabelWidth) {
			int rX = fillRect.left + middle + thumbWidth / 2;
			int mX = rX + right / 2;
			canvas.drawText(leftLabel, mX, labely, textPaint);
			canvas.drawBitmap(middleIcon, mX - iconWidth / 2, icony, textPaint);
		}
		
		if (middle > centerLabelWidth) {
			int mX = markerRect.left + thumbWidth / 2 + middle / 2;
			canvas.drawText(rightLabel, mX, labely, textPaint);
			canvas.drawBitmap(rightIcon, mX - iconWidth / 2, icony, textPaint);
		}

		canvas.drawBitmap(thumbBitmap, thumbX, iconAreaHeight, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize =  MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
		// Width is always taken from the spec. Unless the height is EXACTLY, it becomes the icon
		// area plus the thumb and padding, capped by an AT_MOST limit.
		if (heightSpecMode != MeasureSpec.EXACTLY) {
			int desiredHeight = iconAreaHeight + thumbHeight + getPaddingTop() + getPaddingBottom();
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				heightSpecSize = Math.min(desiredHeight, heightSpecSize);
			} else {
				heightSpecSize = desiredHeight;
			}
		}
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		int top = h - iconAreaHeight;
		// The track is inset by half a thumb on each side, matching the frame's left edge and the
		// fill's right edge.
		trackRect.set(thumbWidth / 2, (top - trackHeight) / 2 + iconAreaHeight, w - thumbWidth / 2, (top + trackHeight) / 2 + iconAreaHeight);
		// Re-derives the marker width and segment layout for the new size, so maxProgress must
		// already be non-zero here.
		setRange(maxProgress, initialProgress);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int half = thumbWidth / 2;
			// The touch x, shifted by half a thumb, is clamped to the thumb's travel and scaled to
			// progress. With the sizes above, max is 460, and x = 250 gives 230 * 100 / 460 = 50.
			int max = viewWidth - half - half - markerWidth;
			int value = (int) event.getX() - half;
			if (value < 0) {
				value = 0;
			} else if (value > max) {
				value = max;
			}
			value = value * maxProgress / max;
			setProgress(value);
			break;
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
}
