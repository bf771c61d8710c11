/*
 * Shared row helpers for the intelligence lists. inflateItemView builds a row and fills an
 * ItemViews holder. bindItem fills that row from the AlertRecord at a position in holder.items and
 * chooses its click listener. bindFlagIcon and setItemTextColor are also called by the grid and
 * list adapters. For status-2 records, bindItem reads the 2001 and 15006 protocol objects to set
 * isLocked and isRead, and those flags decide whether the row gets an IntelTargetListener.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.net.model.FieldInfo;
import com.belleria.war2victory.net.model.FieldInfoListProtocol;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * Static utilities used by IntelListAdapter / IntelGridAdapter to wire row views,
 * format flag icons, and decide enabled/disabled state for action items.
 */
public final class IntelItemBinder {
    /**
     * One message shared by IntelItemActionListener, IntelItemClickListener and
     * IntelTargetListener. Each click rewrites only the fields it sets, so any other field keeps
     * the value from the previous click.
     */
    static TroopUpdateMessage message = new TroopUpdateMessage();

    /** Inflates a fresh row layout and caches its sub-views in {@code holder}. */
    public static View inflateItemView(ItemViews holder) {
        // Inflates with GameActivity.instance as the context and no parent view.
        View view = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.dB, null);
        holder.icon = (ImageView) view.findViewById(ViewIds.mp);
        holder.title = (TextView) view.findViewById(ViewIds.Fq);
        holder.subtitle = (TextView) view.findViewById(ViewIds.Fp);
        holder.badge = (ImageView) view.findViewById(ViewIds.mE);
        holder.coords = (TextView) view.findViewById(ViewIds.FX);
        holder.time = (TextView) view.findViewById(ViewIds.FW);
        // Here the qf view is cast to LinearLayout and stored in container, where the adapters
        // keep it as a plain View.
        holder.container = (LinearLayout) view.findViewById(ViewIds.qf);
        holder.status = (TextView) view.findViewById(ViewIds.FS);
        view.setTag(holder);
        return view;
    }

    /** Maps a flag mode to a drawable resource name. */
    public static String getFlagResource(int mode) {
        // The values 3 to 7 and their negatives share one resource per magnitude. Modes 1 and 2
        // both return flag_rt_2. Any unlisted mode, such as -1 or 12, falls back to flag_rt_0, the
        // same result as 0.
        switch (mode) {
            case -7:
            case 7:
                return "f1102_4";
            case -6:
            case 6:
                return "f1102_2";
            case -5:
            case 5:
                return "f1102_0";
            case -4:
            case 4:
                return "f1102_1";
            case -3:
            case 3:
                return "f1102_3";
            case 0:  return "flag_rt_0";
            case 1:  return "flag_rt_2";
            case 2:  return "flag_rt_2";
            case 8:  return "flag_rt_8";
            case 9:  return "flag_rt_9";
            case 10: return "flag_rt_10";
            case 11: return "flag_rt_11";
            case 20: return "f1102_5";
            default:
                return "flag_rt_0";
        }
    }

    /** Populates one row view with AlertRecord data and wires the appropriate click listener. */
    public static void bindItem(View row, ItemViews holder, int index, BaseIntelligencePanel panel) {
        // index is a position in holder.items, and that list must hold AlertRecord objects.
        AlertRecord record = (AlertRecord) holder.items.get(index);
        Context ctx = GameActivity.instance;
        int[] depotStrings = ResourceIds.depotIds;
        String[] imageCodes = ResourceIds.stringKeys;

        // A negative level uses the fixed StringIds.fW text and the DrawableIds.bM image instead
        // of indexing the arrays.
        if (record.level < 0) {
            holder.title.setText(StringIds.fW);
            holder.icon.setImageResource(DrawableIds.bM);
        } else {
            ImageLoader.showImage(imageCodes[record.level], ImageCategory.intelligence, holder.icon);
            holder.title.setText(depotStrings[record.level]);
        }
        bindFlagIcon(holder.badge, record.hasExtra, record.extraA, record.extraB);

        String name = record.hasExtra >= 0
                ? record.ownerName
                : ctx.getText(StringIds.fW).toString();
        holder.coords.setText(name);

        if (record.posX >= 0) {
            holder.time.setText("[" + record.posX + "," + record.posY + "]");
        } else {
            holder.time.setText("");
        }

        // The container is shown only when expireTime is positive and level is valid. expireTime
        // is multiplied by 1000 before formatHms, so a stored 90 is passed in as 90000.
        if (record.expireTime <= 0L || record.level < 0) {
            holder.container.setVisibility(4);
        } else {
            holder.container.setVisibility(0);
            holder.status.setText(UiUtils.formatHms(record.expireTime * 1000L));
        }

        int[] harborStrings = ResourceIds.harborIds;
        if (record.status >= 0) {
            holder.subtitle.setText(harborStrings[record.status]);
        } else {
            holder.subtitle.setText(harborStrings[4]);
        }

        // Status-2 rows get the ColorIds.j tint and an IntelItemClickListener, which the code
        // below may replace. All other rows get the ColorIds.n tint, a ColorIds.d title and an
        // IntelItemActionListener.
        if (record.status == 2) {
            row.setOnClickListener(new IntelItemClickListener(holder, index, panel));
            setItemTextColor(holder, ctx.getResources().getColor(ColorIds.j));

            PlayerListResponse ownedBases =
                    (PlayerListResponse) NetworkManager.getInstance().createRequest(2001);
            FieldInfoListProtocol fields =
                    (FieldInfoListProtocol) NetworkManager.getInstance().createRequest(15006);

            // isLocked becomes true on the first player entry whose kind and result match posX and
            // posY. It is reset to false after each entry that does not match. With playerCount 0
            // the loop does not run and isLocked keeps its previous value.
            for (int i = 0; i < ownedBases.playerCount; i++) {
                ReportItem player = (ReportItem) ownedBases.players.get(i);
                if (player.kind == record.posX && player.result == record.posY) {
                    record.isLocked = true;
                    break;
                }
                record.isLocked = false;
            }
            // Only when no player entry matched are the 15006 field entries checked against the
            // same coordinates.
            if (!record.isLocked) {
                for (int i = 0; i < fields.count; i++) {
                    FieldInfo field = (FieldInfo) fields.items.get(i);
                    if (field.posX == record.posX && field.posY == record.posY) {
                        record.isLocked = true;
                        break;
                    }
                    record.isLocked = false;
                }
            }
            // isRead follows the same loop rule, but it matches kind and result against cityId and
            // targetId instead of the record's position.
            for (int i = 0; i < ownedBases.playerCount; i++) {
                ReportItem player = (ReportItem) ownedBases.players.get(i);
                if (player.kind == record.cityId && player.result == record.targetId) {
                    record.isRead = true;
                    break;
                }
                record.isRead = false;
            }
            // Level-3 rows are disabled. Other rows stay enabled and switch to an
            // IntelTargetListener when isRead or isLocked is set, replacing the
            // IntelItemClickListener.
            if (record.level != 3) {
                row.setEnabled(true);
                if (record.isRead || record.isLocked) {
                    row.setOnClickListener(new IntelTargetListener(record));
                }
            } else {
                row.setEnabled(false);
            }
            // Status-2 rows always hide the container, overriding the visibility chosen from
            // expireTime above.
            holder.container.setVisibility(4);
        } else {
            setItemTextColor(holder, ctx.getResources().getColor(ColorIds.n));
            holder.title.setTextColor(ctx.getResources().getColor(ColorIds.d));
            row.setOnClickListener(new IntelItemActionListener(holder, index, panel));
        }
    }

    /** Chooses which drawable to render in the row badge based on the flag mode category. */
    public static void bindFlagIcon(ImageView badge, int flagMode, int index, int value) {
        // Modes 0 to 4 choose the image source. Mode 0 loads map tile index + 1, so an index of 2
        // loads tile 3. Modes 1 and 2 load a city icon named by value. Mode 3 loads from the
        // nuclear category by id, and mode 4 from the badget category by name. Any other mode
        // leaves the badge's previous image in place.
        switch (flagMode) {
            case 0:
                badge.setImageBitmap(GameActivity.instance.getGameState().getPanel().getMapTile(index + 1));
                break;
            case 1:
            case 2:
                badge.setImageBitmap(GameActivity.instance.getGameState().getPanel().getCityIcon(String.valueOf(value)));
                break;
            case 3:
                ImageLoader.showImageById(value, ImageCategory.nuclear, badge);
                break;
            case 4:
                badge.setImageBitmap(ImageLoader.loadImage(String.valueOf(value), ImageCategory.badget));
                break;
        }
    }

    /** Applies the same text tint across the three TextViews of a row. */
    public static void setItemTextColor(ItemViews holder, int color) {
        holder.title.setTextColor(color);
        holder.subtitle.setTextColor(color);
        holder.coords.setTextColor(color);
    }
}
