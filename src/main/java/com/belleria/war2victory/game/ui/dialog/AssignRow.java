/*
 * Builds one row of AssignDialog: an icon and label for the pair's first value and a GameSeekBar
 * ranged from 0 to the pair's second value. The seek bar's listener writes each chosen amount into
 * value and countText, and AssignSubmitListener later reads value.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.packet2.IntPairC;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

final class AssignRow {

    public View view;

    private final ImageView icon;

    private final TextView levelText;

    final TextView countText;

    private final GameSeekBar seekBar;

    /**
     * Holds the slot's typeId; it is sent as the first value of the IntPairB.
     */
    public int level;

    /**
     * Last amount reported by the seek bar; it starts at 0 to match the "0" shown in countText and
     * is narrowed to int when submitted.
     */
    public long value;

    final AssignDialog dialog;

    public AssignRow(final AssignDialog officerdialog,
            final Context context, final IntPairC entry) {

        dialog = officerdialog;
        level = entry.first;
        view = View.inflate(context, LayoutIds.assignRow, null);
        icon = (ImageView)view.findViewById(ViewIds.assignRowIcon);
        levelText = (TextView)view.findViewById(ViewIds.assignRowLevelText);
        countText = (TextView)view.findViewById(ViewIds.assignRowCountText);

        final LinearLayout panel = (LinearLayout)view.findViewById(ViewIds.assignRowSeekBarContainer);
        // The seek bar is built in code with range 0 to entry.second and added to the container.
        seekBar = new GameSeekBar(context, new AssignRowSeekListener(this, officerdialog), 0, entry.second);
        panel.addView(seekBar);

        // The image index is entry.first minus 1, so a first value of 1 loads index 0.
        final Bitmap bitmap = ImageLoader.loadImage(MapUtil.buildPath(entry.first - 1, GlobalConfig.clientBuild), ImageCategory.battlefield);
        icon.setImageBitmap(bitmap);
        levelText.setText(String.valueOf(entry.first));
        countText.setText("0");
    }
}
