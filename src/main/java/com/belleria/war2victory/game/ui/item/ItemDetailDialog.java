/*
 * Shows one army item in a two-panel window: a body with the icon, name, count, price, description
 * and extra text, and a footer of buttons whose layout depends on the item type. createBody finds
 * the text views that refreshData writes, so it must run before createFooter, which ends by
 * calling refreshData. refreshData reloads the item through ArmyUtil and sets each button's
 * visibility and enabled state. onResume repeats that reload, and RefreshCallback calls onResume
 * after a 12005 reply. Type 9 items get the treasure buttons; every other type gets use, action
 * and extra buttons.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.treasure.RarityColors;
import com.belleria.war2victory.util.UiUtils;

public final class ItemDetailDialog extends TwinPanelWindow implements BitmapCallback {

    private ImageView image;
    private TextView nameText;
    private TextView countText;
    private TextView priceText;
    private TextView descText;
    private Button useButton;
    private Button actionButton;
    private Button extraButton;
    private LinearLayout countLayout;
    /**
     * Package-visible so the button listeners can read it; refreshData may replace it with a fresh
     * copy, or with null if the lookup finds nothing.
     */
    ArmyInfo item;
    /**
     * Read only in refreshData; while it is 0 the item comes from the ArmyUtil lookup alone.
     */
    private int index = 0;
    private boolean isUsable;

    public ItemDetailDialog(final Context context, final PopupView owner, final ArmyInfo item) {
        super(context, owner);
        this.setTitleRes(StringIds.itemDetailTitle);
        // createBody and createFooter read the item without a null check, so this constructor
        // needs a non-null item.
        this.item = item;
        this.onCreateContentView();
    }

    /**
     * Re-fetches the item by its group and id so that counts reflect the latest army state; if
     * either the stored item or the lookup result is null, no view is touched.
     */
    private void refreshData() {
        if (this.item != null) {
            this.item = ArmyUtil.getArmyById(this.item.group, this.item.id);
            if (this.item != null) {
                // A non-zero index replaces the looked-up item with that entry of the 12005 list
                // reply.
                if (index != 0) {
                    ListAckProtocol ack = (ListAckProtocol) NetworkManager.getInstance().createRequest(12005);
                    item = (ArmyInfo) ack.entries.get(index);
                }
                this.isUsable = false;
                // The item counts as usable exactly when display is non-zero; for example, display
                // 1 hides the action and extra buttons below.
                if (item.display == 0) {
                    isUsable = false;
                } else {
                    isUsable = true;
                }
                countText.setText("x" + item.count);
                priceText.setText(UiUtils.formatNumber((long) item.value));
                // A value of 0 or less hides both the use button and the price row.
                if (item.value <= 0) {
                    useButton.setVisibility(View.GONE);
                    countLayout.setVisibility(View.GONE);
                } else {
                    useButton.setVisibility(View.VISIBLE);
                    countLayout.setVisibility(View.VISIBLE);
                }
                if (this.isUsable) {
                    this.actionButton.setVisibility(View.GONE);
                    // extraButton is created only in the non-treasure footer, so it is null for
                    // type 9 items and every access to it is guarded.
                    if (this.extraButton != null)
                        this.extraButton.setVisibility(View.GONE);
                } else {
                    this.actionButton.setVisibility(View.VISIBLE);
                    // This repeats createFooter's rule: the extra button shows only for status 2
                    // or 0.
                    if ((this.extraButton != null) && ((this.item.status == 2) || (this.item.status == 0))) {
                        this.extraButton.setVisibility(View.VISIBLE);
                    } else if (this.extraButton != null)
                        this.extraButton.setVisibility(View.GONE);
                }
                // A count of 0 or less disables every button, including those left visible.
                if (this.item.count <= 0) {
                    this.useButton.setEnabled(false);
                    this.actionButton.setEnabled(false);
                    if (this.extraButton != null)
                        this.extraButton.setEnabled(false);
                } else {
                    this.useButton.setEnabled(true);
                    this.actionButton.setEnabled(true);
                    if (this.extraButton != null)
                        this.extraButton.setEnabled(true);
                }
                updateDescription();
                updateName();
            }
        }
    }

    private void updateDescription() {
        // Converts the literal backslash-n pairs in the item text into real line breaks.
        descText.setText(item.description.replace("\\n", "\n"));
    }

    private void updateName() {
        // Type 6 names are colored by level, type 9 names by rarity taken from mode, and all other
        // names use the default item-name color.
        nameText.setText(item.name);
        if (item.type == 6)
            ArmyUtil.setLevelColor((byte) item.level, nameText);
        else if (item.type == 9)
            RarityColors.setRarityColor(nameText, item.mode);
        else
            nameText.setTextColor(this.getContext().getResources().getColor(ColorIds.itemNameDefault));
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        // Called by the image loader for the icon requested in createBody; invalidate forces the
        // view to redraw.
        this.image.setImageBitmap(bitmap);
        this.image.invalidate();
    }

    /**
     * Treasure items (type 9) wire use, reward, claim and discard; other types wire use, action
     * and extra to the refresh, detail and add listeners. Visibility set here is final only after
     * refreshData.
     */
    @Override
    public final View createFooter() {
        View buttonView;
        if (item.type == 9) {
            buttonView = View.inflate(getContext(), LayoutIds2.itemTreasureButtons, null);
            this.actionButton = (Button) buttonView.findViewById(ViewIds.detailActionButton);
            this.useButton = (Button) buttonView.findViewById(ViewIds.detailUseButton);
            useButton.setOnClickListener(new UseButtonListener(this));
            ((Button) buttonView.findViewById(ViewIds.detailRewardButton)).setOnClickListener(new ActionButtonListener(this));
            ((Button) buttonView.findViewById(ViewIds.detailClaimButton)).setOnClickListener(new ClaimButtonListener(this));
            ((Button) buttonView.findViewById(ViewIds.detailDiscardButton)).setOnClickListener(new DiscardButtonListener(this));
        } else {
            buttonView = View.inflate(this.getContext(), LayoutIds2.itemDetailButtons, null);
            buttonView.setVisibility(View.VISIBLE);
            this.useButton = (Button) buttonView.findViewById(ViewIds.detailUseButton);
            this.useButton.setOnClickListener(new RefreshClickListener(this));
            this.actionButton = (Button) buttonView.findViewById(ViewIds.detailActionButton);
            this.actionButton.setOnClickListener(new DetailClickListener(this));
            this.extraButton = (Button) buttonView.findViewById(ViewIds.detailExtraButton);
            this.extraButton.setOnClickListener(new AddClickListener(this));
            if ((item.status == 2) || (item.status == 0)) {
                this.extraButton.setVisibility(View.VISIBLE);
            } else {
                this.extraButton.setVisibility(View.GONE);
            }
        }

        // Runs after the buttons are assigned, because refreshData sets their visibility and
        // enabled state.
        this.refreshData();
        return buttonView;
    }


    @Override
    protected final View createLeftView() {
        return View.inflate(this.getContext(), LayoutIds2.itemDetailLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(this.getContext(), LayoutIds2.itemDetailRight, null);
    }

    /**
     * With a positive count this opens a BatchDialog for the item. Otherwise, including when the
     * item is null, it sends 8005, 12001 and 12005, and RefreshCallback refreshes this dialog once
     * the 12005 reply arrives.
     */
    protected final void onUseClick() {
        if (item != null && item.count > 0) {
            new BatchDialog(this.getContext(), this, item).showNow();
        } else {
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshCallback(this), new int[]{8005, 12001, 12005});
        }
    }

    public final Button getActionButton() {
        return this.actionButton;
    }

    /**
     * The UseItemDialog is owned by this dialog's parent popup, not by this dialog.
     */
    public final void openSellDialog() {
        Context context = this.getContext();
        PopupView temp = this.getParentPopup();
        PopupManager.show(new UseItemDialog(this.getContext(), temp, item));
    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onResume() {
        // Re-reading on resume makes a dialog that returns to the front show updated counts and
        // buttons.
        this.refreshData();
    }

    @Override
    public final View createBody() {
        View view = super.createBody();
        this.image = (ImageView) view.findViewById(ViewIds.detailIconImage);
        byte itemType = (byte) this.item.type;

        Bitmap bitmap = ImageLoader.loadImageById(item.imageId, ImageCategory.cimelia, this);
        // A null result shows the default icon; onBitmapLoaded replaces it if the loader calls
        // back later.
        if (bitmap != null) {
            this.image.setImageBitmap(bitmap);
        } else {
            this.image.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultItemIcon));
        }
        this.nameText = (TextView) view.findViewById(ViewIds.detailNameText);
        this.updateName();
        this.countText = (TextView) view.findViewById(ViewIds.detailCountText);
        this.countLayout = (LinearLayout) view.findViewById(ViewIds.detailPriceLayout);
        this.priceText = (TextView) view.findViewById(ViewIds.detailPriceText);
        this.descText = (TextView) view.findViewById(ViewIds.detailDescText);
        this.updateDescription();
        TextView upgradeInfo = (TextView) view.findViewById(ViewIds.detailExtraText);
        // Only type 6 items show the extra text, rendered as HTML with each newline turned into a
        // line break.
        if (this.item.type == 6) {
            upgradeInfo.setText(Html.fromHtml(item.extraText.replace("\n", "<br />")));
            upgradeInfo.setVisibility(View.VISIBLE);
        } else {
            upgradeInfo.setVisibility(View.GONE);
        }
        return view;
    }
}
