/*
 * Shows short text toasts that stack upward inside a container, each fading out and sliding up
 * after a delay. onFinishInflate inflates the layout and finds the container, and onSizeChanged
 * sets the bottom padding and slide distance to half the height; showToast relies on both having
 * run. Each new toast is inserted as child 0 and pinned to the container bottom, and the previous
 * newest toast is re-anchored above it by id.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;

public class AnimToast extends FrameLayout {
	ViewGroup container;

	public AnimToast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimToast(Context context) {
		super(context);
	}

	private int slideDistance = 0;
	/**
	 * Ids let the next older toast be laid out ABOVE the newest one. The counter is
	 * pre-incremented, so the first toast gets 2, and it wraps back to 1 before reaching
	 * Integer.MAX_VALUE.
	 */
	private int toastId = 1;
	public final void showToast(String text) {
		View view = View.inflate(getContext(), LayoutIds2.animToastItem, null);
		if (++toastId >= Integer.MAX_VALUE || toastId <= 0) {
			toastId = 1;
		}
		view.setId(toastId);
		((TextView) view.findViewById(ViewIds.toastText)).setText(text);

		AnimationSet set = new AnimationSet(false);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -slideDistance);
		AlphaAnimation alpha = new AlphaAnimation(1, 0);
		set.addAnimation(alpha);
		set.addAnimation(anim);
		set.setAnimationListener(new ToastAnimationListener(this, view));

		// Each toast stays fully visible for 2000 ms, then fades and slides up by slideDistance
		// over 1000 ms. For example, an 800 px tall view slides it 400 px.
		set.setDuration(1000);
		set.setStartOffset(2000);
		container.addView(view, 0);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		view.setLayoutParams(params);

        // Only the toast just behind the new one is re-anchored. Older ones stay chained through
        // the ABOVE rules they were given when they were in that position.
        if (container.getChildCount() > 1) {
        	View otherView = container.getChildAt(1);
    		RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		otherParams.addRule(RelativeLayout.ABOVE, view.getId());
    		otherView.setLayoutParams(otherParams);
        }
		
		view.startAnimation(set);
		setVisibility(VISIBLE);
		bringToFront();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(LayoutIds2.animToast, this);

		container = (ViewGroup)findViewById(ViewIds.toastContainer);
		if (!isInEditMode()) {
			setClickable(false);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setPadding(0, 0, 0, h / 2);
		slideDistance = h / 2;
	}
}
