/*
 * Two-panel window for moving an amount of one resource, chosen by resourceIndex 0 to 3. Modes 0
 * and 1 pick different texts and the direction of the change. The left panel shows name, icon and
 * resulting stock, and the right panel holds a GameSeekBar. The slider's SeekBarListener writes
 * amount and updates the cost, gain, selected and result texts. The footer shows a balance and a
 * confirm button that stays disabled until the slider goes above zero; SubmitClickListener then
 * reads amount, resourceIndex and mode from this dialog.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

public final class ResourceDialog extends TwinPanelWindow {
    /**
     * Last slider value, written by SeekBarListener and read by SubmitClickListener.
     */
    long amount;
    /**
     * Per-resource rate for the gain text, set in createRightView; it stays 0 for an index outside
     * 0 to 3.
     */
    int multiplier;
    private final Context context;
    private TextView nameText;
    TextView resultText;
    private ImageView iconView;
    private GameSeekBar seekBar;
    /**
     * Current amount of the chosen resource from the 2026 response, used as the base of the result
     * text.
     */
    long stock;
    final int resourceIndex;
    TextView costText;
    private TextView headerText;
    private TextView multiplierText;
    TextView selectedText;
    private TextView rangeText;
    TextView gainText;
    private TextView titleText;
    private TextView hintText;
    final int mode;
    Button confirmButton;

    public ResourceDialog(int resourceIndex, int mode, Context context, PopupView parent) {
        super(context, parent);
        this.context = context;
        this.resourceIndex = resourceIndex;
        this.mode = mode;
        setMode(11);
        if (mode == 0) {
            setTitleRes(StringIds.cT);
        } else {
            setTitleRes(StringIds.cS);
        }
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        // The balance shows the total field of the 1005 request object, formatted by UiUtils.
        CityActionHandler cityHandler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        ViewGroup contentView = (ViewGroup) View.inflate(context, LayoutIds2.aM, null);
        confirmButton = (Button) contentView.findViewById(ViewIds.eJ);

        TextView balanceText = (TextView) contentView.findViewById(ViewIds.jh);
        balanceText.setText(UiUtils.formatNumber((long) cityHandler.total));

        // Stays disabled until SeekBarListener reports a value above zero.
        confirmButton.setEnabled(false);

        // The label tests mode == 1 while the title and right-panel texts test mode == 0; the two
        // agree for modes 0 and 1.
        if (mode == 1) {
            confirmButton.setText(StringIds.cU);
        } else {
            confirmButton.setText(StringIds.cY);
        }

        confirmButton.setOnClickListener(new SubmitClickListener(this));
        return contentView;
    }

    @Override
    protected final View createLeftView() {
        View view = View.inflate(this.context, LayoutIds2.ar, null);
        this.nameText = ((TextView) view.findViewById(ViewIds.cD));
        this.resultText = ((TextView) view.findViewById(ViewIds.cA));
        this.iconView = ((ImageView) view.findViewById(ViewIds.cB));

        nameText.setText(ResourceIds.resourceNames[resourceIndex]);
        ImageLoader.showImage(ResourceIds.resourceKeys[resourceIndex], ImageCategory.other, iconView);
        return view;
    }

    @Override
    protected final View createRightView() {
        CityDetailResponse detail = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);

        View view = View.inflate(this.context, LayoutIds2.as, null);
        this.costText = ((TextView) view.findViewById(ViewIds.eK));
        this.titleText = ((TextView) view.findViewById(ViewIds.cz));
        this.rangeText = ((TextView) view.findViewById(ViewIds.cC));
        this.selectedText = ((TextView) view.findViewById(ViewIds.cI));
        this.multiplierText = ((TextView) view.findViewById(ViewIds.cE));
        this.gainText = ((TextView) view.findViewById(ViewIds.cK));
        this.hintText = ((TextView) view.findViewById(ViewIds.cy));
        this.headerText = ((TextView) view.findViewById(ViewIds.cP));
        ViewGroup seekBarContainer = (ViewGroup) view.findViewById(ViewIds.cF);

        if (this.mode == 0) {
            headerText.setText(StringIds.cZ);
            titleText.setText(StringIds.da);
            hintText.setText(StringIds.db);
        } else {
            headerText.setText(StringIds.cX);
            titleText.setText(StringIds.cW);
            hintText.setText(StringIds.cV);
        }

        String cityLevelFormat = this.context.getString(StringIds.jg);
        int highestLevelToShow = ArmyBonus.getHighestLevel(11);

        // Writing to nameText and iconView again means createLeftView must have run first, or
        // these fields are null.
        nameText.setText(ResourceIds.resourceNames[resourceIndex]);
        ImageLoader.showImage(ResourceIds.resourceKeys[resourceIndex], ImageCategory.other, iconView);

        costText.setText(Integer.toString(5));

        // 100000 per level, e.g. highest level 3 gives 300000; the product is an int, so it stays
        // exact only up to level 21474.
        int maxSliderValue = highestLevelToShow * 100000;

        // Multiplier is 10 for indices 0 and 1, 20 for 2 and 25 for 3; any other index leaves
        // stock 0 and the multiplier at 0.
        switch (this.resourceIndex) {
            case 0:
                this.stock = detail.cityId;
                this.multiplier = 10;
                break;
            case 1:
                this.stock = detail.gold;
                this.multiplier = 10;
                break;
            case 2:
                this.stock = detail.extraTime;
                this.multiplier = 20;
                break;
            case 3:
                this.stock = detail.lastUpdate;
                this.multiplier = 25;
                break;
            default:
                this.stock = 0L;
                break;
        }

        // in mode 0 the slider cannot go beyond the current stock
        if (mode == 0 && maxSliderValue > stock)
            maxSliderValue = (int) stock;

        // The range text shows the unclamped level times 100000 even when mode 0 lowered the
        // maximum; e.g. level 3 with stock 120000 shows 300000 while the slider stops at 120000.
        this.rangeText.setText(String.format(cityLevelFormat, highestLevelToShow, highestLevelToShow * 100000));

        // With a negative stock in mode 0, the maximum passed here is below the minimum of 0.
        this.seekBar = new GameSeekBar(this.context, new SeekBarListener(this), 0, maxSliderValue);

        seekBarContainer.addView(this.seekBar);

        // Result starts at the unchanged stock and the other texts at zero until the slider
        // reports a value.
        this.resultText.setText(UiUtils.formatNumber(stock));
        gainText.setText("0");
        multiplierText.setText(multiplier + "");
        selectedText.setText(UiUtils.formatNumber(0L));

        return view;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }
}
