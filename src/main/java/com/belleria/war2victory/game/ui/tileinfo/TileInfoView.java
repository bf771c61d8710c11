/*
 * Shows a two-pane window for the map unit stored in the command field of the protocol 15002
 * request, which is read in the constructor and again on each onResume. The left pane shows a
 * picture, title and coordinates. The right pane inflates a detail or status layout by unit type
 * and binds the shared view fields that the update methods then fill. A footer bar shows one
 * button per set bit of the unit's command mask, and each button is wired to a listener holding
 * this window. Network replies arrive through onResult and loaded pictures through onBitmapLoaded.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.packet.ReinforceResponse;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.model.FieldUnit;
import com.belleria.war2victory.net.model.MapUnit;
import com.belleria.war2victory.net.model.NpcUnit;
import com.belleria.war2victory.net.model.NuclearUnit;
import com.belleria.war2victory.net.model.PlayerUnit;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.util.UiUtils;

public final class TileInfoView extends TwinPanelWindow implements ProtocolCallback, BitmapCallback
{
    public TileInfoView(Context context, PopupView popup)
    {
        super(context, popup);
        setTabIndex(60);
        // Set before onCreateContentView runs, because the builders below read tileInfo.type
        // without a null check and need the unit in place before they are called.
        this.tileInfo = ((UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002)).command;
        onCreateContentView();
    }

    /**
     * Package-private because listeners in this package read it: CopyNameListener2 copies its
     * current text. It is rebound whenever a detail layout is inflated.
     */
    TextView nameText;
    TextView detailText;
    /**
     * Current unit. onResume replaces it, while listeners that captured a unit object at build
     * time keep the old one.
     */
    MapUnit tileInfo;
    /**
     * The four icons exist only in the detail layout. PLAYER binds all of them and NPC binds none.
     * FIELD and NUCLEAR bind them only when they use the detail layout.
     */
    private ImageView actionIcon;
    private ImageView infoIcon;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;
    private TextView subtitleText;
    private TextView typeText;
    private TextView valueText;
    private ImageView pictureView;
    /**
     * Header views bound in createLeftView and written by createRightView and buildTitle, so the
     * header must exist before the right pane is built.
     */
    private TextView titleText9;
    private TextView coordText;
    private ImageView commandIcon;
    /**
     * Bound only for the PLAYER and NPC layouts, so it may be null, and each use checks it.
     */
    private ImageView detailIcon;
    /**
     * Each commandButtonN is shown only when the command mask has bit value N set.
     */
    private Button commandButton256;
    private Button commandButton16;
    private Button commandButton32;
    private Button commandButton128;
    private Button commandButton1;
    private Button commandButton2;
    private Button commandButton4;
    private Button commandButton64;
    private Button commandButton512;
    private Button commandButton1024;
    /**
     * Single-bit masks tested in updateCommandButtons. flag8 drives detailIcon instead of a
     * button.
     */
    private final int flag1 = 1;
    private final int flag2 = 2;
    private final int flag4 = 4;
    private final int flag8 = 8;
    private final int flag16 = 16;
    private final int flag32 = 32;
    private final int flag64 = 64;
    private final int flag128 = 128;
    private final int flag256 = 256;
    private final int flag512 = 512;
    private final int flag1024 = 1024;
    final int flag2048 = 2048;
    final int flag4096 = 4096;
    /**
     * Bound only when a FIELD or NUCLEAR unit uses the status layout.
     */
    private TextView progressText;
    private TextView statusText;
    /**
     * Shared by buildTitle, which empties it at the start of every call. Its contents last only
     * until the next call, so callers keep the returned String instead.
     */
    private final StringBuilder textBuilder = new StringBuilder();

    /**
     * Inflates a new command bar, binds its ten buttons and applies tileInfo.command to their
     * visibility. It then attaches a new listener to each button and to the header's commandIcon.
     * onResume calls it on every refresh, so each refresh gets fresh buttons and listeners.
     */
    @Override
    public final View createFooter()
    {
        ViewGroup commandBar = (ViewGroup) View.inflate(getContext(), LayoutIds2.tileCommandBar, null);
        commandBar.setVisibility(View.VISIBLE);
        this.commandButton1024 = (Button) commandBar.findViewById(ViewIds.commandButton1024);
        this.commandButton1 = (Button) commandBar.findViewById(ViewIds.commandButton1);
        this.commandButton2 = (Button) commandBar.findViewById(ViewIds.commandButton2);
        this.commandButton4 = (Button) commandBar.findViewById(ViewIds.commandButton4);
        this.commandButton256 = (Button) commandBar.findViewById(ViewIds.commandButton256);
        this.commandButton32 = (Button) commandBar.findViewById(ViewIds.commandButton32);
        this.commandButton16 = (Button) commandBar.findViewById(ViewIds.commandButton16);
        this.commandButton64 = (Button) commandBar.findViewById(ViewIds.commandButton64);
        this.commandButton128 = (Button) commandBar.findViewById(ViewIds.commandButton128);
        this.commandButton512 = (Button) commandBar.findViewById(ViewIds.commandButton512);
        new StringBuilder("command == ").append(this.tileInfo.command);
        // tileInfo.command is the command bit mask. commandIcon is bound in createLeftView, so the
        // header must be built before this bar.
        updateCommandButtons(this.tileInfo.command);
        // commandIcon gets its listener regardless of the mask, since updateCommandButtons shows
        // it unconditionally.
        this.commandIcon.setOnClickListener(new MoveToFieldListener(this));
        this.commandButton1024.setOnClickListener(new OpenPopupListener(this));
        this.commandButton1.setOnClickListener(new ActionType1Listener(this));
        this.commandButton64.setOnClickListener(new ActionType4Listener(this));
        this.commandButton2.setOnClickListener(new ActionType2Listener(this));
        this.commandButton4.setOnClickListener(new ActionType3Listener(this));
        this.commandButton128.setOnClickListener(new ActionType5Listener(this));
        this.commandButton256.setOnClickListener(new OpenPlayerListener(this));
        this.commandButton32.setOnClickListener(new TargetClickListener(this));
        this.commandButton16.setOnClickListener(new SelectFieldListener(this));
        this.commandButton512.setOnClickListener(new ExecuteFieldListener(this));
        return commandBar;
    }

    /**
     * Builds the header and binds pictureView, titleText9, coordText and commandIcon.
     * createRightView and createFooter write to these, so this method has to run before both. A
     * field shows the game panel's cursor bitmap. Other types ask ImageLoader with this window as
     * the callback, and onBitmapLoaded replaces the picture when a bitmap arrives. Title and
     * coordinates are left for createRightView.
     */
    @Override
    protected final View createLeftView()
    {
        View headerView = View.inflate(getContext(), LayoutIds2.tileInfoHeader, null);
        this.pictureView = ((ImageView) headerView.findViewById(ViewIds.tilePicture));
        this.titleText9 = ((TextView) headerView.findViewById(ViewIds.tileTitle));
        this.coordText = ((TextView) headerView.findViewById(ViewIds.tileCoordinates));
        this.commandIcon = ((ImageView) headerView.findViewById(ViewIds.tileCommandIcon));
        switch (this.tileInfo.type)
        {
        case FIELD:
            this.pictureView.setImageBitmap(GameActivity.instance.getGameState().getPanel().getCursorBitmap());
            break;
        case PLAYER:
            this.pictureView.setImageBitmap(ImageLoader.loadImageAsync(((PlayerUnit) this.tileInfo).name, ImageCategory.cityicon, this));
            break;
        case NPC:
            this.pictureView.setImageBitmap(ImageLoader.loadImageAsync(((NpcUnit) this.tileInfo).title, ImageCategory.cityicon, this));
            break;
            // Nuclear pictures are keyed by owner under the nuclear image category.
            case NUCLEAR:
                this.pictureView.setImageBitmap(ImageLoader.loadImageAsync(((NuclearUnit) this.tileInfo).owner, ImageCategory.nuclear, this));
        default:
        }
            return headerView;
    }

    /**
     * Inflates the right pane for tileInfo.type and rebinds the shared view fields to it. FIELD
     * and NUCLEAR choose the detail or status layout from hasDetail or hasOwner, while PLAYER and
     * NPC always use the detail layout. The branches also set the window title and header text. An
     * unknown type returns null and sets no titles.
     */
    @Override
    protected final View createRightView()
    {
    switch (this.tileInfo.type)
    {
    case FIELD:
        FieldUnit field = (FieldUnit) this.tileInfo;
        View fieldPanel;
        // The detail layout binds all text and icon fields and fills them at once. The status
        // layout binds only progressText and statusText.
        if (field.hasDetail)
        {
            fieldPanel = View.inflate(getContext(), LayoutIds2.tileInfoDetail, null);
            this.nameText = ((TextView) fieldPanel.findViewById(ViewIds.tileName));
            this.valueText = ((TextView) fieldPanel.findViewById(ViewIds.tileValue));
            this.detailText = ((TextView) fieldPanel.findViewById(ViewIds.tileDetail));
            this.subtitleText = ((TextView) fieldPanel.findViewById(ViewIds.tileSubtitle));
            this.typeText = ((TextView) fieldPanel.findViewById(ViewIds.tileType));
            this.primaryIcon = ((ImageView) fieldPanel.findViewById(ViewIds.tilePrimaryIcon));
            this.secondaryIcon = ((ImageView) fieldPanel.findViewById(ViewIds.tileSecondaryIcon));
            this.actionIcon = ((ImageView) fieldPanel.findViewById(ViewIds.tileActionIcon));
            this.infoIcon = ((ImageView) fieldPanel.findViewById(ViewIds.tileInfoIcon));
            updateFieldInfo(field);
        }
        else
        {
            // On this path nameText and the other detail fields are not rebound here, so they keep
            // any view bound by an earlier build.
            fieldPanel = View.inflate(getContext(), LayoutIds2.tileInfoStatus, null);
            this.progressText = ((TextView) fieldPanel.findViewById(ViewIds.tileProgress));
            this.statusText = ((TextView) fieldPanel.findViewById(ViewIds.tileStatus));
            this.progressText.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
            // localX picks the status text. States 0, 6 and 7 hide the progress line, while 1–5, 8
            // and 9 fill it from describeProgress. Any other value leaves both lines as the layout
            // set them.
            switch (field.localX)
            {
            case 0:
                this.statusText.setText(StringIds.fieldStatus0);
                if (this.progressText != null)
                this.progressText.setVisibility(View.GONE);
                break;
            case 1:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus1);
                break;
            case 2:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus2);
                break;
            case 3:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus3);
                break;
            case 4:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus4);
                break;
            case 5:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus5);
                break;
            case 6:
                this.statusText.setText(StringIds.fieldStatus6);
                if (this.progressText != null)
                this.progressText.setVisibility(View.GONE);
                break;
            case 7:
                this.statusText.setText(StringIds.fieldStatus7);
                if (this.progressText != null)
                this.progressText.setVisibility(View.GONE);
                break;
            case 8:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus8);
                break;
            case 9:
                if (this.progressText != null)
                this.progressText.setText(describeProgress(field));
                this.statusText.setText(StringIds.fieldStatus9);
                break;
            }
        }
            // localX also picks the title. buildTitle fills titleText9 and coordText as well, so a
            // localX outside 0–9 leaves the header title and coordinates unset.
            switch (field.localX)
            {
            case 0:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle0));
                break;
            case 1:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle1));
                break;
            case 2:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle2));
                break;
            case 3:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle3));
                break;
            case 4:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle4));
                break;
            case 5:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle5));
                break;
            case 6:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle6));
                break;
            case 7:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle7));
                break;
            case 8:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle8));
                break;
            case 9:
                setTitle(buildTitle(field.localY, StringIds.fieldTitle9));
                break;
            }
            return fieldPanel;
        case PLAYER:
            PlayerUnit player = (PlayerUnit) this.tileInfo;
            View playerPanel = View.inflate(getContext(), LayoutIds2.tileInfoDetail, null);
            // Requests the picture again by player name with this window as callback, as
            // createLeftView does, so a bitmap arriving later still reaches pictureView.
            this.pictureView.setImageBitmap(ImageLoader.loadImageAsync(player.name, ImageCategory.cityicon, this));
            this.nameText = ((TextView) playerPanel.findViewById(ViewIds.tileName));
            this.valueText = ((TextView) playerPanel.findViewById(ViewIds.tileValue));
            this.detailText = ((TextView) playerPanel.findViewById(ViewIds.tileDetail));
            this.subtitleText = ((TextView) playerPanel.findViewById(ViewIds.tileSubtitle));
            this.typeText = ((TextView) playerPanel.findViewById(ViewIds.tileType));
            this.primaryIcon = ((ImageView) playerPanel.findViewById(ViewIds.tilePrimaryIcon));
            // Both copy icons get their listeners here, not in updatePlayerInfo, which only
            // toggles their visibility.
            this.primaryIcon.setOnClickListener(new CopyNameListener2(this));
            this.secondaryIcon = ((ImageView) playerPanel.findViewById(ViewIds.tileSecondaryIcon));
            this.secondaryIcon.setOnClickListener(new CopyTextListener(this));
            this.actionIcon = ((ImageView) playerPanel.findViewById(ViewIds.tileActionIcon));
            this.infoIcon = ((ImageView) playerPanel.findViewById(ViewIds.tileInfoIcon));
            this.detailIcon = ((ImageView) playerPanel.findViewById(ViewIds.tileDetailIcon));
            // PlayerInfoListener keeps this player object, so it stays tied to this unit even
            // after onResume replaces tileInfo.
            this.detailIcon.setOnClickListener(new PlayerInfoListener(this, player));
            setTitle(player.nick);
            this.titleText9.setText(player.nick);
            this.coordText.setText(formatCoordinates(player.posX, player.posY));
            // Runs after the titles are set, so for a hidden player updatePlayerInfo overwrites
            // them with the playerHidden text.
            updatePlayerInfo(player);
            return playerPanel;
        case NPC:
            NpcUnit npc = (NpcUnit) this.tileInfo;
            View npcPanel = View.inflate(getContext(), LayoutIds2.tileInfoDetail, null);
            this.nameText = ((TextView) npcPanel.findViewById(ViewIds.tileName));
            this.valueText = ((TextView) npcPanel.findViewById(ViewIds.tileValue));
            this.detailText = ((TextView) npcPanel.findViewById(ViewIds.tileDetail));
            this.subtitleText = ((TextView) npcPanel.findViewById(ViewIds.tileSubtitle));
            this.typeText = ((TextView) npcPanel.findViewById(ViewIds.tileType));
            this.detailIcon = ((ImageView) npcPanel.findViewById(ViewIds.tileDetailIcon));
            this.detailIcon.setOnClickListener(new LordInfoListener(this, npc));
            setTitle(npc.name);
            this.titleText9.setText(npc.name);
            this.coordText.setText(formatCoordinates(npc.posX, npc.posY));
            updateNpcInfo(npc);
            return npcPanel;
        case NUCLEAR:
            View nuclearPanel;
            NuclearUnit nuclear = (NuclearUnit) this.tileInfo;
            // An owned nuclear unit gets the detail layout, filled by updateNuclearInfo. An
            // unowned one gets the status layout, which shows leaderName when present.
            if (nuclear.hasOwner)
            {
                View detailPanel = View.inflate(getContext(), LayoutIds2.tileInfoDetail, null);
                this.nameText = ((TextView) detailPanel.findViewById(ViewIds.tileName));
                this.valueText = ((TextView) detailPanel.findViewById(ViewIds.tileValue));
                this.detailText = ((TextView) detailPanel.findViewById(ViewIds.tileDetail));
                this.subtitleText = ((TextView) detailPanel.findViewById(ViewIds.tileSubtitle));
                this.typeText = ((TextView) detailPanel.findViewById(ViewIds.tileType));
                this.primaryIcon = ((ImageView) detailPanel.findViewById(ViewIds.tilePrimaryIcon));
                this.secondaryIcon = ((ImageView) detailPanel.findViewById(ViewIds.tileSecondaryIcon));
                this.actionIcon = ((ImageView) detailPanel.findViewById(ViewIds.tileActionIcon));
                this.infoIcon = ((ImageView) detailPanel.findViewById(ViewIds.tileInfoIcon));
                updateNuclearInfo(nuclear);
                nuclearPanel = detailPanel;
            }
            else
            {
                nuclearPanel = View.inflate(getContext(), LayoutIds2.tileInfoStatus, null);
                this.progressText = ((TextView) nuclearPanel.findViewById(ViewIds.tileProgress));
                this.statusText = ((TextView) nuclearPanel.findViewById(ViewIds.tileStatus));
                // TextUtils.isEmpty is true for null and for zero length. In either case
                // statusText stays as the layout set it, and progressText is never touched on this
                // path.
                if (!TextUtils.isEmpty(nuclear.leaderName))
                {
                    this.statusText.setText(nuclear.leaderName);
                    this.statusText.setVisibility(View.VISIBLE);
                }
            }
            // The window title is the alliance followed by the level in parentheses: alliance A at
            // level 3 gives A(3). The header shows the alliance alone.
            setTitle(nuclear.alliance + "(" + nuclear.level + ")");
            this.titleText9.setText(nuclear.alliance);
            this.coordText.setText(formatCoordinates(nuclear.posX, nuclear.posY));
            return nuclearPanel;
        default:
            return null;
        }
    }

    /**
     * Maps a type code 1–11 to its tileType string resource and any other value to -1. Callers
     * must check for -1 before using the result as a resource id. It uses the same table as
     * updateTypeText.
     */
    public static int typeResourceId(int type)
    {
        int id;
        switch (type)
        {
        case 1:
            id = StringIds.tileType1;
            break;
        case 2:
            id = StringIds.tileType2;
            break;
        case 3:
            id = StringIds.tileType3;
            break;
        case 4:
            id = StringIds.tileType4;
            break;
        case 5:
            id = StringIds.tileType5;
            break;
        case 6:
            id = StringIds.tileType6;
            break;
        case 7:
            id = StringIds.tileType7;
            break;
        case 8:
            id = StringIds.tileType8;
            break;
        case 9:
            id = StringIds.tileType9;
            break;
        case 10:
            id = StringIds.tileType10;
            break;
        case 11:
            id = StringIds.tileType11;
            break;
        default:
            id = -1;
            break;
        }
        return id;
    }

    /**
     * No spaces: x 12 and y -3 give [12,-3].
     */
    private static String formatCoordinates(int x, int y)
    {
        return "[" + x + "," + y + "]";
    }

    /**
     * Reads unit.state, not unit.type. States outside 1–11 return without writing, so typeText
     * keeps the layout's text. typeText must be bound, which holds whenever the detail layout was
     * inflated.
     */
    private void updateTypeText(MapUnit unit)
    {
        switch (unit.state)
        {
        case 1:
            this.typeText.setText(StringIds.tileType1);
            return;
        case 2:
            this.typeText.setText(StringIds.tileType2);
            return;
        case 3:
            this.typeText.setText(StringIds.tileType3);
            return;
        case 4:
            this.typeText.setText(StringIds.tileType4);
            return;
        case 5:
            this.typeText.setText(StringIds.tileType5);
            return;
        case 6:
            this.typeText.setText(StringIds.tileType6);
            return;
        case 7:
            this.typeText.setText(StringIds.tileType7);
            return;
        case 8:
            this.typeText.setText(StringIds.tileType8);
            return;
        case 9:
            this.typeText.setText(StringIds.tileType9);
            return;
        case 10:
            this.typeText.setText(StringIds.tileType10);
            return;
        case 11:
            this.typeText.setText(StringIds.tileType11);
            return;
        }
    }

    /**
     * Fills the detail layout for a field. It returns at once without hasDetail, because only then
     * were the detail views bound in createRightView.
     */
    private void updateFieldInfo(FieldUnit field)
    {
        if (!field.hasDetail)
            return;
        new StringBuilder("updateFieldTileContent  == ").append(field.type);
        this.nameText.setText(field.owner);
        this.valueText.setText(UiUtils.formatNumber(field.value));
        // When cost differs from GlobalConfig.heartbeatTime, primaryIcon is shown with a
        // CopyNameListener and actionIcon is hidden. When they are equal, actionIcon is shown with
        // a MemberListener for this field and primaryIcon is hidden. detailIcon is shown either
        // way when bound.
        if (field.cost != GlobalConfig.heartbeatTime)
        {
            this.primaryIcon.setVisibility(View.VISIBLE);
            this.primaryIcon.setOnClickListener(new CopyNameListener(this));
            this.actionIcon.setVisibility(View.GONE);
            if (this.detailIcon != null)
                this.detailIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            this.primaryIcon.setVisibility(View.GONE);
            this.actionIcon.setVisibility(View.VISIBLE);
            this.actionIcon.setOnClickListener(new MemberListener(this, field));
            if (this.detailIcon != null)
                this.detailIcon.setVisibility(View.VISIBLE);
        }
        // info must not be null, or equals throws. The value "--" counts as no info: infoIcon is
        // then neither shown nor given a listener, but "--" is still written to detailText.
        String info = field.info;
        if (!info.equals("--"))
        {
            this.infoIcon.setVisibility(View.VISIBLE);
            this.infoIcon.setOnClickListener(new DialogOpenAltListener(this, field));
        }
        this.detailText.setText(info);
        this.subtitleText.setText(field.name);
        updateTypeText(field);
    }

    /**
     * Fills the detail layout for an NPC with "--" for detail and subtitle. The type text follows
     * the npc's state.
     */
    private void updateNpcInfo(NpcUnit npc)
    {
        this.nameText.setText(npc.owner);
        // The value line shows npc.npcId. This panel has no icons to toggle.
        this.valueText.setText(UiUtils.formatNumber(npc.npcId));
        this.detailText.setText("--");
        this.subtitleText.setText("--");
        updateTypeText(npc);
    }

    /**
     * Acts only on an owned unit, matching createRightView, which inflates the detail views only
     * when hasOwner is true. An unowned unit is left untouched.
     */
    private void updateNuclearInfo(NuclearUnit nuclear)
    {
    if (nuclear.hasOwner)
    {
        new StringBuilder("updateFieldTileContent  == ").append(nuclear.type);
        this.nameText.setText(nuclear.occupierName);
        this.valueText.setText(UiUtils.formatNumber(nuclear.playerFame));
        // Same icon swap as for fields, but keyed on playerId instead of cost. A playerId
        // different from GlobalConfig.heartbeatTime shows primaryIcon with a CopyNameAltListener.
        // An equal one shows actionIcon with a ClanListener for this unit.
        if (nuclear.playerId != GlobalConfig.heartbeatTime)
        {
            this.actionIcon.setVisibility(View.GONE);
            this.primaryIcon.setVisibility(View.VISIBLE);
            this.primaryIcon.setOnClickListener(new CopyNameAltListener(this));
            if (this.detailIcon != null)
                this.detailIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            this.primaryIcon.setVisibility(View.GONE);
            this.actionIcon.setVisibility(View.VISIBLE);
            this.actionIcon.setOnClickListener(new ClanListener(this, nuclear));
            if (this.detailIcon != null)
                this.detailIcon.setVisibility(View.VISIBLE);
        }
        // unionName must not be null. "--" leaves infoIcon as it was, while any other name shows
        // it with a NuclearDetailListener.
        String info = nuclear.unionName;
        if (!info.equals("--"))
        {
            this.infoIcon.setVisibility(View.VISIBLE);
            this.infoIcon.setOnClickListener(new NuclearDetailListener(this, nuclear));
        }
        this.detailText.setText(info);
        this.subtitleText.setText("--");
        updateTypeText(nuclear);
        } 
    }

    /**
     * Hides all four icons first, so each branch only needs to show what applies and no icon keeps
     * its layout default.
     */
    private void updatePlayerInfo(PlayerUnit player)
    {
        this.primaryIcon.setVisibility(View.GONE);
        this.secondaryIcon.setVisibility(View.GONE);
        this.actionIcon.setVisibility(View.GONE);
        this.infoIcon.setVisibility(View.GONE);
        // A hidden player shows "--" in each value line and the playerHidden text in the subtitle,
        // header and window title, and detailIcon is hidden.
        if (player.hidden)
        {
            this.nameText.setText("--");
            this.valueText.setText("--");
            this.detailText.setText("--");
            this.subtitleText.setText(StringIds.playerHidden);
            this.titleText9.setText(StringIds.playerHidden);
            setTitleRes(StringIds.playerHidden);
            if (this.detailIcon != null)
                this.detailIcon.setVisibility(View.GONE);
        }
        else
        {
            this.nameText.setText(player.region);
            this.valueText.setText(UiUtils.formatNumber(player.fame));
            // The local PlayerInfo from the protocol 1017 request is compared by nickname with
            // this player's region. A match shows primaryIcon, whose copy listener was set in
            // createRightView. Anything else shows actionIcon with a PlayerDetailListener. A null
            // local nickname would throw here.
            if (((PlayerInfo) NetworkManager.getInstance().createRequest(1017)).nickname.equals(player.region))
            {
                this.primaryIcon.setVisibility(View.VISIBLE);
                if (this.detailIcon != null)
                    this.detailIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                this.actionIcon.setVisibility(View.VISIBLE);
                this.actionIcon.setOnClickListener(new PlayerDetailListener(this, player));
                if (this.detailIcon != null)
                    this.detailIcon.setVisibility(View.VISIBLE);
            }
            if (player.hasUnion)
            {
                this.detailText.setText(player.unionName);
                this.infoIcon.setVisibility(View.VISIBLE);
                this.infoIcon.setOnClickListener(new DialogOpenListener(this, player));
            }
            else
            {
                this.detailText.setText("--");
            }
            if (player.hasAlliance)
            {
                // With an alliance the subtitle is the nick followed by the allianceMark text in
                // parentheses, so nick N gives N(mark text).
                String nick = player.nick + "(" + getContext().getResources().getText(StringIds.allianceMark).toString() + ")";
                this.subtitleText.setText(nick);
            }
            else
            {
                this.subtitleText.setText(player.nick);
            }
        }
        // Runs for hidden and visible players alike, so typeText always follows the player's
        // state.
        updateTypeText(player);
    }

    /**
     * Writes the title text to titleText9 and the position of tileInfo, not of any passed unit, to
     * coordText. It then builds the window title in the shared textBuilder. For example, value 7
     * returns the title text, '(', the titleValuePrefix text, 7 and ')'.
     */
    private String buildTitle(int value, int titleRes)
    {
        this.titleText9.setText(getContext().getResources().getText(titleRes));
        this.coordText.setText(formatCoordinates(this.tileInfo.posX, this.tileInfo.posY));
        // Clearing is required because textBuilder is shared; without it each title would be
        // appended to the previous one.
        this.textBuilder.delete(0, this.textBuilder.length());
        this.textBuilder.append(getContext().getResources().getText(titleRes));
        this.textBuilder.append('(');
        this.textBuilder.append(getContext().getString(StringIds.titleValuePrefix));
        this.textBuilder.append(value);
        this.textBuilder.append(')');
        return this.textBuilder.toString();
    }

    private String describeProgress(FieldUnit field)
    {
        // Only resType 0–3 have a name, and anything above 3 gives "". A negative resType would
        // index outside resourceNames and throw.
        if (field.resType > 3)
            return "";
        // resourceNames holds string resource ids indexed by resType. For example, resType 2 and
        // amount 500 fill resourceAmountFormat's two placeholders with the text of
        // resourceNames[2] and then 500.
        String resName = resourceText(ResourceIds.resourceNames[field.resType]);
        return String.format(resourceText(StringIds.resourceAmountFormat), resName, Integer.valueOf(field.amount));
    }

    // Each bit of flags makes one command button visible.
    private void updateCommandButtons(int flags)
    {
        // Every button is hidden first, so a bit cleared since the previous call hides its button
        // again. commandIcon is shown whatever the mask.
        this.commandButton1024.setVisibility(View.GONE);
        this.commandButton1.setVisibility(View.GONE);
        this.commandButton2.setVisibility(View.GONE);
        this.commandButton4.setVisibility(View.GONE);
        this.commandButton256.setVisibility(View.GONE);
        this.commandButton32.setVisibility(View.GONE);
        this.commandButton16.setVisibility(View.GONE);
        this.commandButton64.setVisibility(View.GONE);
        this.commandButton128.setVisibility(View.GONE);
        this.commandIcon.setVisibility(View.VISIBLE);
        this.commandButton512.setVisibility(View.GONE);
        // Example: flags 515, which is 512 + 2 + 1, shows commandButton1, commandButton2 and
        // commandButton512 and leaves the rest hidden.
        if ((flags & this.flag1) == this.flag1)
            this.commandButton1.setVisibility(View.VISIBLE);
        if ((flags & this.flag2) == this.flag2)
            this.commandButton2.setVisibility(View.VISIBLE);
        if ((flags & this.flag4) == this.flag4)
            this.commandButton4.setVisibility(View.VISIBLE);
        // Bit 8 can only show detailIcon, never hide it, and only when detailIcon is bound.
        // Without the bit, detailIcon keeps what the update methods set.
        if ((flags & this.flag8) == this.flag8 && this.detailIcon != null)
            this.detailIcon.setVisibility(View.VISIBLE);
        if ((flags & this.flag16) == this.flag16)
            this.commandButton16.setVisibility(View.VISIBLE);
        if ((flags & this.flag32) == this.flag32)
            this.commandButton32.setVisibility(View.VISIBLE);
        if ((flags & this.flag64) == this.flag64)
            this.commandButton64.setVisibility(View.VISIBLE);
        if ((flags & this.flag128) == this.flag128)
            this.commandButton128.setVisibility(View.VISIBLE);
        if ((flags & this.flag256) == this.flag256)
            this.commandButton256.setVisibility(View.VISIBLE);
        if ((flags & this.flag512) == this.flag512)
            this.commandButton512.setVisibility(View.VISIBLE);
        if ((flags & this.flag1024) == this.flag1024)
            this.commandButton1024.setVisibility(View.VISIBLE);
    }

    /**
     * getText returns a CharSequence that may carry styling; toString keeps only the plain
     * characters.
     */
    private String resourceText(int resId)
    {
        return getContext().getResources().getText(resId).toString();
    }

    /**
     * Refreshes everything for the unit now held by the protocol 15002 request. It rereads
     * tileInfo, rebuilds the body, refills the pane for its type, applies the mask and installs a
     * new footer. The casts rely on tileInfo.type naming the unit's actual class.
     */
    @Override
    public final void onResume()
    {
        this.tileInfo = ((UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002)).command;
        new StringBuilder("updateContent  == ").append(this.tileInfo.type);
        // The body is rebuilt first, so the updates write into views bound for the current unit.
        // The command bar is rebuilt afterwards.
        setInnerContent(createBody());
        switch (this.tileInfo.type)
        {
        case FIELD:
            updateFieldInfo((FieldUnit) this.tileInfo);
            break;
        case PLAYER:
            updatePlayerInfo((PlayerUnit) this.tileInfo);
            break;
        case NPC:
            updateNpcInfo((NpcUnit) this.tileInfo);
            break;
        case NUCLEAR:
            updateNuclearInfo((NuclearUnit) this.tileInfo);
        }
        // Applies the mask to the buttons bound now. createFooter then inflates a new bar, rebinds
        // the button fields to it and applies the same mask there.
        updateCommandButtons(this.tileInfo.command);
        setBottomView(createFooter());
    }

    /**
     * Each delivered bitmap replaces the picture with no check of which load it answers, so when
     * several loads are pending the last to arrive is shown.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        this.pictureView.setImageBitmap(bitmap);
    }

    @Override
    public final View createBody()
    {
        return super.createBody();
    }

    /**
     * Hiding needs no work here. Views, listeners and tileInfo stay as they are until the next
     * onResume.
     */
    @Override
    public final void onHide()
    {
    }

    /**
     * Handles replies for requests that have this window as callback, chosen by protocol id. Ids
     * not listed are ignored.
     */
    @Override
    public final void onResult(ProtocolRequest request)
    {
    switch (request.protocolId)
    {
    // Hides the loading overlay for any state. Only stateCode 1 shows the success popup and calls
    // focusTile with the position of tileInfo as it stands when the reply arrives.
    case 1012:
        GameActivity.instance.hideLoadingOverlay();
        if (request.stateCode == 1)
        {
            PopupManager.show(new TextPopup(getContext(), StringIds.centerRequestSuccess));
            GameActivity.instance.getGameState().getPanel().focusTile(this.tileInfo.posX, this.tileInfo.posY);
        }
        break;
    // Chains into protocol 5034 without checking stateCode. This case does not hide the overlay,
    // so it stays up until the 5034 reply below hides it. The 5034 request object is taken from
    // NetworkManager, reset, then sent with this window as callback.
    case 5008:
        ReinforceResponse reinforce = (ReinforceResponse) NetworkManager.getInstance().createRequest(5034);
        reinforce.reset();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]
        { reinforce.protocolId });
        break;
    // Shows the scrolling panel dialog whatever the stateCode.
    case 5034:
        GameActivity.instance.hideLoadingOverlay();
        new ScrollingPanelDialog(GameActivity.instance).showNow();
        break;
    // stateCode 1 shows the fixed success text, and any other code shows the request's own
    // message.
    case 18001:
        GameActivity.instance.hideLoadingOverlay();
        if (request.stateCode == 1)
        {
            PopupManager.show(new TextPopup(getContext(), StringIds.actionRequestSuccess));
        }
        else
        {
            PopupManager.show(new TextPopup(getContext(), request.message));
        }
        break;
    }
    }
}
