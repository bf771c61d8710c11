/*
 * Batch purchase window for one item. loadData reads the item from request 7007 and the player's
 * funds from request 1005. createBody builds the icon, text and seek bar views, and createFooter
 * adds the money and confirm views and then calls refreshView to fill them. The window also
 * observes TickScheduler: each tick counts the countdown down, but every 120th tick re-requests
 * 7007 instead, and its successful reply comes back through RefreshResponseListener into onResume,
 * which reloads and redraws. The confirm button passes goods and quantity to
 * ConfirmBuyClickListener, and onHide stops the ticks.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.InfoRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.data.net.message.GoodsInfo;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 道具 批量购买窗口.
 */
public final class BatchBuyView extends TwinPanelWindow implements Observer {

    /**
     * 道具的具体信息.
     */
    GoodsInfo goods;
    /**
     * 购买的数量.
     */
    int quantity = 1;
    /**
     * Ticks since the last refresh request; every 120 ticks the item info is requested again.
     */
    private int refreshCounter = 0;
    /**
     * 剩余倒计时.
     */
    private long remainingSeconds = 0L;
    /**
     * Player data from request 1005; only its total is read, as the money line.
     */
    private CityActionHandler playerData;
    private GameSeekBar quantitySeekBar;
    private TextView moneyView;
    private TextView stockView;
    /**
     * Both owned-count layouts are hidden together for category 0 and shown together otherwise.
     */
    private View stockLayout;
    private View stockLayout2;
    /**
     * quantity of goods.
     */
    TextView quantityView;
    /**
     * Holds the countdown text written by refreshCountdown.
     */
    private TextView priceView;
    /**
     * total cost.
     */
    TextView totalCostView;
    /**
     * Shows the stock count, coloured available when stock is positive and unavailable otherwise.
     */
    private TextView totalView;
    private Button buyButton;

    public BatchBuyView(final Context where, final PopupView parent) {
        super(where, parent);
        setTitleRes(StringIds.buyTitle);
        loadData();
        onCreateContentView();
        // Each tick runs update, which writes to priceView and buyButton, so these views must
        // exist by the first tick; onHide removes this observer again.
        TickScheduler.getInstance().addObserver(this);
    }

    /**
     * Enabled only while time remains and stock is positive. refreshView sets the button again
     * afterwards by the same rule.
     */
    private void refreshCountdown(final long leftSeconds) {

        priceView.setText(UiUtils.formatHms(leftSeconds));

        if (leftSeconds > 0 && goods.getStock() > 0) {
            buyButton.setEnabled(true);
        } else {
            buyButton.setEnabled(false);
        }
    }

    /**
     * Re-run by onResume, so after a refresh goods comes from the latest 7007 data and the
     * countdown restarts from goods.getRemaining().
     */
    private void loadData() {
        playerData =
                (CityActionHandler) NetworkManager.getInstance()
                        .createRequest(1005);
        goods = ((InfoRequest) NetworkManager.getInstance()
                .createRequest(7007)).getInfo();
        remainingSeconds = goods.getRemaining(); //倒计时
    }

    private void refreshView() {
        // Category 0 items show no owned count; otherwise the owned count is coloured available
        // above zero and unavailable at zero or below.
        if (goods.getCategory() == 0) {
            stockLayout.setVisibility(View.GONE);
            stockLayout2.setVisibility(View.GONE);
        } else {
            stockLayout.setVisibility(View.VISIBLE);
            stockLayout2.setVisibility(View.VISIBLE);
            stockView.setText(goods.getOwned() + "");

            if (goods.getOwned() > 0) {
                stockView.setTextColor(getContext().getResources().getColor(
                        ColorIds.available));
            } else {
                stockView.setTextColor(getContext().getResources().getColor(
                        ColorIds.unavailable));
            }
        }

        quantityView.setText(quantity + "");

        // Total cost is price times quantity, e.g. price 30 and quantity 4 show 120.
        totalCostView.setText(goods.getPrice() * quantity + "");

        // With stock 5 the seek bar spans 1..5 and sits at 1; with zero stock it spans 0..0, so
        // nothing can be chosen.
        int min = goods.getStock() > 0 ? 1 : 0;
       
        quantitySeekBar.setRange(min, goods.getStock());
        quantitySeekBar.setValue(min);
        quantitySeekBar.invalidate(); // 强制刷新.

         refreshCountdown(remainingSeconds);
          
        // Runs after refreshCountdown, so the button ends up reflecting stock and remaining time.
        totalView.setText(goods.getStock() + ""); // 总量
        if (goods.getStock() > 0) {
            totalView
                    .setTextColor(getContext().getResources().getColor(ColorIds.available));
            buyButton.setEnabled(remainingSeconds > 0);
        } else {
            totalView
                    .setTextColor(getContext().getResources().getColor(ColorIds.unavailable));
            buyButton.setEnabled(false);
        }

        moneyView.setText(UiUtils.formatNumber(playerData.total));
    }

    @Override
    public final View createFooter() {
        // refreshView at the end reads views that only createBody assigns, so createBody must have
        // run before this.
        View panel = View.inflate(getContext(), LayoutIds2.batchBuyBody, null);
        moneyView = (TextView) panel.findViewById(ViewIds.batchMoney);
        buyButton = (Button) panel.findViewById(ViewIds.batchConfirm);

        buyButton.setOnClickListener(new ConfirmBuyClickListener(this));
        refreshView();
        return panel;
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(getContext(), LayoutIds2.batchBuyLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(getContext(), LayoutIds2.batchBuyRight, null);
    }

    @Override
    public final void onResume() {
        // Reloads both data sources first so refreshView draws the latest goods and funds;
        // RefreshResponseListener calls this after a successful 7007 refresh.
        loadData();
        refreshView();
    }

    @Override
    public final View createBody() {
        View panel = super.createBody();

        ImageView image = (ImageView) panel.findViewById(ViewIds.batchIcon);
        // A null result shows the default icon; ImageLoadCallback later puts the loaded bitmap
        // into the same ImageView.
        Bitmap bm = ImageLoader.loadImageAsync(goods.getImagePath(),
                ImageCategory.cimelia, new ImageLoadCallback(this, image));
        if (bm == null) {
            image.setImageResource(DrawableIds.defaultGoodsIcon);
        } else {
            image.setImageBitmap(bm);
        }

        ((TextView) panel.findViewById(ViewIds.batchName)).setText(goods.getName()); // 道具名

        ((TextView) panel.findViewById(ViewIds.batchPrice)).setText(goods.getPrice() + ""); // 花费

        TextView detail = (TextView) panel.findViewById(ViewIds.batchDescription);
        String desc = goods.getDescription();
        // A null or empty description hides the whole description layout instead of showing blank
        // text.
        boolean hasDetail = !TextUtils.isEmpty(desc);
        if (!hasDetail) {
        	View detailLayout=panel.findViewById(ViewIds.batchDescriptionLayout);
        	detailLayout.setVisibility(View.GONE);
        } else {
        	detail.setText(desc);
        }
        
        quantityView = (TextView) panel.findViewById(ViewIds.batchCount);
        quantityView.setText(quantity + "");

        totalCostView = (TextView) panel.findViewById(ViewIds.batchTotal);
        totalCostView.setText(goods.getPrice() * quantity + "");

        // slider bar
        ViewGroup container = (ViewGroup) panel.findViewById(ViewIds.batchSeekBarContainer);
        // Starts with range 1..stock; refreshView resets it to min..stock. QuantityChangeListener
        // keeps quantity, quantityView and totalCostView in step with the bar.
        quantitySeekBar = new GameSeekBar(getContext(), new QuantityChangeListener(this),
                1, goods.getStock());
        container.addView(quantitySeekBar);

        priceView = (TextView) panel.findViewById(ViewIds.batchCountdown);

        stockLayout = (View) panel.findViewById(ViewIds.batchOwnedLayout);
        stockLayout2 = (View) panel.findViewById(ViewIds.batchOwnedLayout2);
        stockView = (TextView) panel.findViewById(ViewIds.batchOwned);

        totalView = (TextView) panel.findViewById(ViewIds.batchStock);

        return panel;
    }

    @Override
    public final void onHide() {
        // Stops tick updates, so no countdown or 7007 refresh runs while the window is hidden.
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public final void update(final Observable arg0, final Object obj) {
        // Every 120th tick reloads the item instead of counting down: the 7007 request gets the
        // item's category and level and is sent with a RefreshResponseListener, the counter
        // restarts at 0, and that tick does not decrement.
        ++refreshCounter;
        if (refreshCounter >= 120) { 
            refreshCounter = 0;
            ((InfoRequest) NetworkManager.getInstance().createRequest(
                    7007)).setPage(goods.getCategory(),
                    goods.getLevel());
            NetworkManager.getInstance().sendByIdsFlagged(false,
                    new RefreshResponseListener(this), new int[]{7007});
        } else { 
            // Other ticks subtract 1000 and clamp at 0, e.g. 2500 becomes 1500, then 500, then 0,
            // so formatHms and the button check never see a negative value.
            remainingSeconds -= 1000;
            if (remainingSeconds <= 0) {
            	remainingSeconds = 0;
            }
            refreshCountdown(remainingSeconds);
        }
    }
}
