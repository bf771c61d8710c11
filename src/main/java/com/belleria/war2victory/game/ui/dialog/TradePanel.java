/*
 * Shows the unit from response 5033 in a two-panel window, with buy, sell, request and cancel
 * buttons whose visibility follows a state derived from player info. The constructor fixes data
 * and state and then builds the content. createBody fills the detail texts and the badge from
 * data.unit, and createFooter wires each button to a listener in this package and sets its first
 * visibility, which onResume works out again. The buy, request and cancel listeners store a
 * message in pendingBuy or pendingSell, set mode and call applyPending, which forwards the message
 * that mode selects.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.ObjectResponse;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TextMessage;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class TradePanel extends TwinPanelWindow implements Refreshable {

    /**
     * Named constants for two of the states. As final bytes with constant initializers they are
     * compile-time constants, so onResume can use them as case labels. State also takes -1
     * and 4.
     */
    private final byte stateIdle = 0;
    private final byte stateBusy = 1;
    /**
     * Set only in the constructor, from playerInfo.honor: -1 for -1, 4 for 4, and 0 for 0 to 3 or
     * any other value, such as 7, because the default case leaves the field at its initial 0. A
     * state of 0 then becomes 4 when cityId equals playerInfo.money.
     */
    private int state;

    Context context;
    /**
     * Used as the id of a buy request and as the target of SetValueTask, and compared with
     * playerInfo.money when the state is chosen.
     */
    int cityId;

    /** 网络数据包. */
    ObjectResponse data;

    private Button buyButton;
    private Button sellButton;
    private Button requestButton; 
    private Button cancelButton;

    /**
     * Filled by the button listeners just before they call applyPending; mode picks which message
     * goes out, pendingBuy for 1 and pendingSell for anything else.
     */
    IdMessage pendingBuy;
    TextMessage pendingSell;
    byte mode;

    public TradePanel(Context context, PopupView owner, int cityId) {
        super(context, owner);

        this.context = context;
        this.cityId = cityId;
        // data.unit supplies every text, count, flag and image this panel shows, and the listeners
        // read it too.
        this.data = (ObjectResponse) NetworkManager.getInstance().createRequest(5033);

        PlayerInfo playerInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
        switch (playerInfo.honor) {
            case -1:
                state = -1;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                state = 0;
                break;
            case 4:
                state = 4;
                break;
            default:
                break;
        }
        
        // Example: honor 2 first gives 0, and with cityId 12 and money 12 the state becomes 4,
        // which hides all four buttons.
        if (state == 0) {
            if (this.cityId == playerInfo.money) {
                state = 4;
            }
        }
        
        this.setTitleRes(StringIds.trade_panel_title);

        // Kept last so that data, cityId and state are assigned before any content is built;
        // createFooter and createBody both read them.
        this.onCreateContentView();
    }

    @Override
    protected View createLeftView() {
        return View.inflate(context, LayoutIds.trade_panel_left, null);
    }

    @Override
    protected View createRightView() {
        return View.inflate(context, LayoutIds.trade_panel_right, null);
    }

    @Override
    public void onResume() {
        // Needs createFooter to have run first, since all four buttons are found there. State -1
        // shows one of buy or sell, 0 shows request and cancel, and 1, 4 or any other value hides
        // all four.
        switch (state) {
            case -1:
                // Only a flagB of 1 or 0 changes buy and sell here; any other value leaves them as
                // they were.
                if (data.unit.flagB == 1) {
                	sellButton.setVisibility(View.VISIBLE);
                	buyButton.setVisibility(View.GONE);
                } else if (data.unit.flagB == 0) {
                	sellButton.setVisibility(View.GONE);
                	buyButton.setVisibility(View.VISIBLE);
                }

                requestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            case stateIdle:
                buyButton.setVisibility(View.GONE);
                sellButton.setVisibility(View.GONE);

                requestButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                
                break;
            case stateBusy:
            default:
                buyButton.setVisibility(View.GONE);
                sellButton.setVisibility(View.GONE);

                requestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public View createFooter() {
        // The four buttons are kept in fields so that onResume can change their visibility later.
        ViewGroup body = (ViewGroup) View.inflate(context, LayoutIds.trade_panel_actions, null);
        buyButton = (Button) body.findViewById(ViewIds.buy_button);
        sellButton = (Button) body.findViewById(ViewIds.sell_button);
        requestButton = (Button) body.findViewById(ViewIds.request_button);
        cancelButton = (Button) body.findViewById(ViewIds.cancel_button);
        
        buyButton.setOnClickListener(new BuyClickListener(this));
        sellButton.setOnClickListener(new CapacityClickListener(this));
        if (data.unit.flagB == 1) {
        	sellButton.setVisibility(View.VISIBLE);
        	buyButton.setVisibility(View.GONE);
        } else {
        	sellButton.setVisibility(View.GONE);
        	buyButton.setVisibility(View.VISIBLE);
        }
        requestButton.setOnClickListener(new FirstTypeClickListener(this));
        cancelButton.setOnClickListener(new SecondTypeClickListener(this));
        
        // Same mapping as onResume, written with the literals 0 and 1.
        switch (state) {
            case -1:
                if (data.unit.flagB == 1) {
                	sellButton.setVisibility(View.VISIBLE);
                	buyButton.setVisibility(View.GONE);
                } else {
                	sellButton.setVisibility(View.GONE);
                	buyButton.setVisibility(View.VISIBLE);
                }
                
                requestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            case 0:
                buyButton.setVisibility(View.GONE);
                sellButton.setVisibility(View.GONE);

                requestButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                buyButton.setVisibility(View.GONE);
                sellButton.setVisibility(View.GONE);

                requestButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
        }

        return body;
    }

    @Override
    public View createBody() {
        View root = super.createBody();
        nameText = (TextView) root.findViewById(ViewIds.name_text);
        descriptionText = (TextView) root.findViewById(ViewIds.description_text);
        levelText = (TextView) root.findViewById(ViewIds.level_text);
        priceText = (TextView) root.findViewById(ViewIds.price_text);
        valueText = (TextView) root.findViewById(ViewIds.value_text);
        countText = (TextView) root.findViewById(ViewIds.count_text);
        bonusRow = (TableRow) root.findViewById(ViewIds.bonus_row);
        bonusDivider = root.findViewById(ViewIds.bonus_divider);
        bonusText = (TextView) root.findViewById(ViewIds.bonus_text);
        badgeImage = (ImageView) root.findViewById(ViewIds.badge_image);

        nameText.setText(data.unit.title);
        descriptionText.setText(data.unit.desc);
        levelText.setText(data.unit.subtitle);
        priceText.setText(UiUtils.formatNumber(data.unit.id));
        valueText.setText(UiUtils.formatNumber(data.unit.time));
        // "当前/上限" 格式.
        String text = context.getString(StringIds.count_format);
        // The arguments go in the order level, type: with level 3 and type 10 the text shows 3
        // first and 10 second, the same pair CapacityClickListener compares.
        String value = String.format(text, data.unit.level, data.unit.type);
        countText.setText(value);

        // Only a hasExtra of 1 shows the bonus row and divider, with extraValue as decimal text;
        // any other value hides both and leaves bonusText unchanged.
        if (data.unit.hasExtra == 1) {
            bonusRow.setVisibility(View.VISIBLE);
            bonusDivider.setVisibility(View.VISIBLE);
            bonusText.setText(Integer.toString(data.unit.extraValue));
        } else {
            bonusRow.setVisibility(View.GONE);
            bonusDivider.setVisibility(View.GONE);
        }
        ImageLoader.showImageById(data.unit.value, ImageCategory.badget,
                badgeImage);

        return root;
    }

    @Override
    public void onHide() {

    }

    /**
     * These views are assigned in createBody and are null until it runs.
     */
    private TextView nameText;
    private TextView descriptionText;
    private TextView levelText;

    private TextView priceText;
    private TextView valueText;
    private TextView countText;
    private TableRow bonusRow;
    private View bonusDivider;
    private TextView bonusText;
    private ImageView badgeImage;
    
    /**
     * Each calling listener sets mode and the matching message first. Example: a buy click sets
     * mode 1, so handler 74 gets pendingBuy; a request click sets mode 0, so handler 92 gets
     * pendingSell with flag 1. Since mode starts at 0, a call made before any listener would pass
     * pendingSell while it is still null.
     */
    public void applyPending(PacketHandler handler) {
        if (mode == 1) {
            handler.handle(pendingBuy);
        } else {
            handler.handle(pendingSell);
        }
    }
    
}
