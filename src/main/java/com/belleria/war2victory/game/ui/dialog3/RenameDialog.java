/*
 * Two-panel dialog that submits a short text through protocol 1013. The left panel repeats the
 * profile header without its buttons. The right panel holds a 10-character text field plus either
 * the owned cimelia item or a hint, and the footer shows a cost and the confirm button.
 * NameInputWatcher enables confirm only for non-blank input, SubmitNameListener sends the trimmed
 * text, and a successful result writes message9 into the owning PlayerInfoView as its signature.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.protocol2.ChatProtocol;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class RenameDialog extends TwinPanelWindow implements ProtocolCallback {

	public RenameDialog(final Context ctx, final PopupView parentPanel, PlayerInfoView owner) {
		super(ctx, parentPanel);
		this.parent3 = owner;
		this.context = ctx;
		setTabIndex(90140);
		setTitleRes(StringIds.rename_title);
		// This runs last so the panel builders can use context, and userInfo and guildInfo are
		// already set, since field initializers run right after super() returns.
		onCreateContentView();
	}

	// Shows the owned cimelia item, or a hint when the player has none.
	private void refreshView() {
		// A count of zero or below counts as none, so a negative value also shows the hint. The
		// hint format takes cimeliaCost as its only argument.
		if (guildInfo.cimeliaCount <= 0) {
			cimeliaPanel.setVisibility(View.GONE);
			emptyPanel.setVisibility(View.VISIBLE);
			final String str = context.getString(StringIds.rename_no_item_hint);
			hintText.setText(String.format(str, guildInfo.cimeliaCost));
		} else {
			cimeliaPanel.setVisibility(View.VISIBLE);
			emptyPanel.setVisibility(View.GONE);
			ImageLoader.showImageById(guildInfo.cimeliaId, ImageCategory.cimelia,
					cimeliaImage);
			cimeliaNameText.setText(guildInfo.cimeliaName);
			cimeliaDescText.setText(guildInfo.cimeliaDesc);
			cimeliaCountText.setText(guildInfo.cimeliaCount + "");
		}
		// Once NameInputWatcher is attached, clearing the text also disables confirm through it;
		// clearFocus takes the cursor out of the field.
		nameInput.setText("");
		nameInput.clearFocus();
	}

	@Override
	public final void onResult(final ProtocolRequest req) {
		// The overlay hides on every result; only 1013 is handled further.
		GameActivity.instance.hideLoadingOverlay();

		if (req.protocolId == 1013) {
			// stateCode 1 is the success case. Any other code shows req.message and leaves the
			// dialog open, so the text can be edited and sent again.
			if (req.stateCode == 1) {
				final ChatProtocol update = (ChatProtocol) req;
				// On success the owner's signature view and cached profile take update.message9,
				// and the dialog closes.
				parent3.setSignature(update.message9);
				onClose();
			} else {
				DialogHelper.showMessage(req.message);
			}
		}
	}

	@Override
	public final View createFooter() {
		// nameInput must already exist, so createRightView has to run before this footer. The cost
		// comes from the 1005 object's total, and confirm starts disabled until the watcher sees
		// non-blank text.
		final ViewGroup view = (ViewGroup) View.inflate(context,
				LayoutIds2.rename_footer, null);
		costText = (TextView) view.findViewById(ViewIds.text_cost);
		confirmButton = (Button) view.findViewById(ViewIds.btn_confirm);
		confirmButton.setOnClickListener(new SubmitNameListener(this));
		nameInput.addTextChangedListener(new NameInputWatcher(this));
		final CityActionHandler cityInfo = (CityActionHandler) NetworkManager
				.getInstance().createRequest(1005);
		costText.setText(UiUtils.formatNumber(cityInfo.total));
		confirmButton.setEnabled(false);
		return view;
	}

	@Override
	protected final View createLeftView() {
		// Reuses the player_info_header layout. Its player_signature view is held as levelText
		// here and shows guildInfo.signature.
		final View view = LayoutInflater.from(this.getContext()).inflate(
				LayoutIds2.player_info_header, null);
		slotOneImage = (ImageView) view.findViewById(ViewIds.btn_edit_head);
		slotTwoImage = (ImageView) view.findViewById(ViewIds.btn_invite);
		slotThreeImage = (ImageView) view.findViewById(ViewIds.btn_dismiss);
		headImage = (ImageView) view.findViewById(ViewIds.player_head);
		nameText = (TextView) view.findViewById(ViewIds.player_name);
		levelText = (TextView) view.findViewById(ViewIds.player_signature);

		nameText.setText(guildInfo.nickname);
		levelText.setText(guildInfo.signature);
		// A non-null bitmap is shown at once; otherwise HeadCallback sets headImage when the load
		// finishes.
		final Bitmap bmp = ImageLoader.loadImageById(guildInfo.headId,
				ImageCategory.head, new HeadCallback(this));
		if (bmp != null) {
			headImage.setImageBitmap(bmp);
		}
		// INVISIBLE hides the three header buttons but keeps their space, so the header keeps its
		// layout.
		slotOneImage.setVisibility(View.INVISIBLE);
		slotTwoImage.setVisibility(View.INVISIBLE);
		slotThreeImage.setVisibility(View.INVISIBLE);
		return view;
	}

	@Override
	protected final View createRightView() {
		final View view = View.inflate(context, LayoutIds2.rename_body,
				null);
		nameInput = (EditText) view.findViewById(ViewIds.edit_name);
		// LengthFilter caps typed or pasted input at 10 characters, e.g. pasting 12 characters
		// keeps only the first 10.
		final InputFilter[] filters = new InputFilter[] {
				new InputFilter.LengthFilter(
				10)
		};
		nameInput.setFilters(filters);
		hintText = (TextView) view.findViewById(ViewIds.text_hint);
		emptyPanel = view.findViewById(ViewIds.layout_empty);
		cimeliaPanel = view.findViewById(ViewIds.layout_cimelia);
		cimeliaImage = (ImageView) view.findViewById(ViewIds.image_cimelia);
		cimeliaNameText = (TextView) view.findViewById(ViewIds.text_cimelia_name);
		cimeliaDescText = (TextView) view.findViewById(ViewIds.text_cimelia_desc);
		cimeliaCountText = (TextView) view.findViewById(ViewIds.text_cimelia_count);
		// refreshView runs here, right after the views it fills are found, and it also resets the
		// text field.
		refreshView();
		return view;
	}

	@Override
	public final void onResume() {
		// Re-reads guildInfo and userInfo into the views and clears the field, so reopening shows
		// the current count and cost with confirm disabled. costText and confirmButton must
		// already exist from createFooter.
		refreshView();
		costText.setText(UiUtils.formatNumber(userInfo.total));
		confirmButton.setEnabled(false);
	}

	private final Context context; 
	EditText nameInput;
	private final PlayerInfoView parent3;
	private TextView hintText;
	private TextView costText;
	Button confirmButton;
	private ImageView slotOneImage;
	private ImageView slotTwoImage;
	private ImageView slotThreeImage;
	private TextView nameText;
	private TextView levelText;
	private View emptyPanel;
	private View cimeliaPanel;
	private ImageView cimeliaImage;
	private TextView cimeliaNameText;
	private TextView cimeliaDescText;
	private TextView cimeliaCountText;
	ImageView headImage;
	/**
	 * userInfo and guildInfo are obtained at construction. Later changes to those objects reach
	 * the views only when refreshView or onResume runs.
	 */
	private final CityActionHandler userInfo =
			(CityActionHandler) NetworkManager.getInstance().createRequest(1005);
	PlayerInfo guildInfo =
			(PlayerInfo) NetworkManager.getInstance().createRequest(1017);

	@Override
	public final void onHide() {
	}
}
