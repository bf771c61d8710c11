package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belleria.war2victory.DrawableIds;

public class PopulationProgressBar extends RelativeLayout {
	private int maxValue = 20;

	private ImageView[] barViews = null;
	private RelativeLayout.LayoutParams[] barParams;

	private RelativeLayout.LayoutParams markerParams;
	private ImageView markerView;

	private Thread updateThread;
	private Handler handler;

	public PopulationProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		updateThread = new Thread(new PopulationUpdater(this));

		setBackgroundResource(DrawableIds.progressTrack);

		barViews = new ImageView[2];
		barParams = new RelativeLayout.LayoutParams[2];

		handler = new Handler(getContext().getMainLooper());
	}

	private int width;

	/**
	 * Maps a value out of maxValue onto the width less a 5 px inset on each side. For example, a
	 * width of 210 gives 200 * 8 / 20 = 80 px for a value of 8.
	 */
	private int valueToPixels(int populationValue) {
		int value = (width - 10) * populationValue / maxValue;
		return value;
	}

	int progress;
	int secondaryProgress;

	final void updateBars(int progressValue, int secondaryValue) {
		// Does nothing until onSizeChanged has supplied a width.
		if (width != 0) {
			if (barViews[0] == null) {
				barParams[0] = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				barParams[0].addRule(CENTER_VERTICAL);
				barParams[0].leftMargin = 5;
				barViews[0] = new ImageView(getContext());
				barViews[0].setAdjustViewBounds(false);
				barViews[0].setScaleType(ImageView.ScaleType.FIT_XY);
				barViews[0].setImageResource(DrawableIds.progressFill);
				barViews[0].setLayoutParams(barParams[0]);
				addView(barViews[0]);
			}

			if (barViews[1] == null) {
				barParams[1] = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				barParams[1].addRule(CENTER_VERTICAL);
				barViews[1] = new ImageView(getContext());
				barViews[1].setAdjustViewBounds(true);
				barViews[1].setScaleType(ImageView.ScaleType.FIT_XY);
				barViews[1].setLayoutParams(barParams[1]);
				addView(barViews[1]);
			}

			if (markerView == null) {
				markerView = new ImageView(getContext());
				markerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				markerParams.addRule(CENTER_VERTICAL);
				markerParams.leftMargin = 5;
				markerView.setAdjustViewBounds(true);
				markerView.setScaleType(ImageView.ScaleType.FIT_START);
				markerView.setImageResource(DrawableIds.populationMarker);
				markerView.setLayoutParams(markerParams);
				addView(markerView);
			}

			if (progressValue == 0) {
				barViews[0].setVisibility(GONE);
			} else {
				barParams[0].width = valueToPixels(progressValue);
				barViews[0].setLayoutParams(barParams[0]);
				barViews[0].setVisibility(VISIBLE);
			}

			if (secondaryValue == 0) {
				barViews[1].setVisibility(GONE);
			} else if (secondaryValue > 0) {
				barViews[1].setImageResource(DrawableIds.populationIncrease);

				barParams[1].leftMargin = 5 + valueToPixels(progressValue);
				barParams[1].width = valueToPixels(secondaryValue);
				barViews[1].setLayoutParams(barParams[1]);
				barViews[1].setVisibility(VISIBLE);
			} else {
				barViews[1].setImageResource(DrawableIds.populationDecrease);

				barParams[1].leftMargin = 5 + valueToPixels(progressValue + secondaryValue);
				barParams[1].width = valueToPixels(-secondaryValue);
				barViews[1].setLayoutParams(barParams[1]);
				barViews[1].setVisibility(VISIBLE);
			}

			// The marker sits 2 px left of the fill's end, for example at margin 83 for progress
			// 8.
			markerParams.leftMargin = 5 + valueToPixels(progressValue) - 2;
			markerView.setLayoutParams(markerParams);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		updateBars(progress, secondaryProgress);
	}
}
