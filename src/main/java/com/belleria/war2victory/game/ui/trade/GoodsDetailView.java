/*
 * Purchase window for one store entry. The constructor builds content only when it is given an
 * entry. createBody loads the icon, texts and slider, and createFooter sets up the money line and
 * buy button and then calls onGoodsInfoUpdated. That method, which also runs on each onResume,
 * finds the entry with the same vip in the 7004 list and reads funds from 1005. It then redraws
 * price, time limit and money, and recomputes max as the number of units the funds can pay for.
 * QuantityListener keeps count in step with the slider, and BuyClickListener turns count into an
 * order sent through submitTo.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.net.protocol.social.RankingResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.protocol.message.CityInfoMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

/**
 * Purchase window for a single store item.
 */
public final class GoodsDetailView extends TwinPanelWindow implements BitmapCallback {
    protected final int TYPE_BUY = 1;
    protected final int STATE_NONE = -1;
    protected final byte FLAG = 0;
    /**
     * Set by BuyClickListener on each click and handed on by submitTo.
     */
    protected CityInfoMessage order;
    protected GameSeekBar slider;
    /**
     * Units the player can afford, set in onGoodsInfoUpdated; it is still 0 while createBody and
     * createFooter first read it.
     */
    protected int max;
    /**
     * Chosen units; written by QuantityListener and onGoodsInfoUpdated, read by BuyClickListener.
     */
    protected long count = 1L;
    protected MemberEntry goods;
    protected ImageView image;
    protected TextView money;
    protected TextView old;
    protected TextView price;
    protected TextView limit;
    protected LinearLayout limitLayout;
    protected Button buy;

    public GoodsDetailView(Context where, PopupView parent, MemberEntry wellGoods) {
        super(where, parent);
        setTitleRes(StringIds.buyTitle);
        // With a null entry no views are built and the view fields stay null.
        if (wellGoods != null) {
            goods = wellGoods;
            onCreateContentView();
        }
    }

    private void onGoodsInfoUpdated() {
        //update good info
        RankingResponse goodsListResp =
                (RankingResponse) NetworkManager.getInstance().createRequest(7004);

        List<MemberEntry> goodsList = goodsListResp.members;
        // Replaces goods with the entry of equal vip from the latest 7004 list; if none matches,
        // the previous entry is kept.
        for (int i = 0; i < goodsList.size(); i++) {
            MemberEntry wellGoods = goodsList.get(i);
            if (wellGoods.vip == goods.vip) {
                goods = wellGoods;
                break;
            }
        }

        CityActionHandler cityInfo =
                (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // Bit 1 of status turns on the struck-through old price: power is shown crossed out, and
        // iconId is shown as the current price in both branches.
        if ((goods.status & 1) != 0) {
            old.setVisibility(View.VISIBLE);
            price.setText("" + goods.iconId);
            old.setText("" + goods.power);
            old.getPaint().setStrikeThruText(true);
        } else {
            price.getPaint().setStrikeThruText(false);
            old.setVisibility(View.GONE);
            price.setText("" + goods.iconId);
        }

        // A positive time shows the limit line formatted by formatDateTime; otherwise the layout
        // is hidden and its text set to noTimeLimit.
        if (goods.time > 0L) {
            limitLayout.setVisibility(View.VISIBLE);
            limit.setText(UiUtils.formatDateTime(goods.time));
        } else {
            limitLayout.setVisibility(View.GONE);
            limit.setText(GameActivity.instance.getText(StringIds.noTimeLimit));
        }

        // Integer division gives whole units, e.g. total 1000 and iconId 300 give 3; an iconId of
        // 0 or below gives 1 instead of dividing.
        if (goods.iconId > 0) {
            max = cityInfo.total / goods.iconId;
        } else {
            max = 1;
        }

        // With max 3 the slider spans 1..3 at 1 and buy is enabled; with max 0 it spans 0..0 at 0,
        // count is 0 and buy is disabled.
        count = max > 0 ? 1 : 0;
        slider.setRange(max > 0 ? 1 : 0, max);
        // 现在最大能购买的数量.
        if (max > 0) {
            slider.setValue(1);
            buy.setEnabled(true);
        } else {
            slider.setValue(0);
            buy.setEnabled(false);
        }

        money.setText(UiUtils.formatNumber(cityInfo.total));

        money.postInvalidate();
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bm) {
        image.setImageBitmap(bm);
        image.invalidate();
    }

    /**
     * Hands the current order to the given handler; BuyClickListener calls it with handler 12
     * right after it builds the order.
     */
    public final void submitTo(final PacketHandler ph) {
        ph.handle(order);
    }

    @Override
    public final View createFooter() {
        View root = View.inflate(getContext(), LayoutIds2.goodsBuyBody, null);

        money = (TextView) root.findViewById(ViewIds.buyMoney);
        buy = (Button) root.findViewById(ViewIds.buyConfirm);
        buy.setText(StringIds.buy);
        // Provisional: onGoodsInfoUpdated just below sets the real enabled state from the
        // recomputed max.
        buy.setEnabled(max > 0);
        buy.setOnClickListener(new BuyClickListener(this));

        // Uses price, old, limit, limitLayout and slider from createBody, so createBody must run
        // first.
        onGoodsInfoUpdated();
        return root;
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(getContext(), LayoutIds2.goodsBuyLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(getContext(), LayoutIds2.goodsBuyRight, null);
    }

    @Override
    public final void onResume() {
        // Each call re-reads the entry and funds, recomputes max and resets the slider and count
        // to 1, or to 0 when nothing is affordable.
        onGoodsInfoUpdated();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createBody() {
        View bodyView = super.createBody();
        image = (ImageView) bodyView.findViewById(ViewIds.buyIcon);
        // A null bitmap shows the default icon; onBitmapLoaded replaces it when loading finishes.
        Bitmap bm =
                ImageLoader.loadImageAsync(goods.detail.icon, ImageCategory.cimelia, this);
        if (bm != null) {
            image.setImageBitmap(bm);
        } else {
            image.setImageResource(DrawableIds.defaultGoodsIcon);
        }

        TextView name = (TextView) bodyView.findViewById(ViewIds.buyName);
        name.setText(goods.detail.name);

        price = (TextView) bodyView.findViewById(ViewIds.buyPrice);
        old = (TextView) bodyView.findViewById(ViewIds.buyOldPrice);

        TextView out = (TextView) bodyView.findViewById(ViewIds.buyDescription);
        out.setText(goods.detail.description);
        limitLayout = (LinearLayout) bodyView.findViewById(ViewIds.buyLimitLayout);
        limit = (TextView) bodyView.findViewById(ViewIds.buyLimit);

        final TextView per = (TextView) bodyView.findViewById(ViewIds.buyCount);

        final TextView amount = (TextView) bodyView.findViewById(ViewIds.buyTotal);
        // The total starts at one unit's iconId, matching the count of 1 shown below.
        amount.setText(UiUtils.formatNumber(goods.iconId));

        slider = (GameSeekBar) bodyView.findViewById(ViewIds.buySeekBar);
        // Uses max as it is at this point; onGoodsInfoUpdated later sets the final range.
        slider.setRange(1, max);
        slider.setValueListener(new QuantityListener(this, per, amount));
        if (max > 0) {
            slider.setValue(1);
        } else {
            slider.setValue(0);
        }
        slider.setPadding(30, 0, 0, 0);

        per.setText(UiUtils.formatNumber(1));
        return bodyView;
    }
}
