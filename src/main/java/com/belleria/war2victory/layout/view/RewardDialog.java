/*
 * A full-screen reward popup that lists granted items in a grid and plays an intro animation over
 * them. The constructor inflates the layout, sizes the content panel and wires the close button
 * and grid adapter. It also gives the animation mask its label and two frames. onShow then plays a
 * sound and starts that animation, and onHide asks the main UI to refresh its tasks.
 */
package com.belleria.war2victory.layout.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.SoundIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupSize;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.SoundManager;

import java.util.ArrayList;

public final class RewardDialog extends PopupContent
{
	private FrameLayout maskFrame;
	private LinearLayout contentLayout;
	private ImageButton closeButton;
	private FrameLayout animFrame;
	private ItemRewardAnimMask animMask;
	Context context;
	/**
	 * RewardGridAdapter reads this list on every bind and casts each element to ItemEntry, so it
	 * must hold only ItemEntry objects.
	 */
	ArrayList items;
	
	public RewardDialog(Context context, ArrayList items, String mode)
	{
		this.context = context;
		this.items = items;
		this.simpleView = View.inflate(context, LayoutIds2.reward_dialog, null);
		this.maskFrame = (FrameLayout)this.simpleView.findViewById(ViewIds.reward_mask_frame);
		this.animMask = (ItemRewardAnimMask)this.simpleView.findViewById(ViewIds.reward_anim_mask);
		this.contentLayout = (LinearLayout)this.simpleView.findViewById(ViewIds.reward_content);
		this.animFrame = (FrameLayout)this.simpleView.findViewById(ViewIds.reward_anim_frame);
		this.closeButton = (ImageButton)this.simpleView.findViewById(ViewIds.reward_close_button);
		// The panel is two thirds of screenMax by two thirds of screenMin, using integer division;
		// e.g. 1280 and 720 give 853 by 480.
		int width = ScreenConfig.screenMax * 2 / 3;
		int height = ScreenConfig.screenMin * 2 / 3;
		Object object = new LinearLayout.LayoutParams(width, height);
		this.contentLayout.setLayoutParams((ViewGroup.LayoutParams)object);
		this.closeButton.setOnClickListener(new RewardCloseListener(this));
		GridView gridView = (GridView)this.simpleView.findViewById(ViewIds.reward_grid);
		// A ColorDrawable of 0 is transparent, so pressed or selected cells show no highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setAdapter(new RewardGridAdapter(this));
		object = new FrameLayout.LayoutParams(-1, -1);
		((FrameLayout.LayoutParams)object).gravity = Gravity.CENTER;
		this.animMask.setLabel(mode);
		this.animMask.setTargets(this.maskFrame, this.animFrame);
		this.size = PopupSize.FullScreen;
	}
	
	@Override
	public final void onShow()
	{
		SoundManager.getInstance().playSound(SoundIds.reward_popup);
		this.animMask.beginAnimation();
	}

	@Override
	public final void onHide()
	{
		MainUiManager.getInstance().requestTaskUpdate();
	}
}
