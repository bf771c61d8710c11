package com.belleria.war2victory.layout.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes a toast from AnimToast once its fade-out has ended, and hides AnimToast when no toast is
 * left.
 */
final class ToastAnimationListener implements Animation.AnimationListener
{
	final AnimToast toast;
	final View view;

	ToastAnimationListener(AnimToast toast, View view)
	{
		this.toast = toast;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.view.setVisibility(View.GONE);
		this.toast.container.removeView(this.view);
		if (this.toast.container.getChildCount() == 0)
		{
			this.toast.setVisibility(View.GONE);
		}
	}
}
