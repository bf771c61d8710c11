/*
 * Drives a small panel inside a given ViewGroup that has an icon, a title, an info line and one
 * action button, in one of three modes. Mode 1, the starting mode, shows the 2001 list entry
 * matching GlobalConfig.lastSyncTime with an icon named by the 1005 object. Modes 2 and 3 show the
 * 14010 detail with a bundled drawable. The constructor registers the panel as callback on the
 * 1005, 2004 and 2021 objects, and onResult updates the view from them in mode 1 only; the mode
 * also picks what the button starts.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.city.ArmyActionRequest;
import com.belleria.war2victory.protocol.city.NamedRequestPacket;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.game.logic.city.action.RefreshTask;
import com.belleria.war2victory.game.network.task.OpenDialogTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class OfficerPanel implements View.OnClickListener, ProtocolCallback, BitmapCallback {

    /**
     * Static, so it is shared by every OfficerPanel. Mode 1 lookups set it to the found item, or
     * to null when none matches.
     */
    public static ReportItem selectedInfo;

    /** 主面板的布局 */
    private final ViewGroup root;

    /** 图标 */
    private final ImageView iconView;

    /** 标题 */
    private final TextView titleView;

    private final TextView infoView;

    /** 操作按键 */
    private final ImageButton actionButton;

    /**
     * The GlobalConfig.lastSyncTime last handled by a 1005 result; the player lookup there runs
     * only when the two differ.
     */
    private long currentId;

    /**
     * URL of the icon now shown or loading. It is null before any load or after clear, and empty
     * after a mode 2 or 3 refresh, so loadIcon treats the next non-empty URL as new.
     */
    private String iconUrl;

    private int mode;
    /**
     * Read only by onClick in modes 2 and 3, where false shows message ns instead of starting the
     * dialog task.
     */
    private boolean actionEnabled;

    public OfficerPanel(final ViewGroup root) {
        super();
        this.mode = 1;
        this.root = root;
        this.iconView = (ImageView) root.findViewById(ViewIds.gn);
        this.titleView = (TextView) root.findViewById(ViewIds.gr);
        this.infoView = (TextView) root.findViewById(ViewIds.gp);
        // Starting equal to the current value makes the first 1005 result skip the player lookup,
        // unless the value has since changed or clear ran.
        this.currentId = GlobalConfig.lastSyncTime;

        this.actionButton = (ImageButton) root.findViewById(ViewIds.go);
        this.actionButton.setOnClickListener(this);

        final CityActionHandler handler1 = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        final ArmyActionRequest handler2 = (ArmyActionRequest) NetworkManager.getInstance().createRequest(2004);
        final NamedRequestPacket handler3 = (NamedRequestPacket) NetworkManager.getInstance().createRequest(2021);
        handler1.setCallback(this);
        handler2.setCallback(this);
        handler3.setCallback(this);
    }

    /**
     * Loads only a non-empty URL that differs from the current one, storing it first. A bitmap
     * returned at once is shown here, and this panel is passed as the callback for a later one.
     * Example: two calls with the same URL start one load, but after clear the same URL loads
     * again.
     */
    private void loadIcon(final String url) {
        // 如果新地址与原地址不同
        if (((this.iconUrl == null) || (!this.iconUrl.equals(url))) && !TextUtils.isEmpty(url)) {
            this.iconUrl = url;

            // 若同步返回图片则直接显示
            Bitmap bitmap = ImageLoader.loadImageAsync(url, ImageCategory.cityicon, this);
            if (bitmap != null) {
                this.iconView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Mode 1 loads the icon named by the 1005 object and shows the 2001 entry for
     * GlobalConfig.lastSyncTime, keeping the old texts when none is found; it does not update
     * currentId. Modes 2 and 3 show the 14010 detail with drawable ca or cb, and set iconUrl to
     * empty so that a later mode 1 load runs.
     */
    public final void refresh() {
        ArmyDetailPacket profile;
        int resId;

        switch (this.mode) {
            case 1:
                final CityActionHandler request = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
                loadIcon(request.name);

                final PlayerListResponse responseB = (PlayerListResponse) NetworkManager.getInstance().createRequest(2001);
                this.selectedInfo = responseB.findPlayerById(GlobalConfig.lastSyncTime);
                if (this.selectedInfo != null) {
                    this.titleView.setText(this.selectedInfo.title);
                    this.infoView.setText(this.selectedInfo.summary);
                }
                break;

            case 2:
            case 3:
                profile = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
                this.titleView.setText(profile.title);
                // Example: formation 3 and strength 120 show as "3,120".
                this.infoView.setText(profile.formation + "," + profile.strength);
                resId = (this.mode == 2) ? DrawableIds.ca : DrawableIds.cb;
                final Bitmap bitmap = ImageLoader.loadResource(resId);
                this.iconView.setImageBitmap(bitmap);
                this.iconUrl = "";
                break;

            default:
                break;
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
        this.iconView.invalidate();
    }

    /**
     * Every case acts only while mode is 1. A 1005 result reloads the icon, and repeats the player
     * lookup only when lastSyncTime has moved from currentId. A 2004 result replaces the info line
     * with resultCode and resultValue. A 2021 result sets the title and, if an entry is selected,
     * renames the shared selectedInfo.
     */
    @Override
    public final void onResult(ProtocolRequest protocol) {
        // Only results with stateCode 1 change the view. All others are ignored.
        if (protocol.stateCode == 1) {
            switch (protocol.protocolId) {
                case 1005:
                    if (this.mode == 1) {
                        final CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
                        loadIcon(handler.name);
                        if ((this.currentId != GlobalConfig.lastSyncTime) && (this.mode == 1)) {
                            this.currentId = GlobalConfig.lastSyncTime;
                            final PlayerListResponse response = (PlayerListResponse) NetworkManager.getInstance().createRequest(2001);
                            this.selectedInfo = response.findPlayerById(this.currentId);
                            if (this.selectedInfo != null) {
                                this.titleView.setText(this.selectedInfo.title);
                                this.infoView.setText(this.selectedInfo.summary);
                            }
                        }
                    }
                    break;

                case 2004:
                    if (this.mode == 1) {
                        final ArmyActionRequest handler = (ArmyActionRequest)protocol;
                        this.infoView.setText(handler.resultCode + "," + handler.resultValue);
                    }
                    break;

                case 2021:
                    if (this.mode == 1) {
                        final NamedRequestPacket handler = (NamedRequestPacket)protocol;
                        this.titleView.setText(handler.name);
                        if (this.selectedInfo != null) {
                            // The static item is changed in place, so every reader of selectedInfo
                            // sees the new name.
                            this.selectedInfo.title = handler.name;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Stores and applies the enabled flag only when entering mode 3; a second call while already
     * in mode 3 changes nothing, even with a different flag.
     */
    public final void setMode3(final boolean enabled) {
        if (this.mode != 3) {
            this.actionEnabled = enabled;
            this.actionButton.setEnabled(enabled);
            this.mode = 3;
            refresh();
        }
    }

    public final void show() {
        this.root.setVisibility(View.VISIBLE);
    }

    /**
     * Forgets the icon URL and the last sync time seen, so the next refresh or 1005 result loads
     * them again.
     */
    public final void clear() {
        this.iconUrl = null;
        this.currentId = 0;
    }

    /**
     * Unlike setMode3, this always enables the action button when entering the mode.
     */
    public final void showMode2() {
        if (this.mode != 2) {
            this.actionEnabled = true;
            this.actionButton.setEnabled(true);
            this.mode = 2;
            refresh();
        }
    }

    public final void showMode1() {
        if (this.mode != 1) {
            this.actionEnabled = true;
            this.mode = 1;
            this.actionButton.setEnabled(true);
            refresh();
        }
    }

    /**
     * Mode 1 starts a RefreshTask. In modes 2 and 3, a disabled action shows TextPopup ns;
     * otherwise an OpenDialogTask starts with the 14008 object's selected index.
     */
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 1:
                final RefreshTask task1 = new RefreshTask();
                task1.onFailure();
                break;

            case 2:
            case 3:
                if (!this.actionEnabled) {
                    final GameActivity activity = GameActivity.instance;
                    final TextPopup dialog = new TextPopup(GameActivity.instance, StringIds.ns);
                    PopupManager.show(dialog);
                } else {
                    final PlayerInfoResponse response = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);
                    final OpenDialogTask task2 = new OpenDialogTask(response.getSelectedIndex());
                    task2.onFailure();
                }
                break;

            default:
                break;
        }
    }

}
