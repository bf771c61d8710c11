/*
 * Lets the player rename themselves. A left panel shows the current name, signature and portrait
 * from request 1017, a right panel takes the new name and shows either an item or a cost limit,
 * and a footer holds the price and the submit button. InputTextWatcher enables submit once the
 * input is non-blank. SubmitClickListener validates the name and sends request 1006 with this
 * dialog as callback, and onResult passes the new name to PlayerInfoView and closes the dialog.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belleria.war2victory.net.protocol2.NameProtocol;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

import java.util.regex.Pattern;

public final class IdInputDialog extends TwinPanelWindow implements ProtocolCallback {
    private TextView priceText;
    Button confirmButton;
    EditText idInput;
    private ImageView iconOne;
    private ImageView iconTwo;
    private ImageView iconThree;
    private ImageView portraitImage;
    private TextView nameText;
    private TextView descriptionText;
    private View unlimitedPanel;
    private View limitedPanel;
    private TextView limitText;
    private ImageView cimeliaImage;
    private TextView valueText;
    private TextView valueNameText;
    private TextView valueCountText;
    private TextView idHintText;
    /**
     * Initialized right after the superclass constructor returns, so it is already set when the
     * constructor calls onCreateContentView and the left and right views read it.
     */
    private final PlayerInfo info = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
    /**
     * Receives the new name after the server accepts a rename.
     */
    private final PlayerInfoView callback;

    public IdInputDialog(final Context context, final PopupView popupView, final PlayerInfoView playerInfoView) {
        super(context, popupView);
        this.callback = playerInfoView;
        this.setTitleRes(StringIds.id_input_title);
        onCreateContentView();
    }

    /**
     * True only if the whole string is ASCII digits, and the empty string also matches. Example:
     * "123" gives true, "12a" gives false.
     */
    static boolean isNumeric(final String s) {
        final Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(s).matches();
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        // The overlay is hidden for any result, before the protocol id is checked; only 1006 is
        // handled further.
        GameActivity.instance.hideLoadingOverlay();
        if (protocolRequest.protocolId == 1006) {
            // State 1 means the rename succeeded: tasks are refreshed, the name from the response
            // is pushed to the callback and the dialog closes. Any other state shows the server's
            // message.
            if (protocolRequest.stateCode == 1) {
                MainUiManager.getInstance().refreshTasksDelayed();
                final NameProtocol protocol1006 = (NameProtocol) protocolRequest;
                this.callback.setName(protocol1006.playerName);
                this.onClose();
            } else {
                DialogHelper.showMessage(protocolRequest.message);
            }
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {

    }

    @Override
    public final View createFooter() {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.id_input_body, null);
        this.priceText = (TextView) inflate.findViewById(ViewIds.price_text);
        this.confirmButton = (Button) inflate.findViewById(ViewIds.confirm_button);
        this.confirmButton.setOnClickListener(new SubmitClickListener(this));
        final CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // The price comes from shared request 1005 and is formatted as a whole number.
        this.priceText.setText(UiUtils.formatNumber((long) handler.price));
        // Submit starts disabled; InputTextWatcher turns it on once the input holds a non-blank
        // character.
        this.confirmButton.setEnabled(false);
        return inflate;
    }

    @Override
    protected final View createLeftView() {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.id_input_left, null);
        this.iconOne = (ImageView) inflate.findViewById(ViewIds.icon_one);
        this.iconTwo = (ImageView) inflate.findViewById(ViewIds.icon_two);
        this.iconThree = (ImageView) inflate.findViewById(ViewIds.icon_three);
        this.portraitImage = (ImageView) inflate.findViewById(ViewIds.header_icon);
        this.nameText = (TextView) inflate.findViewById(ViewIds.header_name);
        this.descriptionText = (TextView) inflate.findViewById(ViewIds.description_text);
        this.nameText.setText(this.info.nickname);
        this.descriptionText.setText(this.info.signature);
        ImageLoader.showImageById(this.info.headId, ImageCategory.head, this.portraitImage);
        // 4 is View.INVISIBLE, so the three icons stay hidden but keep their layout space.
        this.iconOne.setVisibility(4);
        this.iconTwo.setVisibility(4);
        this.iconThree.setVisibility(4);
        return inflate;
    }

    @Override
    protected final View createRightView() {
        final View inflate = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.id_input_right, null);
        this.idInput = (EditText) inflate.findViewById(ViewIds.input_edit);
        // Caps the typed name at 10 characters.
        this.idInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        this.unlimitedPanel = inflate.findViewById(ViewIds.item_panel);
        this.limitedPanel = inflate.findViewById(ViewIds.limit_panel);
        this.idHintText = (TextView) inflate.findViewById(ViewIds.id_hint_text);
        this.limitText = (TextView) inflate.findViewById(ViewIds.limit_text);
        this.cimeliaImage = (ImageView) inflate.findViewById(ViewIds.item_icon);
        this.valueText = (TextView) inflate.findViewById(ViewIds.item_value_text);
        this.valueNameText = (TextView) inflate.findViewById(ViewIds.item_name_text);
        this.valueCountText = (TextView) inflate.findViewById(ViewIds.item_count_text);
        // The watcher skips the button while confirmButton is still null, so it works whichever of
        // the footer and the right view is built first.
        this.idInput.addTextChangedListener(new InputTextWatcher(this));
        // A zero or negative item count shows the limit panel, filled from cimeliaCost. Any
        // positive count shows the item panel instead.
        if (this.info.cimeliaCount <= 0) {
            this.unlimitedPanel.setVisibility(View.GONE);
            this.limitedPanel.setVisibility(View.VISIBLE);
            this.limitText.setText(String.format(this.getContext().getString(StringIds.id_input_limit), this.info.cimeliaCost));
        } else {
            this.unlimitedPanel.setVisibility(View.VISIBLE);
            this.limitedPanel.setVisibility(View.GONE);
            ImageLoader.showImageById(this.info.cimeliaId, ImageCategory.cimelia, this.cimeliaImage);
            this.valueText.setText(this.info.cimeliaDesc);
            this.valueNameText.setText(this.info.cimeliaName);
            // The count is turned into text by concatenation, since setText with an int would be
            // read as a resource id.
            this.valueCountText.setText("" + this.info.cimeliaCount);
        }
        idHintText.setVisibility(View.GONE);
        // The hint is shown while the current name still has the "ID" + digits form
        if (this.info.nickname.length() > 2) {
            String substring = this.info.nickname.substring(0, 2);
            String substring2 = this.info.nickname.substring(2);
            // The prefix check is exact for "ID" and "id", so "ID42" and "id42" show the hint
            // while "Id42" hides it. Names of two characters or fewer never show it.
            if ((substring.equals("ID") || substring.equals("id")) && isNumeric(substring2)) {
                idHintText.setVisibility(View.VISIBLE);
            }
        }
        // Resetting the text to empty fires the watcher, which keeps submit disabled if the button
        // already exists.
        this.idInput.setText("");
        this.idInput.clearFocus();
        return inflate;
    }

    /**
     * Returns the field as is; it stays null until createRightView has run.
     */
    public final EditText getIdInput() {
        return this.idInput;
    }
}
