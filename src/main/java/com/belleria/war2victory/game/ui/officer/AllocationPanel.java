/*
 * Panel with five sliders, each fed by its own listener class, which writes the chosen value into
 * amount1 to amount5 and shows it formatted. Slider maxima come from the cached 2026 city response
 * and the 1005 handler total. The footer button calls submit. Submit either shows an empty message
 * or fills 14020 and 14021 and sends them with 1005 and 2026 in one batch. When the 14021 result
 * arrives, onResult reads the 14020 status and, unless it is -1, shows the server message,
 * refreshes the owning tab and closes the panel.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.layout.action.ToastUtil;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.packet2.StatusReport;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

public final class AllocationPanel extends ContentPopup
implements ProtocolCallback {

	/**
	 * Each amount is written only by its slider's listener and starts at 0, so an untouched slider
	 * contributes 0 to submit.
	 */
	long amount1 = 0;
	long amount2 = 0;
	long amount3 = 0;
	long amount4 = 0;
	long amount5 = 0;

	private GameSeekBar slider1;
	private GameSeekBar slider2;
	private GameSeekBar slider3;
	private GameSeekBar slider4;
	private GameSeekBar slider5;

	/**
	 * Package-private so the listener classes can write the formatted amounts into them.
	 */
	TextView valueText1;
	TextView valueText2;
	TextView valueText3;
	TextView valueText4;
	TextView valueText5;
	/**
	 * Owning tab. Its callback is handed to the base popup, and its refresh is called after a
	 * successful submit.
	 */
	private final OfficerPanel2 parent2;

	public AllocationPanel(Context context, OfficerPanel2 parent2) {
		super(context, parent2.callback, false);
		this.parent2 = parent2;
		onCreateContentView();
		this.setTitleRes(StringIds.allocationTitle);
	}

	@Override
	public void onResume() {
	}

	@Override
	public View createBody() {
		// 布局
		ViewGroup result = (ViewGroup) View.inflate(this.getContext(), LayoutIds2.allocationPanel, null);

		// Value Text
		valueText1 = (TextView) result.findViewById(ViewIds.allocationValue1);
		final LinearLayout sliderContainer1 = (LinearLayout) result.findViewById(ViewIds.allocationSlider1);

		valueText3 = (TextView) result.findViewById(ViewIds.allocationValue3);
		final LinearLayout sliderContainer3 = (LinearLayout) result.findViewById(ViewIds.allocationSlider3);

		valueText2 = (TextView) result.findViewById(ViewIds.allocationValue2);
		final LinearLayout sliderContainer2 = (LinearLayout) result.findViewById(ViewIds.allocationSlider2);

		valueText4 = (TextView) result.findViewById(ViewIds.allocationValue4);
		final LinearLayout sliderContainer4 = (LinearLayout) result.findViewById(ViewIds.allocationSlider4);

		valueText5 = (TextView) result.findViewById(ViewIds.allocationValue5);
		final LinearLayout sliderContainer5 = (LinearLayout) result.findViewById(ViewIds.allocationSlider5);

		// 初始化数据
		final CityDetailResponse city = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);
		// Slider maxima come from the cached 2026 city fields, narrowed to int, and from the
		// handler's total. Both responses must be cached before the body is built.
		final CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);

		// Slider n is wired to the listener that writes amount n and valueText n. The class names
		// do not follow that order for sliders 2 and 3.
		slider1 = new GameSeekBar(getContext(),
				new FirstSliderListener(this), 0, (int) city.cityId);
		sliderContainer1.addView(slider1);

		// SecondSliderListener stores into amount3 and valueText3, matching this third slider.
		slider3 = new GameSeekBar(getContext(),
				new SecondSliderListener(this), 0, (int) city.extraTime);
		sliderContainer3.addView(slider3);

		// ThirdSliderListener stores into amount2 and valueText2, matching this second slider.
		slider2 = new GameSeekBar(getContext(),
				new ThirdSliderListener(this), 0, (int) city.gold);
		sliderContainer2.addView(slider2);

		slider4 = new GameSeekBar(getContext(),
				new FourthSliderListener(this), 0, (int) city.lastUpdate);
		sliderContainer4.addView(slider4);

		// The handler total is already an int, so it needs no cast, unlike the city fields.
		slider5 = new GameSeekBar(getContext(),
				new FifthSliderListener(this), 0, handler.total);
		sliderContainer5.addView(slider5);

		return result;
	}

	@Override
	public View createFooter() {
		final Context context = this.getContext();

		// 按钮
		final ViewGroup result = (ViewGroup) View.inflate(context, LayoutIds2.bottomButtonBar, null);

		final Button startButton = (Button) result.findViewById(ViewIds.bottomButton);
		startButton.setText(StringIds.allocationSubmit);
		startButton.setOnClickListener(new SubmitClickListener(this));

		return result;
	}

	@Override
	public void onHide() {
	}

	/**
	 * Runs from the footer button's click listener.
	 */
	public void submit() {
		// 无数据时只提示
		if (amount1 + amount2 + amount3 + amount4 + amount5 == 0) {
			// With all sliders at 0 the sum is 0, so only the message is shown and nothing is
			// sent. Sliders start at 0, so the sum cannot be negative.
			TextPopup.showRes(StringIds.allocationEmpty);
		} else {
			// 设置数据
			final StatusReport req = (StatusReport) NetworkManager.getInstance().createRequest(14020);
			final PlayerInfoResponse playerInfo = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);

			// Argument order puts amount5 first, followed by amount1 to amount4.
			req.set(playerInfo.getSelectedIndex(), amount5, amount1, amount2,
					amount3, amount4);

			// 发送更新请求
			final OfficerListResponse list = (OfficerListResponse) NetworkManager
					.getInstance().createRequest(14021);
			// 14021 uses the same selected index, so the refreshed list matches the slot just
			// updated.
			list.set(playerInfo.getSelectedIndex());

			final NetworkManager networkManager = NetworkManager.getInstance();
			// The batch also re-requests 1005 and 2026, the sources of the slider maxima. 14021 is
			// listed last, and its result is the only one handled.
			networkManager
					.sendByIdsFlagged(false, this,
							new int[] { 14020, 1005, 2026, 14021 });
		}
	}

	@Override
	public void onResult(ProtocolRequest protocolRequest) {
		// Results for 14020, 1005 and 2026 reach this callback too but fall through the switch
		// untouched.
		switch (protocolRequest.protocolId) {
		case 14021: {
			// The 14020 status is read from the cached request at the time the 14021 result
			// arrives.
			final StatusReport req = (StatusReport) NetworkManager
					.getInstance().createRequest(14020);

			// With a stateCode of -1 nothing happens and the panel stays open. Otherwise the
			// server message is shown and the panel closes.
			if (req.stateCode != -1) {
				ToastUtil.makeToast(getContext(), req.message).show();

				// 更新表格数据
				parent2.refresh();

				GameActivity.instance.hideLoadingOverlay();

				this.goBack();
			}
			break;
		}
		}
	}
}
