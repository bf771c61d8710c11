/*
 * Shows one officer's details in a two-panel popup and lets the player send an order for that
 * officer. The constructor reads the officer at the given index from the shared 11001 reply. It
 * then works out whether stock 4 exceeds the officer's troop value and whether the reply's page
 * index is above zero, and builds the panels and fills them through onResume. createLeftView and
 * createRightView keep the view references that onResume writes to. createFooter wires the action
 * button to SubmitClickListener, which calls sendOrder, and the portrait may arrive later through
 * onBitmapLoaded.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.ItemListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.protocol.message.CountMessage36;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

/**
 * 含义：将领详情对话框
 *
 */
public final class OfficerDetailDialog extends TwinPanelWindow implements
        BitmapCallback {

    /**
     * Position of the officer in the 11001 item list; sendOrder sends it as the message count next
     * to the officer key.
     */
    private final int index;

    /**
     * Icons indexed by officer type minus one, so type 1 maps to officerType1 and type 5 to
     * officerType5.
     */
    private static final int typeIconIds[] = {
            DrawableIds.officerType1,
            DrawableIds.officerType2,
            DrawableIds.officerType3,
            DrawableIds.officerType4,
            DrawableIds.officerType5
    };

    private Button actionButton;
    private LinearLayout statsLayout;
    /**
     * Message built by the latest sendOrder call; each click replaces it with a new one.
     */
    private CountMessage36 orderRequest;

    private OfficerInfo officer = null;
    /**
     * True only when stock 4 is strictly greater than the officer's troop value; onResume uses it
     * for the troop text colour and the button state.
     */
    private boolean affordable = false;
    /**
     * Set when the reply's page index is above zero; onResume then hides the optional stats row.
     */
    private boolean busy = false;

    // 左container控件
    private ImageView portraitView;
    private TextView nameView;
    private TextView levelView;
    private ImageView typeIcon;

    // 右container控件
    private TextView powerView;
    private TextView attackView;
    private TextView defenseView;
    private TextView speedView;
    private TextView costView;
    private TextView troopsView;

    public OfficerDetailDialog(Context context, PopupView parent, int index) {
        super(context, parent);

        setTabIndex(147);
        setMode(9);
        String title = context.getString(StringIds.officerTitle);
        // The title joins the officer title string with the level format applied to
        // ArmyBonus.getHighestLevel(9); onResume rebuilds it the same way.
        int level = ArmyBonus.getHighestLevel(9);
        setTitle(title + String.format(context.getString(StringIds.titleLevelFormat), level));

        this.index = index;

        // The dialog needs an item at index in the 11001 list. Otherwise officer stays null, and
        // onResume leaves the fields empty and disables the action button.
        ItemListReply reply = (ItemListReply) NetworkManager.getInstance().createRequest(11001);
        // index must be a valid position in this list, because get is called without a range check
        // of its own.
        if (reply.items != null && reply.items.size() > 0) {
            this.officer = (OfficerInfo) reply.items.get(index);
            long troops = ResourceManager.getInstance().getStock(4);
            // With 500 in stock and an officer troop value of 500 the comparison is false, so an
            // exact match still counts as not affordable.
            this.affordable = (troops > this.officer.troops);
            this.busy = (reply.pageIndex > 0);
        }

        // onCreateContentView creates the views that onResume fills, so it must run first.
        onCreateContentView();
        onResume();
    }

    /**
     * Callback passed to ImageLoader.loadImageAsync in onResume; it replaces the default portrait
     * once the image has loaded.
     */
    @Override
    public void onBitmapLoaded(Bitmap image) {
        portraitView.setImageBitmap(image);
    }

    @Override
    public View createFooter() {
        // This footer holds the button that onResume enables or disables, so the footer must exist
        // before onResume runs.
        ViewGroup root = (ViewGroup) View.inflate(getContext(), LayoutIds2.officerDetailBottom, null);

        actionButton = (Button) root.findViewById(ViewIds.detailActionButton);
        actionButton.setOnClickListener(new SubmitClickListener(this));
        root.setVisibility(View.VISIBLE);
        return root;
    }

    @Override
    protected View createLeftView() {
        RelativeLayout root = (RelativeLayout) View.inflate(getContext(),
                LayoutIds2.officerDetailLeft, null);
        portraitView = (ImageView) root.findViewById(ViewIds.detailPortrait);
        nameView = (TextView) root.findViewById(ViewIds.detailName);
        levelView = (TextView) root.findViewById(ViewIds.detailLevel);
        typeIcon = (ImageView) root.findViewById(ViewIds.detailTypeIcon);
        return root;
    }

    @Override
    protected View createRightView() {
        statsLayout = (LinearLayout) View.inflate(getContext(),
                LayoutIds2.officerDetailRight, null);
        powerView = (TextView) statsLayout.findViewById(ViewIds.detailPower);
        attackView = (TextView) statsLayout.findViewById(ViewIds.detailAttack);
        defenseView = (TextView) statsLayout.findViewById(ViewIds.detailDefense);
        speedView = (TextView) statsLayout.findViewById(ViewIds.detailSpeed);
        costView = (TextView) statsLayout.findViewById(ViewIds.detailCost);
        troopsView = (TextView) statsLayout.findViewById(ViewIds.detailTroops);
        return statsLayout;
    }

    public void sendOrder() {
        this.orderRequest = new CountMessage36();
        this.orderRequest.value = this.officer.key;
        this.orderRequest.count = this.index;
        // Sends the officer key and list index through the handler registered for message type 36.
        // officer is read without a null check, so this relies on the button staying disabled when
        // no officer was loaded.
        MessageFactory.getInstance().getHandler(36).handle(this.orderRequest);
    }

    /**
     * Returns the footer button, which is null until createFooter has run.
     */
    public View getActionButton() {
        return this.actionButton;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onResume() {
        String title = getContext().getString(StringIds.officerTitle);
        int level = ArmyBonus.getHighestLevel(9);
        setTitle(title + String.format(getContext().getString(StringIds.titleLevelFormat), level));

        // With no officer the stat fields keep their layout text and only the button changes.
        if (this.officer == null) {
            this.actionButton.setEnabled(false);
            return;
        }

        nameView.setText(this.officer.name);
        levelView.setText("lv." + this.officer.level);
        powerView.setText(this.officer.power + "");
        attackView.setText(this.officer.attack + "");
        defenseView.setText(this.officer.defense + "");
        speedView.setText(this.officer.speed + "");
        costView.setText(this.officer.cost + "");

        int enabled = getContext().getResources()
                .getColor(ColorIds.textEnabled);
        // Troop text uses the enabled colour when affordable and the disabled colour otherwise.
        int troopsColor = (this.affordable ? enabled : getContext().getResources()
                .getColor(ColorIds.textDisabled));
        troopsView.setTextColor(troopsColor);
        troopsView.setText(UiUtils.formatNumber((long) this.officer.troops));

        // GONE removes the row and its space while busy; otherwise the row shows.
        statsLayout.findViewById(ViewIds.detailOptionalRow).setVisibility(this
                .busy ? View.GONE : View.VISIBLE);

        // loadImageAsync can return a bitmap at once; when it returns null the default portrait
        // shows until onBitmapLoaded delivers the real one.
        Bitmap image = ImageLoader.loadImageAsync(
                this.officer.portraitId, ImageCategory.officer, this);
        if (image != null) {
            portraitView.setImageBitmap(image);
        } else {
            portraitView.setImageBitmap(ImageLoader.loadResource(
                            DrawableIds.defaultPortrait));
        }
        // Officer type must be 1 to 5; type 3 selects typeIconIds[2], which is officerType3.
        typeIcon.setImageResource(typeIconIds[(this.officer.type - 1)]);

        // The button follows affordable, so an order can only be sent by click when stock exceeds
        // the troop value.
        this.actionButton.setEnabled(this.affordable);
    }
}
