package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;

/**
 * Menu bar whose toggle button slides its items in (expand) and out (collapse). The items are the
 * children the layout or the caller put in it; the toggle button is added after them.
 */
public class SimpleAnimMenu extends LinearLayout
{
	final ImageButton toggleButton;
	boolean expanded = true;

	public SimpleAnimMenu(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.toggleButton = new ImageButton(context);
		this.toggleButton.setBackgroundResource(DrawableIds.menu_toggle_bg);
		this.toggleButton.setOnClickListener(new MenuToggleListener(this));
	}

	public SimpleAnimMenu(Context context)
	{
		this(context, null);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		addView(this.toggleButton);
	}

	/**
	 * Any slide still running is stopped before the menu changes state.
	 */
	void onToggleClicked()
	{
		for (int i = 0, n = getChildCount(); i < n; i++)
		{
			getChildAt(i).clearAnimation();
		}
	}

	public final void expand()
	{
		this.expanded = true;
		slideItems(true);
	}

	public final void collapse()
	{
		this.expanded = false;
		slideItems(false);
	}

	private void slideItems(boolean in)
	{
		for (int i = 0, n = getChildCount(); i < n; i++)
		{
			final View item = getChildAt(i);
			if (item == this.toggleButton)
			{
				continue;
			}
			final AnimationSet set = new AnimationSet(true);
			final float width = item.getWidth() + this.toggleButton.getWidth();
			set.addAnimation(in ? new TranslateAnimation(width, 0, 0, 0) : new TranslateAnimation(0, width, 0, 0));
			set.addAnimation(in ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0));
			set.setDuration(300);
			item.setVisibility(in ? View.VISIBLE : View.INVISIBLE);
			item.startAnimation(set);
		}
	}
}
