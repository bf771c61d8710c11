/*
 * Shows a grid of 14 exchange slots, tracks how many exchanges remain and runs the exchange round
 * trip with the server. The constructor fills the state field from the object returned for
 * protocol 22003. createBodyView builds one ExchangeSlot per index and sets the title and hint
 * texts. A slot click (SlotClickListener) sends 22004 with this panel as callback, and onResult
 * then lowers remaining and updates and flashes that slot. Once remaining reaches zero, onResult
 * requests 22003 and redraws every slot from the reply, while each ExchangeSlot reads the shared
 * state through its owner.
 */
package com.belleria.war2victory.game.ui.exchange;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.DetailResponse;
import com.belleria.war2victory.net.message.GroupInfoResponse;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.net.message.Unit;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.util.ScreenConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 兑奖面板
 */
public final class ExchangePanel extends TabItem implements ProtocolCallback {

    /**
     * Created in loadState and read by every ExchangeSlot through owner.state; items maps a slot
     * index to a Unit, so a slot shows a unit only when that unit's id equals the slot's index.
     */
    ExchangeState state;                      // 兑奖状态
    private TextView titleText;              // 标题文本
    private TextView hintText;               // 提示文本
    /**
     * Slot index (0 to 13) to its ExchangeSlot, filled by createBodyView; onResult finds a slot
     * here by the id returned in a 22004 reply.
     */
    private HashMap slots = new HashMap();   // 兑换槽位

    /**
     * Cleared by the first refresh call, so request 22002 is sent at most once per panel instance.
     */
    private boolean needsRefresh = true;     // 是否需要刷新

    public ExchangePanel(Context context) {
        super(context, StringIds.pr);
        // State must be loaded before createBodyView, because each slot reads state.items while it
        // binds.
        loadState();
    }

    /**
     * Reuses an existing state if present, then copies the counters and units from the 22003
     * object; when cells is null, items keeps whatever it already held.
     */
    private void loadState() {
        if (state == null) {
            state = new ExchangeState();
        }
        GroupInfoResponse info = (GroupInfoResponse) NetworkManager.getInstance().createRequest(22003);
        state.currentCount = info.mapId;          // 当前已兑换次数
        state.step = info.mapX;                   // 当前阶段
        state.remaining = info.mapY;              // 剩余可兑换数量
        if (info.cells != null) {
            List cells = info.cells;
            Iterator iterator = cells.iterator();
            while (iterator.hasNext()) {
                Unit unit = (Unit) iterator.next();
                state.items.put(unit.id, unit);
                // While exchanges remain, each loaded unit id that is not yet in the static
                // clickPositions gets a {-1, -1} marker, which makes bind colour that slot's name
                // with ColorIds.i; points stored by real clicks are not overwritten here.
                if (state.remaining > 0 && !ExchangeState.clickPositions.containsKey(unit.id))
                    ExchangeState.clickPositions.put(unit.id, new Integer[]{-1, -1});
            }
        }
    }

    /**
     * Writes to titleText and hintText, so it may run only after createBodyView has found them.
     */
    private void refreshTexts() {
        String s = context.getString(StringIds.qw);
        // The title shows currentCount against a fixed 5.
        titleText.setText(String.format(s, state.currentCount, 5));
        if (state.remaining > 0) {
            s = context.getString(StringIds.qx);
            hintText.setText(String.format(s, state.remaining));
        } else {
            s = context.getString(StringIds.qy);
            // With no exchanges left, the hint shows the next step capped at 5: step 3 gives 4,
            // and step 5 gives 6, which becomes 5.
            int step = state.step + 1;
            if (step > 5) step = 5;
            hintText.setText(String.format(s, step));
        }
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        View view = View.inflate(context, LayoutIds2.h, null); // 创建兑奖界面
        titleText = (TextView) view.findViewById(ViewIds.oq); // 获取标题文本
        hintText = (TextView) view.findViewById(ViewIds.bt);   // 获取提示文本
        LinearLayout slotContainer = (LinearLayout) view.findViewById(ViewIds.AD); // 获取槽位容器
        // Seven slots share one row: with a screenMax of 1280, 1280 / 7 is 182 and minus 10 gives
        // 172 pixels per side, leaving room for the 3-pixel margins.
        int slotSize = ScreenConfig.screenMax / 7 - 10; // 槽位大小
        for (int i = 0; i < 2; i++) {  // 2行
            LinearLayout.LayoutParams params;
            LinearLayout row = new LinearLayout(context); // 创建行容器
            for (int j = 0; j < 7; j++) {  // 每行7个
                int index = i * 7 + j;
                if (index >= 14) {
                    break;  // 超过最大槽位时结束本行
                }
                ExchangeSlot slot = new ExchangeSlot(this); // 创建槽位
                // bind reads state.items at this index, which is why loadState runs in the
                // constructor.
                View slotView = slot.bind(index); // 绑定槽位
                params = new LinearLayout.LayoutParams(slotSize, slotSize);
                params.setMargins(3, 3, 3, 3);
                params.gravity = 1;
                row.addView(slotView, params); // 添加槽位到行
                slots.put(index, slot);
            }
            row.setGravity(1);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the container's width
            // and is as tall as its slots.
            slotContainer.addView(row, new ViewGroup.LayoutParams(-1, -2)); // 添加行到槽位容器
        }
        refreshTexts(); // 刷新文本
        return view;
    }

    @Override
    public final void refresh() {
        if (needsRefresh) {
            // Sets count on the object returned for 22002 before sending that id with this panel
            // as callback; onResult has no 22002 case, so that reply falls to default.
            MissionMapResponse errorResponse = (MissionMapResponse) NetworkManager.getInstance().createRequest(22002);
            errorResponse.count = 50000;
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{22002});
            needsRefresh = false;
        }
    }

    @Override
    public final void onResult(ProtocolRequest protocolRequest) {
        // Only 22003 and 22004 replies change this panel; any other id is ignored.
        switch (protocolRequest.protocolId) {
            case 22003: // 槽位列表刷新
                GameActivity.instance.hideLoadingOverlay(); // 隐藏加载浮层
                GroupInfoResponse response = (GroupInfoResponse) protocolRequest;
                // Items are rebuilt from the reply rather than merged, so a unit missing from the
                // reply drops out of state.
                state.items.clear();
                Iterator iterator = response.cells.iterator();
                Unit unit;
                while (iterator.hasNext()) {
                    unit = (Unit) iterator.next();
                    state.items.put(unit.id, unit);
                }
                // Slots are redrawn only once no exchanges remain, revealing the unit in every
                // slot; ExchangeSlot.refresh needs a unit for each slot index at this point.
                if (state.remaining <= 0) {
                    iterator = slots.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer slotId = (Integer) iterator.next();
                        ((ExchangeSlot) slots.get(slotId)).refresh(); // 刷新各槽位
                    }
                }
                break;
            case 22004: // 兑奖请求
                // Replies with any other state code leave state, slots and texts unchanged.
                if (protocolRequest.stateCode == 1) {
                    DetailResponse detailResponse = (DetailResponse) protocolRequest;
                    state.selectedId = detailResponse.id;
                    // Example: remaining 2 becomes 1, so only this slot is redrawn and flashed;
                    // the next success makes it 0 and sends a 22003 request instead.
                    state.remaining--;
                    state.items.put(detailResponse.id, detailResponse.detail);
                    if (state.remaining <= 0) {
                        // The loading overlay stays up here; the 22003 case hides it when the full
                        // list arrives.
                        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{22003}); // 刷新槽位列表
                    } else {
                        ExchangeSlot slot = (ExchangeSlot) slots.get(detailResponse.id);
                        // new Handler() binds to the looper of the thread running onResult; the
                        // flash starts one second after the slot is redrawn below.
                        Handler handler = new Handler();
                        handler.postDelayed(new SlotFlashTask(slot), 1000L); // 延时 1 秒后闪光
                        ((ExchangeSlot) slots.get(detailResponse.id)).refresh(); // 刷新该槽位
                        GameActivity.instance.hideLoadingOverlay(); // 隐藏加载浮层
                    }
                    // Runs in both branches, so the hint changes from the remaining count to the
                    // next step as soon as remaining reaches zero.
                    refreshTexts();
                }
                break;
            default:
                break;
        }
    }
}
