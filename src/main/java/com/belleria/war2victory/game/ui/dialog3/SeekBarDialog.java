/*
 * Lets the player pick a value from 2 to 120 on a seek bar and submit it as request 1007. The left
 * panel shows a fixed description and icon. The right panel shows the building type, the chosen
 * value, a derived bonus and a derived figure, and the footer shows the price and the confirm
 * button. SeekChangeListener updates the right panel as the bar moves, ConfirmClickListener sends
 * the request, and onResult reports the outcome and hides the overlay that the click showed.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.LevelProtocol;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.button.ActionButtons;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class SeekBarDialog extends TwinPanelWindow implements ProtocolCallback {
	private TextView titleText10;
	/**
	 * Package-private so ConfirmClickListener can read the chosen value and SeekChangeListener can
	 * recompute the derived figure.
	 */
	GameSeekBar seekBar;
	/**
	 * bonusText, levelText and valueText are package-private because SeekChangeListener rewrites
	 * them on every change.
	 */
	TextView bonusText;
	TextView levelText;
	private TextView typeNameText;
	PlayerInfo info;
	TextView valueText;
	private TextView descriptionText;
	private Button confirmButton;

	public SeekBarDialog(final Context context, final PopupView popupView) {
		super(context, popupView);
		this.info = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
		this.setTitleRes(StringIds.seek_bar_title);
		onCreateContentView();
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onHide() {

	}

	@Override
	public final void onResult(final ProtocolRequest protocolRequest) {
		// The overlay is hidden only inside this branch, after the message is shown. Only state 1
		// closes the top popup and shows the result; any other state shows the server's message.
		if (protocolRequest.protocolId == 1007) {
			final LevelProtocol protocol1007 = (LevelProtocol) protocolRequest;
			if (protocolRequest.stateCode == 1) {
				// The top popup is closed before the success message appears. The message joins
				// the success text with a detail line that receives the response's message8.
				PopupView.closeTop();
				DialogHelper.showMessage(this.getContext().getString(StringIds.seek_bar_success) + "\n" +
						String.format(this.getContext().getString(StringIds.seek_bar_success_detail), protocol1007.message8));
			} else {
				DialogHelper.showMessage(protocolRequest.message);
			}
			GameActivity.instance.hideLoadingOverlay();
		}
	}

	@Override
	public final View createFooter() {
		final View inflate = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.seek_bar_body, null);
		// Despite its name, this field holds the price view, set from shared request 1005's price.
		this.titleText10 = (TextView) inflate.findViewById(ViewIds.price_text);
		this.confirmButton = (Button) inflate.findViewById(ViewIds.confirm_button);
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		final CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		this.titleText10.setText(UiUtils.formatNumber((long) handler.price));
		return inflate;
	}

	@Override
	protected final View createLeftView() {
		final View inflate = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.seek_bar_left, null);
		// The header name view is reused to show the fixed description text, and the icon is the
		// buff image for the first entry of ActionButtons.zeroIds.
		this.descriptionText = (TextView) inflate.findViewById(ViewIds.header_name);
		this.descriptionText.setText(StringIds.seek_bar_description);
		final ImageView imageView = (ImageView) inflate.findViewById(ViewIds.header_icon);
		ImageLoader.showImageById(ActionButtons.zeroIds[0], ImageCategory.buff, imageView);
		return inflate;
	}

	@Override
	protected final View createRightView() {
		final LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(LayoutIds2.seek_bar_right, null);
		this.typeNameText = (TextView) viewGroup.findViewById(ViewIds.type_name_text);
		this.levelText = (TextView) viewGroup.findViewById(ViewIds.level_text);
		this.bonusText = (TextView) viewGroup.findViewById(ViewIds.bonus_text);
		this.valueText = (TextView) viewGroup.findViewById(ViewIds.value_text);
		this.seekBar = new GameSeekBar(this.getContext(), 0, 100);
		this.seekBar = (GameSeekBar) viewGroup.findViewById(ViewIds.seek_bar);
		this.seekBar.setValueListener(new SeekChangeListener(this));
		// The range is 2 to 120 and the bar starts at 2, so the derived figure starts at (int)(9.6
		// + 2 * 1.7) = 13 and reaches (int)(9.6 + 120 * 1.7) = 213 at the top.
		this.seekBar.setRange(2, 120);
		this.seekBar.setValue(2);
		this.valueText.setText("" + (int) (9.6 + this.seekBar.getValue() * 1.7));
		final CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		// The type name is the string at buildingIds indexed by request 1005's buildingType.
		this.typeNameText.setText(ResourceIds.buildingIds[handler.buildingType]);
		this.levelText.setText(String.format(this.getContext().getString(StringIds.value_format), this.seekBar.getValue()));
		// Bonus is half the selected value, capped at 6
		int value = 0;
		if (this.seekBar.getValue() < 12) {
			// Integer division rounds down: 2 gives 1, 11 gives 5, and 12 or more gives 6.
			value = this.seekBar.getValue() / 2;
		} else if (this.seekBar.getValue() >= 12) {
			value = 6;
		}
		this.bonusText.setText(String.format(this.getContext().getString(StringIds.value_format), value));
		return viewGroup;
	}
}
