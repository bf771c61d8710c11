/*
 * Shows one entry of the troop dispatch list as a two-sided popup: name and icon on the left, and
 * time, count, units and lost points on the right, with action and paging buttons in the footer.
 * Values come from the shared slot 2008 reply and the page total from slot 2006. The constructor
 * builds the views, fills them through onResume and registers for ticks; on each tick update
 * counts the remaining times down by 1000. Paging listeners move pageIndex and call sendRequest,
 * and the action buttons open confirm dialogs that read cityData when confirmed.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityData;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.game.protocol.city.request.CityActionRequest;
import com.belleria.war2victory.game.protocol.city.task.CityActionTask;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 城市详情面板
 * 
 * 显示城市信息和状态，支持翻页
 */
public final class CityDetailPanel extends TwinPanelWindow implements BitmapCallback, Observer {
    /**
     * Field initializer reads the city data held in slot 2008. The constructor reads it again
     * before building the layout.
     * The comments below name the 2008 reply fields by their meaning here: serverId = entryId,
     * nickname = icon path, avatarUrl = city name, level = count, vipFlag = mode, onlineFlag = lock
     * state, experience = remaining time, rankFlag = status flag, guildFlag = status, gold/tutorialFlag
     * = lost points and their flag, guildName = description, hasTimer = garrison, cityX/cityY/score
     * = units A/B/C, hasExtra/extraLevel/extraEndTime = returning, returning count, return remaining.
     */
    CityData cityData = (CityData)NetworkManager.getInstance().createRequest(2008);
    private ImageView cityIconView;         // 城市图标
    private TableRow timeRow;               // 时间行
    private TextView timeText;              // 时间文本
    private TableRow countRow;              // 数量行
    private TextView countText;             // 数量文本
    private TableRow countdownRow;          // 倒计时行
    private TextView countdownText;         // 倒计时文本
    private TextView statusText;            // 状态文本
    private ImageView statusIcon;           // 状态图标
    private TextView hintText;              // 提示文本（其他数据行均隐藏时显示）
    /**
     * The units A, B and C rows and the lost points row are hidden at the start of every onResume,
     * then shown only for positive values.
     */
    private TableRow unitsARow;
    private TextView unitsAText;
    private TableRow unitsBRow;
    private TextView unitsBText;
    private TableRow unitsCRow;
    private TextView unitsCText;
    private TableRow lostPointsRow;
    private TextView lostPointsText;
    private TextView pageLabel;             // 页码标签
    private Button initiateButton;          // 发起按钮
    private Button recallButton;            // 召回按钮
    private Button prevButton;              // 上一页按钮
    private Button nextButton;              // 下一页按钮
    /**
     * Zero-based position in the dispatch list. The page label shows it plus one, and the paging
     * listeners change it before requesting the new entry.
     */
    int pageIndex;                          // 当前页索引
    
    /**
     * onCreateContentView comes before onResume because onResume writes into view and button
     * fields that are assigned only in createFooter, createLeftView and createRightView.
     */
    public CityDetailPanel(Context context, PopupView parent, int pageIndex) {
        super(context, parent);
        this.pageIndex = pageIndex;
        cityData = (CityData)NetworkManager.getInstance().createRequest(2008);
        onCreateContentView();
        onResume();
        setTitle(cityData.avatarUrl);
        // Registering lets the scheduler call update. Update removes this observer itself once the
        // running countdown reaches zero.
        TickScheduler.getInstance().registerObserver(StateCodes.cityDetail, this);
    }

    /**
     * 发送城市操作请求
     */
    final void sendRequest(int entryId, int pageIndex) {
        // Asks for dispatch entry entryId at position pageIndex, stamped with the last sync time
        // and the parent popup. Paging listeners set this.pageIndex before calling, and update
        // calls it with the current values when a time runs out.
        CityActionRequest request = new CityActionRequest();
        request.index = entryId;
        request.source = GlobalConfig.lastSyncTime;
        request.parentId = getParentPopup();
        request.page = pageIndex;
        new CityActionTask(request).onFailure();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Callback for the icon load started in onResume. The load in createLeftView uses a
        // CityIconCallback bound to the same ImageView instead.
        this.cityIconView.setImageBitmap(bitmap);
    }

    @Override
    public View createFooter() {
        final View actionView = View.inflate(getContext(), LayoutIds2.cityDetailActions, null);
        initiateButton = (Button)actionView.findViewById(ViewIds.initiateButton);
        recallButton = (Button)actionView.findViewById(ViewIds.recallButton);
        prevButton = (Button)actionView.findViewById(ViewIds.prevPageButton);
        nextButton = (Button)actionView.findViewById(ViewIds.nextPageButton);
        pageLabel = (TextView)actionView.findViewById(ViewIds.pageLabel);

        // Initiate is hidden only when vipFlag is 1, and recall only when it is 0. Any other
        // value, for example 2, shows both buttons.
        initiateButton.setVisibility(cityData.vipFlag == 1 ? View.GONE : View.VISIBLE);
        recallButton.setVisibility(cityData.vipFlag == 0 ? View.GONE : View.VISIBLE);
        // Recall is clickable only while onlineFlag, the lock state, is 0. onResume does not touch
        // this, so it keeps the value set when the footer was built.
        recallButton.setEnabled(cityData.onlineFlag == 0);

        final TroopDispatchRequest troopRequest = (TroopDispatchRequest)NetworkManager.getInstance().createRequest(2006);
        final String pageFormat = getContext().getString(StringIds.cityPageFormat);
        // The label gets a one-based page and the entry total: pageIndex 0 with entryCount 5
        // formats 1 and 5.
        this.pageLabel.setText(String.format(pageFormat, pageIndex + 1, troopRequest.entryCount));

        prevButton.setEnabled(pageIndex > 0);
        // With entryCount 5, next turns off at pageIndex 4. With entryCount 0 the bound is -1, so
        // next stays off.
        nextButton.setEnabled(pageIndex < troopRequest.entryCount - 1);

        // Both paging listeners keep this same slot 2006 object, so they read its moves list as it
        // is at click time.
        prevButton.setOnClickListener(new PreviousPageListener(this, troopRequest));
        nextButton.setOnClickListener(new NextPageListener(this, troopRequest));
        initiateButton.setOnClickListener(new ActionConfirmListener(this));
        recallButton.setOnClickListener(new SecondActionListener(this));
        return actionView;
    }

    @Override
    protected View createLeftView() {
        final View leftView = View.inflate(getContext(), LayoutIds2.cityDetailLeft, null);
        ((TextView)leftView.findViewById(ViewIds.cityNameText)).setText(cityData.avatarUrl);
        final ImageView iconView = (ImageView)leftView.findViewById(ViewIds.cityIcon);
        this.cityIconView = iconView;
        // A non-null return is shown at once. Otherwise the default icon stays until
        // CityIconCallback receives a bitmap and sets it on this same view.
        final Bitmap iconBitmap = ImageLoader.loadImageAsync(cityData.nickname, ImageCategory.cityicon, new CityIconCallback(this, iconView));
        if (iconBitmap != null) {
            iconView.setImageBitmap(iconBitmap);
        } else {
            iconView.setImageResource(DrawableIds.defaultCityIcon);
        }
        return leftView;
    }

    @Override
    protected View createRightView() {
        final View rightView = View.inflate(getContext(), LayoutIds2.cityDetailRight, null);
        this.timeText = (TextView)rightView.findViewById(ViewIds.timeText);
        timeText.setText(UiUtils.formatCountdown(cityData.experience));
        this.countText = (TextView)rightView.findViewById(ViewIds.countText);
        countText.setText("" + cityData.level);
        ((TextView)rightView.findViewById(ViewIds.descriptionText)).setText(cityData.guildName);
        this.timeRow = (TableRow)rightView.findViewById(ViewIds.timeRow);
        this.countRow = (TableRow)rightView.findViewById(ViewIds.countRow);
        this.countdownRow = (TableRow)rightView.findViewById(ViewIds.countdownRow);
        this.countdownText = (TextView)rightView.findViewById(ViewIds.countdownText);
        this.statusText = (TextView)rightView.findViewById(ViewIds.statusText);
        this.statusIcon = (ImageView)rightView.findViewById(ViewIds.statusIcon);
        this.hintText = (TextView)rightView.findViewById(ViewIds.hintText);
        this.unitsARow = (TableRow)rightView.findViewById(ViewIds.unitsARow);
        this.unitsAText = (TextView)rightView.findViewById(ViewIds.unitsAText);
        this.unitsBRow = (TableRow)rightView.findViewById(ViewIds.unitsBRow);
        this.unitsBText = (TextView)rightView.findViewById(ViewIds.unitsBText);
        this.unitsCRow = (TableRow)rightView.findViewById(ViewIds.unitsCRow);
        this.unitsCText = (TextView)rightView.findViewById(ViewIds.unitsCText);
        this.lostPointsRow = (TableRow)rightView.findViewById(ViewIds.lostPointsRow);
        this.lostPointsText = (TextView)rightView.findViewById(ViewIds.lostPointsText);
        return rightView;
    }

    @Override
    public void onResume() {
        // The page label and paging buttons are recomputed from slot 2006 with the same rules as
        // createFooter.
        final TroopDispatchRequest troopRequest = (TroopDispatchRequest)NetworkManager.getInstance().createRequest(2006);
        final String pageFormat = getContext().getString(StringIds.cityPageFormat);
        this.pageLabel.setText(String.format(pageFormat, pageIndex + 1, troopRequest.entryCount));

        this.prevButton.setEnabled(this.pageIndex > 0);
        this.nextButton.setEnabled(this.pageIndex < troopRequest.entryCount - 1);

        final Bitmap iconBitmap = ImageLoader.loadImageAsync(cityData.nickname, ImageCategory.cityicon, this);
        if (iconBitmap != null) {
            this.cityIconView.setImageBitmap(iconBitmap);
        }

        // Mode 1 shows only the remaining time. Other modes show the count, plus a countdown row
        // while the entry is returning.
        if (cityData.vipFlag == 1) {
            timeRow.setVisibility(View.VISIBLE);
            countRow.setVisibility(View.GONE);
            countdownRow.setVisibility(View.GONE);
            statusText.setText(StringIds.cityStatusTimed);
            // The time is highlighted when experience is not negative and below 1860000. For
            // example, 1800000 is highlighted, while 1860000 or -1 gets the plain color.
            if (cityData.experience < 1860000L && cityData.experience >= 0L) {
                timeText.setTextColor(getContext().getResources().getColor(ColorIds.highlightText));
            } else {
                timeText.setTextColor(getContext().getResources().getColor(ColorIds.plainText));
            }
        } else {
            timeRow.setVisibility(View.GONE);
            countRow.setVisibility(View.VISIBLE);
            statusText.setText(StringIds.cityStatusCounted);
            // While the entry is returning, the count row shows the returning count and the
            // countdown shows the return time left; otherwise the count row shows the normal
            // count.
            if (cityData.hasExtra == 1) {
                countdownRow.setVisibility(View.VISIBLE);
                countText.setText(Integer.toString(cityData.extraLevel));
                countdownText.setText(UiUtils.formatHmsClock(cityData.extraEndTime));
            } else {
                countdownRow.setVisibility(View.GONE);
                countText.setText(Integer.toString(cityData.level));
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout when rankFlag is not
            // 0.
            statusIcon.setVisibility(cityData.rankFlag == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        timeText.setText(UiUtils.formatCountdown(cityData.experience));

        unitsARow.setVisibility(View.GONE);
        unitsBRow.setVisibility(View.GONE);
        unitsCRow.setVisibility(View.GONE);
        lostPointsRow.setVisibility(View.GONE);
        // The hint starts visible and is hidden by any data row shown below, so it remains only
        // when every row stays hidden.
        hintText.setVisibility(View.VISIBLE);

        // Only the first positive value among units A, C and B, in that order, is shown: cityX 0,
        // score 12 and cityY 30 show only row C with 12. guildFlag 1 gives the plain color, and
        // any other value gives the highlight.
        if (cityData.cityX > 0) {
            unitsARow.setVisibility(View.VISIBLE);
            unitsAText.setText(Integer.toString(cityData.cityX));
            if (cityData.guildFlag == 1) {
                unitsAText.setTextColor(getContext().getResources().getColor(ColorIds.plainText));
            } else {
                unitsAText.setTextColor(getContext().getResources().getColor(ColorIds.highlightText));
            }
            hintText.setVisibility(View.GONE);
        } else if (cityData.score > 0) {
            unitsCRow.setVisibility(View.VISIBLE);
            unitsCText.setText(Integer.toString(cityData.score));
            if (cityData.guildFlag == 1) {
                unitsCText.setTextColor(getContext().getResources().getColor(ColorIds.plainText));
            } else {
                unitsCText.setTextColor(getContext().getResources().getColor(ColorIds.highlightText));
            }
            hintText.setVisibility(View.GONE);
        } else if (cityData.cityY > 0) {
            unitsBRow.setVisibility(View.VISIBLE);
            unitsBText.setText(Integer.toString(cityData.cityY));
            if (cityData.guildFlag == 1) {
                unitsBText.setTextColor(getContext().getResources().getColor(ColorIds.plainText));
            } else {
                unitsBText.setTextColor(getContext().getResources().getColor(ColorIds.highlightText));
            }
            hintText.setVisibility(View.GONE);
        }

        // Lost points are checked on their own, so they can show beside a units row. tutorialFlag
        // 1 gives the plain color.
        if (cityData.gold > 0L) {
            lostPointsRow.setVisibility(View.VISIBLE);
            lostPointsText.setText(Long.toString(cityData.gold));
            if (cityData.tutorialFlag == 1) {
                lostPointsText.setTextColor(getContext().getResources().getColor(ColorIds.plainText));
            } else {
                lostPointsText.setTextColor(getContext().getResources().getColor(ColorIds.highlightText));
            }
            hintText.setVisibility(View.GONE);
        }

        // The createFooter visibility rule is applied again so the buttons follow the current
        // vipFlag.
        initiateButton.setVisibility(cityData.vipFlag == 1 ? View.GONE : View.VISIBLE);
        recallButton.setVisibility(cityData.vipFlag == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Hiding leaves the tick registration in place. Update removes it only when a countdown ends.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void update(Observable observable, Object data) {
        // In mode 1, each call takes 1000 off the remaining time, but only while it is above 0:
        // 1500 becomes 500, then -500, which ends the countdown.
        if (cityData.vipFlag == 1) {
            if (cityData.experience > 0L) {
                cityData.experience -= 1000L;
                // At zero with the time visible, the panel refetches its own entry and stops
                // observing. If the time is hidden, the text just shows the non-positive value,
                // and later calls skip it.
                if (cityData.experience <= 0L && timeText.isShown()) {
                    sendRequest(cityData.serverId, pageIndex);
                    TickScheduler.getInstance().deleteObserver(this);
                } else {
                    timeText.setText(UiUtils.formatCountdown(cityData.experience));
                }
            }
        } else if (cityData.hasExtra == 1) {
            // For a returning entry, each call takes 1000 off the return time. At 0 or less the
            // flag and time are cleared, the count falls back to level and observing stops. Any
            // other state leaves the data untouched.
            cityData.extraEndTime -= 1000L;
            if (cityData.extraEndTime <= 0L) {
                cityData.hasExtra = 0;
                cityData.extraEndTime = 0L;
                countText.setText(Integer.toString(cityData.level));
                TickScheduler.getInstance().deleteObserver(this);
            }
            countdownText.setText(UiUtils.formatHmsClock(cityData.extraEndTime));
        }
    }
}
