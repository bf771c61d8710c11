/*
 * Shows one player's details from the mail view in a two-pane window and decides which footer
 * buttons appear. The constructor takes the object returned by createRequest(24002) as mail and
 * builds the content. onResume then copies that object's fields into the views that createBody
 * looked up. createFooter wires three buttons: write leads to a server request and then a new mail
 * window, delete opens a choice dialog, and report opens a confirmation that sends target through
 * applyTo. mode chooses between the delete rule and the report rule.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TextMessage69;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class MailDetailPanel extends TwinPanelWindow {

    private Button writeButton;
    private Button deleteButton;
    private Button reportButton;

    private ImageButton profileButton;

    /**
     * Null until ApplyDialog builds it when a report is confirmed. applyTo hands whatever is
     * stored here to the handler.
     */
    TextMessage69 target;

    PlayerInfo mail;
    /**
     * Created on the first profile click and then reused. Its count is refreshed from mail.slot on
     * each click.
     */
    CountedItem profileRequest;

    private ImageView headImage;
    private TextView nameText;
    private TextView titleText;
    private TextView levelText;
    private ImageView badgeImage;
    private View badgeContainer;
    private TextView rankNameText;
    private ImageView rankImage;
    private TextView factionText;
    private TextView powerText;
    private TextView countText;
    private TextView timeText;
    private TextView contentText;
    /**
     * 1 selects the delete-button rule in onResume; any other value selects the report rule.
     */
    byte mode = 0;

    final Context context;

    public MailDetailPanel(Context context, PopupView owner, byte mode) {
        super(context, owner);
        this.context = context;
        setTitleRes(StringIds.mailDetailTitle);
        this.mode = mode;

        // The object from createRequest(24002) is only read here, not filled. onResume shows
        // whatever fields it holds.
        this.mail = (PlayerInfo) NetworkManager.getInstance().createRequest(24002);

        // onResume writes into the view fields that createBody sets, so the content has to be
        // built before it runs.
        onCreateContentView();
        onResume();
    }

    /**
     * Passes target as it stands, so callers must set target first. ApplyDialog does this before
     * calling with handler 82.
     */
    public final void applyTo(PacketHandler handler) {
        handler.handle(target);
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createFooter() {
        ViewGroup view = (ViewGroup) View.inflate(context,
                LayoutIds2.mailDetailButtons, null);
        writeButton = (Button) view.findViewById(ViewIds.mailWriteButton);
        deleteButton = (Button) view.findViewById(ViewIds.mailDeleteButton);
        reportButton = (Button) view.findViewById(ViewIds.mailReportButton);
        // the mail page's delete button shares the layout and is not this panel's
        view.findViewById(ViewIds.mailClaimAttachment).setVisibility(View.GONE);


        // Write goes through a server request, and its callback opens a new mail window once the
        // request is done.
        writeButton.setOnClickListener(new MailRequestClickListener(this));


        deleteButton.setOnClickListener(new MessageClickListener(this));


        reportButton.setOnClickListener(new ApplyClickListener(MailDetailPanel.this));

        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(context, LayoutIds2.mailDetailLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(context, LayoutIds2.mailDetailRight, null);
    }

    @Override
    public final void onResume() {
        ImageLoader.showImageById(mail.status,
                ImageCategory.head, headImage);
        nameText.setText(mail.text);

        // Any hasExtra other than 1 is treated as no extra. That case shows a placeholder title,
        // hides the profile button and badge, and takes the level text from index 0.
        if (mail.hasExtra != 1) {
            titleText.setText(StringIds.noTitleText);
            profileButton.setVisibility(View.INVISIBLE);
            levelText.setText(ResourceIds.armorIds[0]);
            badgeImage.setImageResource(0);
            badgeContainer.setVisibility(View.INVISIBLE);
        } else {
            badgeContainer.setVisibility(View.VISIBLE);
            titleText.setText(mail.extraName);
            profileButton.setVisibility(View.VISIBLE);
            // The index is shifted by one because index 0 holds the no-extra level text. For
            // example, extraId 0 shows armorIds[1] and extraId 2 shows armorIds[3].
            levelText.setText(ResourceIds.armorIds[mail.extraId + 1]);
            ImageLoader.showImageById(mail.extraA, ImageCategory.badget,
                    badgeImage);
        }


        // mail.code indexes the rank name and also picks the rank image, so both come from the
        // same value; code 3 shows towerIds[3].
        rankNameText.setText(ResourceIds.towerIds[mail.code]);

        ImageLoader.showImageById(mail.code, ImageCategory.rank,
                rankImage);
        factionText.setText(ResourceIds.wallIds[mail.sign]);

        powerText.setText(UiUtils.formatNumber(mail.amount));

        // Concatenating with "" turns the count into a string. Passing the int directly would make
        // setText treat it as a resource id.
        countText.setText("" + mail.count);
        timeText.setText(UiUtils.formatNumber((long) mail.timeLimit));

        contentText.setText(mail.message);

        // Fully qualified because another PlayerInfo class is imported for mail. This one comes
        // from createRequest(1017), and only its stateCode is read.
        com.belleria.war2victory.net.protocol2.PlayerInfo accountState = (com.belleria.war2victory.net.protocol2.PlayerInfo) NetworkManager
                .getInstance().createRequest(1017);
        // Both buttons are hidden on each pass so that an earlier onResume can't leave one
        // showing. The branches below reveal at most one of them.
        reportButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        if (mode == 1) {
            // Delete shows only for account state 0 or 1, and only when GlobalConfig.heartbeatTime
            // differs from mail.playerId.
            if ((accountState.stateCode == 0
                    || accountState.stateCode == 1)
                    && GlobalConfig.heartbeatTime != mail.playerId) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            deleteButton.setVisibility(View.GONE);
            // Report shows only when the state is non-negative and not 4 and the mail has no
            // extra. State 2 with hasExtra 0 shows it; state 4, state -1 or hasExtra 1 hides it.
            if (accountState.stateCode != 4
                    && accountState.stateCode >= 0
                    && mail.hasExtra != 1) {
                reportButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final View createBody() {
        // The superclass builds the body view, and the lookups below depend on its ids. onResume
        // needs every field set here.
        ViewGroup view = (ViewGroup) super.createBody();

        headImage = (ImageView) view
                .findViewById(ViewIds.mailHeadImage);
        nameText = (TextView) view
                .findViewById(ViewIds.mailNameText);
        titleText = (TextView) view
                .findViewById(ViewIds.mailTitleText);
        profileButton = (ImageButton) view
                .findViewById(ViewIds.mailProfileButton);
        // The listener reads panel.mail when clicked, so it uses the current mail, not the one
        // present at wiring time.
        profileButton.setOnClickListener(new ProfileClickListener(
                MailDetailPanel.this));
        levelText = (TextView) view
                .findViewById(ViewIds.mailLevelText);
        badgeImage = (ImageView) view
                .findViewById(ViewIds.mailBadgeImage);

        badgeContainer = view.findViewById(ViewIds.mailBadgeContainer);
        rankNameText = (TextView) view
                .findViewById(ViewIds.mailRankNameText);
        rankImage = (ImageView) view
                .findViewById(ViewIds.mailRankImage);
        factionText = (TextView) view
                .findViewById(ViewIds.mailFactionText);
        powerText = (TextView) view
                .findViewById(ViewIds.mailPowerText);
        countText = (TextView) view
                .findViewById(ViewIds.mailCountText);
        timeText = (TextView) view
                .findViewById(ViewIds.mailTimeText);
        contentText = (TextView) view
                .findViewById(ViewIds.mailContentText);
        return view;
    }
}
