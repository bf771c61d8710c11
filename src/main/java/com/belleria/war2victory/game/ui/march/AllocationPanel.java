/*
 * Lets the player spread a pool of points over five sliders, starting from the counts held by the
 * march panel passed in. The constructor builds the views through onCreateContentView, copies
 * remaining and the five troop counts, and then shows them. Each slider has its own listener that
 * reads and updates remainingPoints, its own value field and its label, so all five draw on one
 * pool. The upper limit of each slider comes from the city detail object returned for request
 * 2026.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

/**
 * Splits the march panel's remaining points across five sliders.
 */
public final class AllocationPanel extends ContentPopup {
	/**
	 * The march panel whose remaining and troopsA to troopsE fields seed this panel's state.
	 */
	final MarchPanel settings;
	private Button confirmButton;
	TextView remainingView;

	/**
	 * Points not yet given to any slider. Each slider listener lowers it when its slider rises and
	 * raises it when its slider falls. A listener refuses any move that would need more points
	 * than this holds.
	 */
	int remainingPoints;
	int firstValue;
	TextView firstValueView;
	GameSeekBar firstSeekBar;

	TextView thirdValueView;
	GameSeekBar thirdSeekBar;

	int secondValue;
	TextView secondValueView;
	GameSeekBar secondSeekBar;

	TextView fourthValueView;
	GameSeekBar fourthSeekBar;

	TextView fifthValueView;
	GameSeekBar fifthSeekBar;

	int thirdValue;
	int fourthValue;
	int fifthValue;
	/**
	 * One reused buffer for every label update here and in the five slider listeners. Each user
	 * clears it before appending.
	 */
	final StringBuilder textBuffer;

	/**
	 * remainingView and the five sliders are used right after onCreateContentView(), so they must exist by
	 * the time it returns.
	 */
	public AllocationPanel(final Context context, final MarchPanel panel) {
		super(context, panel);
		this.settings = panel;
		this.textBuffer = new StringBuilder();
		// Must run before the lines below, because it is what creates remainingView and the
		// sliders they use.
		this.onCreateContentView();
		this.setTitleRes(StringIds.allocation_title);
		// The five values are copied before the sliders are set. So if setValue reports back to a
		// listener, newValue equals the stored value, the delta is 0 and remainingPoints stays as
		// it is.
		this.remainingPoints = panel.remaining;
		this.firstValue = panel.troopsA;
		this.secondValue = panel.troopsB;
		this.thirdValue = panel.troopsC;
		this.fourthValue = panel.troopsD;
		this.fifthValue = panel.troopsE;
		this.textBuffer.delete(0, this.textBuffer.length());
		this.textBuffer.append(this.remainingPoints);
		this.remainingView.setText(this.textBuffer);
		this.firstSeekBar.setValue(this.firstValue);
		this.secondSeekBar.setValue(this.secondValue);
		this.thirdSeekBar.setValue(this.thirdValue);
		this.fourthSeekBar.setValue(this.fourthValue);
		this.fifthSeekBar.setValue(this.fifthValue);
	}

	@Override
	public final View createFooter() {
		final ViewGroup footer = (ViewGroup) View.inflate(this.getContext(),
				LayoutIds2.allocation_footer, null);
		footer.setVisibility(View.VISIBLE);
		this.confirmButton = ((Button) footer.findViewById(ViewIds.allocation_confirm_button));
		this.confirmButton.setOnClickListener(new ApplyClickListener2(this));
		return footer;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {
		final ViewGroup body = (ViewGroup) View.inflate(this.getContext(),
				LayoutIds2.allocation_body, null);
		this.remainingView = (TextView) body.findViewById(ViewIds.allocation_remaining);
		this.firstValueView = (TextView) body.findViewById(ViewIds.allocation_first_value);
		final LinearLayout firstSliderHolder = (LinearLayout) body
				.findViewById(ViewIds.allocation_first_holder);
		this.thirdValueView = (TextView) body.findViewById(ViewIds.allocation_third_value);
		final LinearLayout thirdSliderHolder = (LinearLayout) body
				.findViewById(ViewIds.allocation_third_holder);
		this.secondValueView = (TextView) body.findViewById(ViewIds.allocation_second_value);
		final LinearLayout secondSliderHolder = (LinearLayout) body
				.findViewById(ViewIds.allocation_second_holder);
		this.fourthValueView = (TextView) body.findViewById(ViewIds.allocation_fourth_value);
		final LinearLayout fourthSliderHolder = (LinearLayout) body
				.findViewById(ViewIds.allocation_fourth_holder);
		this.fifthValueView = (TextView) body.findViewById(ViewIds.allocation_fifth_value);
		final LinearLayout fifthSliderHolder = (LinearLayout) body
				.findViewById(ViewIds.allocation_fifth_holder);
		// Each slider runs from 0 to one field of this city detail object, cast to int where
		// needed. The fifth uses horses directly.
		final CityDetailResponse city = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);
		// The seek bar field stays null until this constructor returns and is assigned. Each
		// listener ignores calls while its field is null.
		this.firstSeekBar = new GameSeekBar(this.getContext(),
				new FirstSliderListener(this), 0, (int) city.cityId);
		firstSliderHolder.addView(this.firstSeekBar);
		this.secondSeekBar = new GameSeekBar(this.getContext(),
				new SecondSliderListener(this), 0, (int) city.gold);
		secondSliderHolder.addView(this.secondSeekBar);
		this.thirdSeekBar = new GameSeekBar(this.getContext(),
				new ThirdSliderListener(this), 0, (int) city.extraTime);
		thirdSliderHolder.addView(this.thirdSeekBar);
		this.fourthSeekBar = new GameSeekBar(this.getContext(),
				new FourthSliderListener(this), 0, (int) city.lastUpdate);
		fourthSliderHolder.addView(this.fourthSeekBar);
		this.fifthSeekBar = new GameSeekBar(this.getContext(),
				new FifthSliderListener(this), 0, city.horses);
		fifthSliderHolder.addView(this.fifthSeekBar);
		return body;
	}

	@Override
	public final void onHide() {
	}
}
