/*
 * Two-panel window where the player offers some of one resource on the exchange. The left panel
 * shows the resource's name, icon and stock. The right panel reads the city's stock and the
 * profile's level and exp for that resource, derives slider ranges for amount, ratio and count,
 * and wires each slider to a listener that writes back into this dialog's fields. The confirm
 * button sends the offer, and onResult chains the reply into a refresh before switching the parent
 * to tab 2 and closing.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

/**
 * Dialog for offering an amount of one resource type on the exchange.
 */
public final class ResourceTradeDialog extends TwinPanelWindow implements
                                                                ProtocolCallback {
    
    private final Context context;
    final DialogViews views;
    
    final int resourceIndex;
    final GameSeekBar[] seekBars;
    
    /**
     * Lower and upper ends of the ratio slider; these starting values are replaced when
     * resourceIndex is 0 to 3.
     */
    private int baseRate = 8;
    private int baseLimit = 12;
    
    /**
     * Latest slider values, written by the amount, ratio and count listeners.
     */
    int transferAmount = 0;
    int unitRatio = 0;
    int maxCount = 0;
    
    /**
     * Passed as the amount slider's third and fourth constructor arguments in createRightView.
     */
    private int totalCost = 0;
    private int maxSeekValue = 0;
    
    /**
     * Stock of the chosen resource; the amount listener subtracts the amount from it for the
     * remaining-stock label.
     */
    long availableStock = 0;
    
    final String countFormat;
    
    Button confirmButton;
    CheckBox includeCheck;
    
    public ResourceTradeDialog(Context context, PopupView parentPopup,
                               int resourceIndex) {
        super(context, parentPopup);
        this.context = context;
        this.countFormat = context.getString(StringIds.trade_count_format);
        this.resourceIndex = resourceIndex;
        this.views = new DialogViews(this);
        this.seekBars = new GameSeekBar[3];
        
        setTitleRes(StringIds.resource_trade);
        setMode(11);
        onCreateContentView();
    }
    
    @Override
    public final View createFooter() {
        
        ViewGroup includeView = (ViewGroup) View
            .inflate(this.context, LayoutIds.dialog_button_bar, null);
        this.confirmButton = (Button) includeView.findViewById(ViewIds.confirm_button);
        this.confirmButton.setOnClickListener(new PublishClickListener(this));
        // Reads seekBars[0], so createRightView must already have run. The button starts disabled
        // when the amount is 0.
        this.confirmButton.setEnabled(this.seekBars[0].getValue() > 0);
        
        return includeView;
    }
    
    @Override
    protected final View createLeftView() {
        View layoutView = View.inflate(this.context, LayoutIds.trade_dialog_header, null);
        views.nameView = (TextView) layoutView.findViewById(ViewIds.trade_resource_name);
        views.stockView = (TextView) layoutView.findViewById(ViewIds.trade_resource_stock);
        views.iconView = (ImageView) layoutView.findViewById(ViewIds.trade_resource_icon);
        
        // resourceIndex indexes resourceNames and resourceKeys directly, so it must fall within
        // both arrays.
        views.nameView.setText(ResourceIds.resourceNames[this.resourceIndex]);
        ImageLoader.showImage(ResourceIds.resourceKeys[this.resourceIndex],
            ImageCategory.other, views.iconView);
        
        return layoutView;
    }
    
    @Override
    protected final View createRightView() {
        LinearLayout bodyView = (LinearLayout) View.inflate(this.context,
            LayoutIds.trade_dialog_body, null);
        this.includeCheck = (CheckBox) bodyView.findViewById(ViewIds.trade_include_check);
        views.costView = (TextView) bodyView.findViewById(ViewIds.trade_cost_text);
        views.amountView = (TextView) bodyView.findViewById(ViewIds.trade_amount_text);
        views.ratioView = (TextView) bodyView.findViewById(ViewIds.trade_ratio_text);
        views.totalView = (TextView) bodyView.findViewById(ViewIds.trade_total_text);
        views.countView = (TextView) bodyView.findViewById(ViewIds.trade_count_text);
        views.barHosts[0] = (LinearLayout) bodyView.findViewById(ViewIds.trade_amount_bar);
        views.barHosts[1] = (LinearLayout) bodyView.findViewById(ViewIds.trade_ratio_bar);
        views.barHosts[2] = (LinearLayout) bodyView.findViewById(ViewIds.trade_count_bar);
        
        String costLabel = this.context.getString(StringIds.trade_cost_format);
        // totalCost starts at 100000 times the value returned for 11, so 3 gives 300000. The label
        // shows both numbers before any clamp to stock is applied.
        int costRate = ArmyBonus.getHighestLevel(11);
        this.totalCost = 100000 * costRate;
        this.maxSeekValue = 100;
        views.costView.setText(String.format(costLabel, new Object[] {
            Integer.valueOf(costRate), Integer.valueOf(this.totalCost) }));
        
        // The objects returned for 2026 and 6 are read as the city details and the user profile.
        CityDetailResponse cityDetail = (CityDetailResponse) NetworkManager
            .getInstance().createRequest(2026);
        UserProfile profile = (UserProfile) NetworkManager.getInstance()
            .createRequest(6);
        // Each resource takes its stock from a different city field, and the ratio range scales
        // level and exp by 1, 1, 2 or 2.5: level 10 and exp 15 for index 3 give 25 to 37. Any
        // other index keeps 8 and 12 with a stock of 0.
        switch (this.resourceIndex) {
            case 0:
                this.availableStock = cityDetail.cityId;
                this.baseRate = profile.level;
                this.baseLimit = profile.exp;
                break;
            case 1:
                this.availableStock = cityDetail.gold;
                this.baseRate = profile.level;
                this.baseLimit = profile.exp;
                break;
            case 2:
                this.availableStock = cityDetail.extraTime;
                this.baseRate = profile.level * 2;
                this.baseLimit = profile.exp * 2;
                break;
            case 3:
                this.availableStock = cityDetail.lastUpdate;
                this.baseRate = (int) (profile.level * 2.5D);
                this.baseLimit = (int) (profile.exp * 2.5D);
                break;
            default:
                break;
        }
        
        views.stockView.setText(UiUtils.formatNumber(this.availableStock));
        
        // Below 100 in stock, both amount slider arguments become 0. Otherwise totalCost is
        // clamped to the stock: a stock of 5000 with a totalCost of 300000 gives 5000.
        if (this.availableStock < 100L) {
            this.totalCost = 0;
            this.maxSeekValue = 0;
        } else {
            this.totalCost = this.totalCost > (int) this.availableStock ? (int) this.availableStock
                : this.totalCost;
            this.maxSeekValue = 100;
        }
        
        this.seekBars[0] = new GameSeekBar(this.context,
            new AmountChangeListener(this), this.maxSeekValue, this.totalCost);
        this.seekBars[1] = new GameSeekBar(this.context,
            new RatioChangeListener(this), this.baseRate, this.baseLimit);
        this.seekBars[2] = new GameSeekBar(this.context,
            new CountChangeListener(this), 1, 100);
        
        // Only the count slider gets an initial value. The labels below are set directly: 100 for
        // the amount, baseRate for the ratio and 10 for the count.
        this.seekBars[2].setValue(10);
        
        // This is the total for an amount of 100 at the starting ratio, matching the amount
        // listener's value / 100 * ratio.
        int totalReturn = this.baseRate * 100 / 100;
        views.totalView.setText(totalReturn + "");
        this.unitRatio = this.baseRate;
        views.amountView.setText(UiUtils.formatNumber(100L));
        views.ratioView.setText(this.unitRatio + "");
        views.countView.setText(String.format(this.countFormat,
            new Object[] { Integer.valueOf(10) }));
        
        // barHosts and seekBars share indexes 0 to 2: amount, ratio, count.
        for (int i = 0; i < views.barHosts.length; i++) {
            views.barHosts[i].addView(this.seekBars[i]);
        }
        
        return bodyView;
    }
    
    @Override
    public final void onResume() {}
    
    @Override
    public final void onHide() {}
    
    /**
     * The 16005 reply triggers a refresh of 2026 and 16001. The 16001 reply then hides the
     * overlay, switches the parent to tab 2 and closes this window, so the parent popup must be a
     * TabHostWindow.
     */
    @Override
    public final void onResult(ProtocolRequest requestData) {
        switch (requestData.protocolId) {
            case 16001:
                GameActivity.instance.hideLoadingOverlay();
                ((TabHostWindow) getParentPopup()).switchTab(2);
                goBack();
                break;
            case 16005:
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                    new int[] { 2026, 16001 });
                break;
            default:
                break;
        }
    }
}
