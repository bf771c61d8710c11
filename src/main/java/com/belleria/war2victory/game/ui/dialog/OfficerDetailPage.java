/*
 * Shows one officer's details in a tab and drives the server actions on it. createBodyView binds
 * the views and wires the recall and promote buttons, and createSummaryView wires garrison and
 * assign; each listener shows the loading overlay and sends a request with this page as callback.
 * onResult dispatches on protocolId: successful garrison (14038) and promotion (14036) replies
 * request 14043 and 14040, and the 14040 reply redraws through refreshDetails and reports
 * according to pendingAction. 14041 and 14042 open AssignDialog or OfficerListDialog. Failures
 * hide the overlay and, except for 14040, show the server message.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.PairListResponse;
import com.belleria.war2victory.net.packet2.ResourceEntry;
import com.belleria.war2victory.net.packet2.ResourceDetailPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class OfficerDetailPage extends TabItem implements ProtocolCallback, BitmapCallback, ResultCallback {

    private ImageView image;

    private TextView status;

    private TextView levelText;

    private TextView troopText;

    private TextView nameLabel;

    private TextView attackText;

    private TextView moveLabel;

    private TextView staminaText;

    private TextView rangeLabel;

    private TextView totalText;

    private Button recallButton;

    private Button promoteButton;

    private LinearLayout rowContainer;

    /** 1 after a promotion, 2 after a garrison request. */
    private int pendingAction;

    /**
     * refreshDetails reads this object on every call rather than a copy, so changes made to it
     * elsewhere appear on the next redraw.
     */
    final ResourceDetailPacket info;

    /**
     * officerId and roleIndex are sent with the garrison, assign and promote requests; officerId
     * alone becomes the start index of the recall request.
     */
    final int officerId;

    final int roleIndex;

    public OfficerDetailPage(final Context context, final ResourceDetailPacket info, final int officerId, final int roleIndex) {

        super(context);
        setTitleRes(StringIds.officerDetailTitle);
        this.info = info;
        this.officerId = officerId;
        this.roleIndex = roleIndex;
    }

    /**
     * Redraws from info. A positive timestamp10 (the officer uid) shows the stats and the promote button; zero or
     * less hides them and shows the no-officer text. The view fields must already be bound by
     * createBodyView.
     */
    private void refreshDetails() {

        if (info.timestamp10 > 0L) {
            // A bitmap returned at once is used; otherwise the default image is shown until this
            // page is notified through onBitmapLoaded.
            Bitmap bitmap = ImageLoader.loadImageAsync(info.title, ImageCategory.officer, this);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultOfficer));
            }

            status.setText(info.description);
            status.setTextColor(context.getResources().getColor(ColorIds.officerPresent));
            troopText.setText("" + info.status);
            attackText.setText("" + info.cost);
            staminaText.setText("" + info.duration);
            // The total shown is progress plus reward; for example, 30 and 12 show 42.
            totalText.setText("" + (info.progress + info.reward));
            image.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            nameLabel.setVisibility(View.VISIBLE);
            moveLabel.setVisibility(View.VISIBLE);
            rangeLabel.setVisibility(View.VISIBLE);
            troopText.setVisibility(View.VISIBLE);
            attackText.setVisibility(View.VISIBLE);
            staminaText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            promoteButton.setVisibility(View.VISIBLE);
        } else {
            status.setText(StringIds.noOfficer);
            status.setTextColor(context.getResources().getColor(ColorIds.officerAbsent));
            image.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultOfficer));
            levelText.setVisibility(View.GONE);
            nameLabel.setVisibility(View.GONE);
            moveLabel.setVisibility(View.GONE);
            rangeLabel.setVisibility(View.GONE);
            troopText.setVisibility(View.GONE);
            attackText.setVisibility(View.GONE);
            staminaText.setVisibility(View.GONE);
            totalText.setVisibility(View.GONE);
            promoteButton.setVisibility(View.GONE);
        }

        // The rows are rebuilt from scratch on each call, with one RankEntryHolder per entry; an
        // empty entries list leaves the container empty.
        if (rowContainer != null) {
            rowContainer.removeAllViews();
            final int count = info.entries.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    final ResourceEntry rowData = (ResourceEntry)info.entries.get(i);
                    final RankEntryHolder holder = new RankEntryHolder(this, rowData);
                    rowContainer.addView(holder.view);
                }
            }
        }
    }

    @Override
    public final View createSummaryView() {

        RelativeLayout view = (RelativeLayout)View.inflate(context, LayoutIds.officerDetailButtonBar, null);
        Button button = (Button)view.findViewById(ViewIds.garrisonButton);
        // Both buttons live in the summary bar, so their listeners exist only once this view has
        // been created.
        button.setOnClickListener(new DetailGarrisonClickListener(this));
        button = (Button)view.findViewById(ViewIds.assignButton);
        button.setOnClickListener(new DetailAssignClickListener(this));
        return view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {

        // The image view may not be bound yet when a load finishes, so the bitmap is dropped if
        // createBodyView has not run.
        if (image != null) {
            image.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onResult(final ProtocolRequest response) {

        if (response.protocolId == 14038) {
            if (response.stateCode == 1) {
                // Marks the coming refresh as a garrison result, so that the 14040 branch shows
                // the garrison-success popup.
                pendingAction = 2;
                // The overlay stays visible while 14043 and 14040 are fetched; the 14040 branch
                // hides it.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                        14043,
                        14040
                });
            } else {
                GameActivity.instance.hideLoadingOverlay();
                PopupManager.show(new TextPopup(context, response.message));
            }
        } else if (response.protocolId == 14041) {
            // Unlike 14038 and 14036, the 14041 reply hides the overlay before its outcome is
            // checked, because no follow-up request is sent.
            GameActivity.instance.hideLoadingOverlay();
            if (response.stateCode == 1) {
                PairListResponse info = (PairListResponse)NetworkManager.getInstance().createRequest(14041);
                // The dialog receives officerId, 0 and roleIndex as its cost, count and slots, and
                // its submit listener sends them back in 14039.
                AssignDialog dialog = new AssignDialog(context, getOwner(), info, officerId, 0, roleIndex);
                dialog.showNow();
            } else {
                PopupManager.show(new TextPopup(context, response.message));
            }
        } else if (response.protocolId == 14042) {
            GameActivity.instance.hideLoadingOverlay();
            if (response.stateCode == 1) {
                // The owner is cast to OfficerTabsDialog, so this page must be hosted by one;
                // info.timestamp10 is passed on to the list dialog.
                OfficerListDialog dialog = new OfficerListDialog(context, (OfficerTabsDialog)getOwner(), this, info.timestamp10);
                dialog.showNow();
            } else {
                PopupManager.show(new TextPopup(context, response.message));
            }
        } else if (response.protocolId == 14036) {
            if (response.stateCode == 1) {
                // Marks the coming refresh as a promotion result, for which the 14040 branch shows
                // no popup.
                pendingAction = 1;
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                        14043,
                        14040
                });
            } else {
                GameActivity.instance.hideLoadingOverlay();
                PopupManager.show(new TextPopup(context, response.message));
            }
        } else if (response.protocolId == 14040) {
            if (response.stateCode == 1) {
                // After the redraw, pendingAction decides the message: 1 shows none, 2 shows the
                // garrison popup, and any other value, such as the initial 0, shows none.
                refreshDetails();
                GameActivity.instance.hideLoadingOverlay();
                if (pendingAction == 1) {
                    // do nothing
                } else if (pendingAction == 2) {
                    PopupManager.show(new TextPopup(context, StringIds.garrisonSuccess));
                }
            } else {
                // A failed 14040 only hides the overlay and shows no message.
                GameActivity.instance.hideLoadingOverlay();
            }
        }
    }

    @Override
    public final void onResult(Object result) {

        // The result object is ignored; any ResultCallback notification simply redraws from info.
        refreshDetails();
    }

    @Override
    public final View createBodyView() {

        ScrollView root = (ScrollView)View.inflate(context, LayoutIds.officerDetailBody, null);
        TextView textView = (TextView)root.findViewById(ViewIds.officerDetailTitle);
        // The title text is set once here; refreshDetails does not touch it.
        textView.setText(info.title);
        image = (ImageView)root.findViewById(ViewIds.officerImage);
        status = (TextView)root.findViewById(ViewIds.officerStatusText);
        levelText = (TextView)root.findViewById(ViewIds.officerLevelText);
        troopText = (TextView)root.findViewById(ViewIds.officerTroopText);
        nameLabel = (TextView)root.findViewById(ViewIds.officerNameLabel);
        attackText = (TextView)root.findViewById(ViewIds.officerAttackText);
        moveLabel = (TextView)root.findViewById(ViewIds.officerMoveLabel);
        staminaText = (TextView)root.findViewById(ViewIds.officerStaminaText);
        rangeLabel = (TextView)root.findViewById(ViewIds.officerRangeLabel);
        totalText = (TextView)root.findViewById(ViewIds.officerTotalText);
        // The status text is always visible; refreshDetails only changes its text and colour.
        status.setVisibility(View.VISIBLE);

        recallButton = (Button)root.findViewById(ViewIds.recallButton);
        recallButton.setOnClickListener(new RecallClickListener(this));
        promoteButton = (Button)root.findViewById(ViewIds.promoteButton);
        promoteButton.setOnClickListener(new PromoteClickListener(this));
        rowContainer = (LinearLayout)root.findViewById(ViewIds.officerEntryContainer);
        // Draws the initial state as soon as all views are bound.
        refreshDetails();
        return root;
    }

    @Override
    public final void refresh() {

        // Redraws from info without sending any network request.
        refreshDetails();
    }
}
