/*
 * Shows the newbie guide over the main screen as one overlay inflated into the guide layer: a dim
 * mask with a highlight rectangle, a text panel with next and skip buttons, and an animated
 * pointer with tip text. show() installs a GuideStep, displays its start text and registers the
 * overlay with GameTimer. Each timer notification then runs update(), which polls the step, draws
 * the pointer once the step's target is found and dismisses the overlay when the step is done. The
 * listeners share currentStep and tipShown with it. destroy() also drops the view and the
 * singleton.
 */
package com.belleria.war2victory.game.newbieguide;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.GameTimer;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 主界面新手引导遮罩。
 */
public final class GuideOverlay implements Observer {

	/** 单例。 */
	private static GuideOverlay instance;

	/** 新手引导是否执行中。 */
	private static boolean active = false;

	/** 当前引导阶段。 */
	GuideStep currentStep;

	// -------------------
	// 遮罩根视图
	// -------------------
	private FrameLayout guideLayer;
	/**
	 * Inflated overlay root; it fills guideLayer, and show and dismiss toggle its visibility.
	 */
	private ViewGroup guideView;
	private ImageView highlightImage;
	private NewbieGuideMaskView maskView;
	private View panel;
	private final TextView contentText;

	// ----------------------
	// 对话栏按钮与触摸拦截
	// ----------------------
	private final ImageButton confirmButton;
	private final ImageButton nextButton;
	/**
	 * Carries the touch and key listeners; only a press inside the current step's bounds advances
	 * the step.
	 */
	private final View touchBlocker;

	// ----------------------
	// 指针提示
	// ----------------------
	/** 指针图片。 */
	private ImageView pointerImage;

	/** 指针的动画。 */
	private AnimationDrawable pointerAnimation;

	/** 指针提示的文字信息。 */
	private TextView tipText;

	/** 指针提示是否正在显示。 */
	boolean tipShown;

	// 按钮文字信息缓存。
	private String confirmText;
	private String skipText;
	private String nextText;

	/** 新手引导遮罩是否关闭。 */
	private boolean closed;

	/**
	 * 初始化分步引导遮罩。
	 */
	private GuideOverlay() {

		// --------------------------
		// 获取要显示遮罩的layer。
		// --------------------------
		guideLayer =
				(FrameLayout) GameActivity.instance
						.findViewById(ViewIds.guide_layer);

		// ---------------------------
		// 遮罩视图，用于控制遮罩显示与隐藏。
		// ---------------------------
		guideView =
				(ViewGroup) LayoutInflater.from(GameActivity.instance).inflate(
						LayoutIds2.newbie_guide, null);

		// -------------------------------
		// 遮罩视图铺满整个layer。
		// -------------------------------
		guideLayer.addView(guideView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// 找到高亮图片
		highlightImage = (ImageView) guideView.findViewById(ViewIds.guide_highlight);

		// 找到遮罩层
		maskView =
				(NewbieGuideMaskView) guideView.findViewById(ViewIds.guide_mask);

		// 找到对话栏的背景和内容。
		panel = guideView.findViewById(ViewIds.guide_panel);
		contentText = (TextView) guideView.findViewById(ViewIds.guide_content);
		// Scrolling movement lets long guide text scroll inside the fixed panel; show() scrolls it
		// back to the top.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

		// 确认和下一步两个按钮
		confirmButton =
				(ImageButton) guideView
						.findViewById(ViewIds.guide_confirm);
		nextButton =
				(ImageButton) guideView.findViewById(ViewIds.guide_next);

		touchBlocker = guideView.findViewById(ViewIds.guide_touch_blocker);

		pointerImage =
				(ImageView) guideView
						.findViewById(ViewIds.guide_pointer);// 指针
		// The pointer's background is cast to AnimationDrawable, so the guide_pointer view needs
		// an animation background in the layout.
		pointerAnimation = (AnimationDrawable) pointerImage.getBackground();

		tipText =
				(TextView) guideView.findViewById(ViewIds.guide_tip);// 文字
		tipText.setMovementMethod(ScrollingMovementMethod.getInstance());

		// 从语言包取得字符串
		confirmText =
				GameActivity.instance.getString(StringIds.guide_confirm);
		skipText = GameActivity.instance.getString(StringIds.guide_skip);
		nextText = GameActivity.instance.getString(StringIds.guide_next);

		// Each listener keeps this overlay and reads currentStep and tipShown directly.
		confirmButton.setOnClickListener(new GuideConfirmListener(this));
		nextButton.setOnClickListener(new GuideNextListener(this));
		touchBlocker.setOnTouchListener(new GuideTouchListener(this));
		touchBlocker.setOnKeyListener(new GuideKeyListener(this));

		// The dialog controls and pointer start hidden until show() is called.
		hideControls();
		resetPointer();
	}

	/**
	 * 获取对引导遮罩的引用
	 */
	public static GuideOverlay getInstance() {
		// Built on first use; the constructor looks up guide_layer, so GameActivity.instance must
		// already hold its layout.
		if (instance == null) {
			instance = new GuideOverlay();
		}
		return instance;
	}

	/**
	 * 判断引导是否完成，引导的标记存在本地。
	 */
	public static boolean isStepDone(final int guideId) {
		// Returns false for any guide id that was never recorded by the skip or next button.
		return GameActivity.instance
				.getSharedPreferences("setting", Context.MODE_PRIVATE)
				.getBoolean("5" + guideId, false);
	}

	/**
	 * 新手引导是否执行中。
	 */
	public static boolean isActive() {
		// The flag is static, so it reflects the last show or dismiss, whichever overlay instance
		// ran it.
		return active;
	}

	final void dismiss() {
		// closed makes repeat calls do nothing until the next show().
		if (closed) {
			return;
		}
		// The overlay stays up while the step is missing or unfinished, so it only closes once the
		// step reports done.
		if (currentStep == null || !currentStep.isDone()) {
			return;
		}
		// Unregistering stops update() from being called after the overlay is closed.
		GameTimer.getInstance().stop();
		GameTimer.getInstance().deleteObserver(this);

		hideControls();
		resetPointer();

		guideView.setVisibility(View.INVISIBLE);
		guideLayer.setVisibility(View.INVISIBLE);
		maskView.setMaskVisible(false);
		maskView.setVisibility(View.GONE);

		active = false;
		currentStep = null;

		closed = true;
	}

	/**
	 * 将新手引导的所有控件隐藏。
	 */
	final void hideControls() {
		highlightImage.setVisibility(View.GONE);
		panel.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
	}

	/**
	 * 显示引导遮罩。
	 *
	 * @param step
	 * @param keepPopups
	 *            为true时不关闭弹出界面
	 */
	public final void show(GuideStep step, boolean keepPopups) {
		// tipShown is cleared so the first update can draw the pointer for the new step.
		tipShown = false;
		currentStep = null;
		currentStep = step;
		// A null step only clears currentStep and leaves whatever is on screen.
		if (currentStep == null) {
			return;
		}
		resetPointer();
		active = true;
		// Popups are closed only when keepPopups is false and the step has a nonzero maxStep.
		if (!keepPopups && currentStep.getMaxStep() != 0) {
			PopupManager.hide();
			PopupView.closeTop();
		}
		if (currentStep != null) {
			String content =
					GameActivity.instance
							.getString(currentStep.startTextId);
			// The text goes through UiUtils.replaceColorTags before Html.fromHtml.
			if (content != null) {
				content =
						UiUtils.replaceColorTags(content);
				contentText.setText(Html.fromHtml(content));
			}
		}
		highlightImage.setVisibility(View.VISIBLE);
		panel.setVisibility(View.VISIBLE);
		contentText.scrollTo(0, 0);
		contentText.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		// Only the next button is shown at the start; the confirm button stays gone.
		confirmButton.setVisibility(View.GONE);

		guideLayer.setVisibility(View.VISIBLE);
		guideView.setVisibility(View.VISIBLE);
		guideLayer.bringToFront();
		guideView.bringToFront();

		// From here each GameTimer notification calls update().
		GameTimer.getInstance().start();
		GameTimer.getInstance().addObserver(this);

		// The mask starts with an empty (0,0,0,0) highlight until update locates the target, and
		// is turned back on after resetPointer hid it.
		maskView.setHighlightRect(0, 0, 0, 0);
		maskView.setMaskVisible(true);
		maskView.setVisibility(View.VISIBLE);

		closed = false;
	}

	public final void bringFront() {

		guideLayer.bringToFront();
		guideView.bringToFront();

		if (currentStep != null) {
			// The tip and pointer are raised only when the step has a tip text id.
			if (currentStep.currentTextId > 0) {
				tipText.bringToFront();
				pointerImage.bringToFront();
			}
		}
	}

	/**
	 * 结束当前引导并释放单例。
	 */
	public final void destroy() {
		// finish runs before dismiss; the view is removed and the singleton cleared even if
		// dismiss returns early.
		if (currentStep != null) {
			currentStep.finish();
		}
		dismiss();
		guideLayer.removeView(guideView);
		instance = null;
	}

	/**
	 * 清理有关指针的所有控件内容。
	 */
	public final void resetPointer() {
		// Also hides the mask, so callers that need it must turn it back on.
		tipShown = false;

		maskView.setMaskVisible(false);
		tipText.setVisibility(View.GONE);

		pointerAnimation.setVisible(false, false);
		if (pointerAnimation.isRunning()) {
			pointerAnimation.stop();
		}
		pointerImage.setVisibility(View.GONE);
	}

	/**
	 * 检查当前引导步骤的状态并更新指针提示。
	 */
	@Override
	public final void update(Observable observable, Object data) {
		// While the pointer is shown, polling stops until resetPointer (from the touch listener)
		// or show() clears tipShown.
		if (!tipShown && currentStep != null) {
			// A positive result means the target is anchored, 0 means keep waiting, and a negative
			// result ends the guide.
			int stepNo = currentStep.checkStepState();
			if (stepNo > 0) {
				if (!currentStep.isDone()) {
					if (currentStep != null) {
						// A step that is already started is advanced at once, without drawing the
						// pointer.
						if (currentStep.isStarted()) {
							currentStep.advance();
						} else {
							// 显示指针
							final int textId = currentStep.currentTextId;
							if (textId > 0) {
								tipShown = true;

								tipText.setVisibility(View.VISIBLE);
								tipText.setText(textId);
								// The tip box is 400 by 70 at the step's arrow position in
								// absolute coordinates.
								tipText
										.setLayoutParams(new AbsoluteLayout.LayoutParams(
												(int) (400),
												(int) (70),
												currentStep.arrowX,
												currentStep.arrowY));// 提示文字的位置

								pointerImage.setVisibility(View.VISIBLE);
								// The 187 by 257 pointer is offset from the anchor; an anchor of
								// (300, 400) puts its corner at (190, 330).
								pointerImage
										.setLayoutParams(new AbsoluteLayout.LayoutParams(
												(int) (187),
												(int) (257),
												currentStep.anchorX - 110,
												currentStep.anchorY - 70));

								// The highlight uses the same bounds the touch listener tests for
								// a press.
								maskView.setHighlightRect(
										currentStep.bounds.left,
										currentStep.bounds.top,
										currentStep.bounds.right,
										currentStep.bounds.bottom);
								maskView.setMaskVisible(true);

								if (!pointerAnimation.isRunning()) {
									pointerAnimation.start();
								}
								tipText.scrollTo(0, 0);
								tipText.bringToFront();
								pointerImage.bringToFront();
							}
						}
					}
				}
			} else if (stepNo < 0) {
				// destroy clears currentStep, so the method returns instead of checking
				// completion.
				destroy();
				return;
			}

			if (currentStep != null && currentStep.isDone()) {
				// onStepEnd may show another guide or destroy the overlay; dismiss then proceeds
				// only if the step it finds is done and the overlay is not closed.
				currentStep.onStepEnd();
				dismiss();
			}
		}

		// 没有弹出框时保证引导层在最上面。
		if (!PopupManager.isShown()) {
			guideLayer.bringToFront();
			guideView.bringToFront();
			contentText.bringToFront();
			highlightImage.bringToFront();
			panel.bringToFront();
			contentText.bringToFront();
			nextButton.bringToFront();
			confirmButton.bringToFront();
		}
	}
}
