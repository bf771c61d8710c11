/*
 * Popup showing the cached 14010 detail. Type 2 gets an active button that leads through
 * ConfirmClickListener and ConfirmDialog to sendRequest. Type 3 gets a disabled button and a
 * countdown: update subtracts 1000 ms from eta on each COUNTDOWN tick and closes the dialog once
 * eta drops below zero, and onHide unregisters the observer. sendRequest sends 14016 with the army
 * id. Its result re-requests 14010, whose result hides the overlay and opens CooldownFinishDialog
 * with the remaining hours.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.SingleIntPacket;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 武将状态对话框
 */
public final class CooldownDialog extends ContentPopup
implements ProtocolCallback, Observer {

	/**
	 * 武将的详细信息
	 */
	final ArmyDetailPacket officerInfo = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);

	public CooldownDialog(Context context) {
		super(context, null);
		setTitleRes(StringIds.cooldownTitle);
		onCreateContentView();
	}

	@Override
	public void onResume() {
	}

	@Override
	public View createBody() {
		// 初始化所有的View
		Context context = this.getContext();
		View result = LayoutInflater.from(context).inflate(LayoutIds2.cooldownDialog, null);
		final TextView titleText = (TextView) result.findViewById(ViewIds.cooldownTitleText);
		// Kept as a field because update rewrites it on every tick.
		countdownText = (TextView) result.findViewById(ViewIds.cooldownCountdownText);
		final TextView rangeText = (TextView) result.findViewById(ViewIds.cooldownRangeText);
		final TextView costText = (TextView) result.findViewById(ViewIds.cooldownCostText);
		final Button button = (Button) result.findViewById(ViewIds.cooldownButton);

		// 公共部分
		rangeText.setText(context.getString(StringIds.rangeLabel)
				+ "[" + officerInfo.formation + "," + officerInfo.strength + "]");
		// The cost line is built the same way for types 2 and 3. Any other type leaves the title,
		// countdown and cost texts unset.
		final String costTitle = getContext().getString(StringIds.costLabel);

		// 待机状态
		if (officerInfo.type == 2) {
			titleText.setText(officerInfo.commander);
			countdownText.setText(officerInfo.location);
			costText.setText(costTitle + officerInfo.count);

			// Button激活
			button.setVisibility(View.VISIBLE);
			// Only type 2 gets a click listener, so only that state can reach sendRequest.
			button.setOnClickListener(new ConfirmClickListener(this));

		// CD中状态
		} else if (officerInfo.type == 3) {
			// Type 3 shows location plus an h:m:s clock of eta and registers for COUNTDOWN ticks.
			// onHide removes that registration under the same type check.
			titleText.setText(officerInfo.commander);
			countdownText.setText(officerInfo.location
					+ UiUtils.formatHmsClock(officerInfo.eta));
			costText.setText(costTitle + officerInfo.count);

			// Button锁定
			button.setEnabled(false);

			// 订阅秒
			TickScheduler.getInstance().registerObserver(StateCodes.COUNTDOWN,
					this);
		}
		return result;
	}

	@Override
	public View createFooter() {
		return null;
	}

	@Override
	public void onHide() {
		// Only type 3 registered an observer, so only type 3 removes one.
		if (officerInfo.type == 3) {
			TickScheduler.getInstance().removeObserver(StateCodes.COUNTDOWN);
		}
	}

	private TextView countdownText;

	@Override
	public void update(Observable observable, Object data) {
		// Each tick is taken as one second. For example, eta 1500 shows 500, then -500, which
		// closes the dialog. An eta that lands on exactly 0 is shown once before the next tick
		// closes it.
		if (officerInfo.type == 3) {
			officerInfo.eta -= 1000L;
			countdownText.setText(officerInfo.location
					+ UiUtils.formatHmsClock(officerInfo.eta));
			if (officerInfo.eta < 0L) {
				onClose();
			}
		}

	}

	/**
	 * Called by ConfirmDialog. The overlay shown here stays up through 14016 and is hidden only in
	 * the 14010 result.
	 */
	public void sendRequest() {
		// 显示遮罩
		GameActivity.instance.showLoadingOverlay();

		// 构建数据
		final SingleIntPacket req = (SingleIntPacket) NetworkManager.getInstance().createRequest(14016);
		// armyId from the detail identifies the target of the request.
		req.setValue(officerInfo.armyId);

		// 发送信息
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 14016 });
	}

	@Override
	public void onResult(ProtocolRequest protocolRequest) {
		// Chain: the 14016 result triggers 14010, and the 14010 result ends the flow.
		switch (protocolRequest.protocolId) {

		case 14010:
			// 关闭遮罩
			GameActivity.instance.hideLoadingOverlay();

			// 更新最新数据
		{
			final ArmyDetailPacket detailResponse = (ArmyDetailPacket) protocolRequest;

			final Context context = this.getContext();
			// eta is in milliseconds, as the 1000 ms tick step in update also assumes.
			final long remainingMillis = detailResponse.eta;

			int hours = 0;
			// Zero or negative eta gives 0 hours. For example, 7,200,000 ms / 1000 / 60 / 60 = 2
			// hours.
			if (remainingMillis > 0)
				hours = (int) remainingMillis / 1000 / 60 / 60;

			String contentMessage = String.format(context
					.getString(StringIds.cooldownFinishedFormat), hours);

			// 弹出确认框
			final TextPopup popup = new CooldownFinishDialog(
					this, GameActivity.instance, contentMessage);
			PopupManager.show(popup);
		}
			break;
		case 14016:
		{
			// Re-requests the detail so the 14010 result carries the state after the 14016 action.
			final NetworkManager networkManager = NetworkManager.getInstance();
			networkManager.sendByIdsFlagged(false, this,
					new int[] { 14010 });
		}
			break;
		}
	}

}
