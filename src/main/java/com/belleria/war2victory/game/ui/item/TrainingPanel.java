/*
 * Popup where the player trains a troop, with a row of item cells, an animation area, a train
 * button and a footer for choosing a quantity. A train tap sends protocol 8001; onResult chains a
 * success into an 8005 request, and that reply decrements the remaining count and plays the
 * animation with input locked. A second chain, entered through a 7001 reply, sends 1005 and 8005
 * and then adds the chosen count to remaining. As a GameTimer observer, update runs on each timer
 * notification: it waits for item data, clamps typed quantities, measures the container once and
 * unlocks input when the animation stops.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belleria.framework.view.AnimatedListView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.ArmyStartPacket;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.e.a.report.ItemInfo;
import com.belleria.war2victory.net.protocol.social.MoveRequest;
import com.belleria.war2victory.game.timer.GameTimer;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public final class TrainingPanel extends ContentPopup implements ProtocolCallback, Observer {

    final ArmyInfo troop;
    private final ArrayList troops;
    private boolean layoutReady;
    private final ArrayList checkItems;
    private RelativeLayout container;
    private int panelWidth;
    private int panelHeight;
    AnimatedListView loadingView;
    boolean waitingForData;
    EditText countInput;
    int count;
    int remaining;
    private TextView countLabel;
    private final int maxCount;
    private final int minCount;
    private Button increaseButton;
    private Button decreaseButton;
    private Button maxButton;
    private boolean pendingRequest;
    /**
     * Tells which chain the next 8005 reply belongs to: 1 after a successful 8001, 2 after a
     * successful 7001, otherwise 0. It is reset after every 8005 reply.
     */
    private int requestType;
    /**
     * Read and cleared in update, which then re-parses countInput.
     */
    boolean countChanged;
    int pendingCount;
    int total;
    /**
     * While this is true, allItemsChecked passes without inspecting any cell; only the constructor
     * assigns it.
     */
    private boolean ignoreChecks;

    public TrainingPanel(Context context, PopupView host, ArmyInfo troop) {
        super(context, host, false);
        maxCount = 10;
        minCount = 1;
        ignoreChecks = true;
        panelWidth = 0;
        panelHeight = 0;

        this.troop = troop;
        // Starts at the troop's count and drops by one after each completed round; onBack and the
        // train button both check it.
        remaining = troop.count;
        troops = troop.itemList;
        loadingView = new AnimatedListView(getContext());
        checkItems = new ArrayList();
        setTitle(troop.name);
        onCreateContentView();

        // The timer keeps calling update until onHide stops it and removes this observer, so these
        // two calls stay paired with those in onHide.
        GameTimer.getInstance().start();
        GameTimer.getInstance().addObserver(this);
        // Keeps the train button inactive until allItemsChecked passes in update.
        waitingForData = true;
    }

    private void setCountText(int count) {
        // Negative values leave the label unchanged; zero gets a different text color from
        // positive counts.
        if (count >= 0) {
            if (count > 0) {
                countLabel.setTextColor(-1);
            } else {
                countLabel.setTextColor(-65536);
            }
            countLabel.setText(String.valueOf(count));
        }
    }

    private void setInputEnabled(boolean enabled) {
        // The flag goes straight to the count input and the three buttons, and negated to the
        // popup's close, back and input-lock setters.
        setCloseEnabled(!enabled);
        setBackEnabled(!enabled);
        setInputLocked(!enabled);
        countInput.setEnabled(enabled);
        increaseButton.setEnabled(enabled);
        decreaseButton.setEnabled(enabled);
        maxButton.setEnabled(enabled);
    }

    void setCount(int count) {
        // Values outside 0 to maxCount are ignored, e.g. setCount(11) leaves the field as it is.
        // Setting the text also notifies text watchers on countInput, and the cursor is then moved
        // to the end.
        if (count >= 0 && count <= maxCount) {
            countInput.setText(String.valueOf(count));
            String countStr = countInput.getText().toString();
            countInput.setSelection(countStr.length());
        }
    }

    /**
     * Returns false at the first cell holder that has not loaded; an empty cell list passes.
     */
    final boolean allItemsChecked() {
        if (ignoreChecks) return true;
        int size = checkItems.size();
        for (int i = 0; i < size; i++) {
            ImageCellHolder viewHolder = (ImageCellHolder) checkItems.get(i);
            if (!viewHolder.loaded) return false;
        }
        return true;
    }

    @Override
    public final void onResult(ProtocolRequest protocol) {
        // Each branch takes its status from the reply passed in, and any message from the request
        // object NetworkManager returns for that protocol id.
        if (protocol.protocolId == 8001) {
            ArmyStartPacket startAck = (ArmyStartPacket) NetworkManager.getInstance()
                    .createRequest(8001);
            // On success it lays out the animation from the 8001 result and asks for 8005 with
            // requestType 1, so that reply is handled as a training round. On failure it hides the
            // overlay and shows the message.
            if (protocol.stateCode == 1) {
                loadingView.layoutSprites(startAck);
                requestType = 1;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 8005 });
            } else {
                GameActivity.instance.hideLoadingOverlay();
                getContext();
                PopupManager.show(new TextPopup(getContext(),
                        startAck.message));
            }
        } else if (protocol.protocolId == 7001) {
            MoveRequest moveResult = (MoveRequest) NetworkManager.getInstance().createRequest(
                    7001);
            // Success marks the chain with requestType 2 and requests 1005 and 8005. Status -2
            // shows a PromptDialog instead of the message.
            if (protocol.stateCode == 1) {
                requestType = 2;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 1005, 8005 });
            } else if (protocol.stateCode == -2) {
                GameActivity.instance.hideLoadingOverlay();
                GameActivity activity = GameActivity.instance;
                PopupManager.show(new PromptDialog(GameActivity.instance));
            } else {
                GameActivity.instance.hideLoadingOverlay();
                getContext();
                PopupManager.show(new TextPopup(getContext(),
                        moveResult.message));
            }
        } else if (protocol.protocolId == 8005) {
            CityListPacket cityListAck = (CityListPacket) NetworkManager.getInstance()
                    .createRequest(8005);
            if (protocol.stateCode == 1) {
                // Training round: input stays locked until update sees the animation stop, and
                // remaining goes down by one, e.g. 5 becomes 4.
                if (requestType == 1) {
                    GameActivity.instance.hideLoadingOverlay();
                    pendingRequest = true;
                    setInputEnabled(false);
                    remaining--;
                    setCountText(remaining);
                    loadingView.resetAnimation();
                    loadingView.startThread();
                } else if (requestType == 2) {
                    GameActivity.instance.hideLoadingOverlay();
                    remaining += count;
                    setCountText(remaining);
                    count = minCount;
                    setCount(count);
                    String operateSuccess = getContext().getString(
                            StringIds.jU);
                    getContext();
                    PopupManager.show(new TextPopup(
                            getContext(), operateSuccess));
                }
            } else {
                GameActivity.instance.hideLoadingOverlay();
                getContext();
                PopupManager.show(new TextPopup(getContext(),
                        cityListAck.message));
            }
            // Reset after success and failure alike, so a later successful 8005 reply with no
            // chain in progress only clears this field.
            requestType = 0;
        }
    }

    @Override
    public final View createFooter() {
        View countBarView = View.inflate(getContext(), LayoutIds2.fk, null);
        countLabel = (TextView) countBarView.findViewById(ViewIds.bE);
        setCountText(remaining);
        countInput = (EditText) countBarView.findViewById(ViewIds.bA);
        // The quantity starts at minCount each time the footer is built. This first setCount runs
        // before the watcher is attached, so it does not notify it.
        count = minCount;
        setCount(count);
        QuantityWatcher watcher = new QuantityWatcher(this);
        countInput.addTextChangedListener(watcher);
        increaseButton = (Button) countBarView.findViewById(ViewIds.bC);
        increaseButton
                .setOnClickListener(new ConfirmClickListener(this));
        decreaseButton = (Button) countBarView.findViewById(ViewIds.bz);
        decreaseButton.setOnClickListener(new IncreaseClickListener(
                this));
        maxButton = (Button) countBarView.findViewById(ViewIds.bB);
        maxButton
                .setOnClickListener(new DecreaseClickListener(this));
        return countBarView;
    }

    @Override
    public final void onBack() {
        // With units left, back uses the normal popup behavior; with none left, popAll is called
        // instead.
        if (remaining > 0) {
            super.onBack();
        } else {
            popAll();
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        LinearLayout bodyView = (LinearLayout) View.inflate(getContext(),
                LayoutIds2.fm, null);
        
        TableLayout tblTroops = (TableLayout) bodyView.findViewById(ViewIds.by);
        // The single row holds an empty leading LinearLayout followed by one cell per item of the
        // troop.
        TableRow tblRow = new TableRow(getContext());
        tblRow.removeAllViews();
        tblRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        tblRow.addView(new LinearLayout(getContext()));
        
        for (int i = 0, size = troops.size(); i < size; i++) {
            ItemInfo itemInfo = (ItemInfo) troops.get(i);
            ImageCellHolder cellHolder = new ImageCellHolder(this, itemInfo);
            // Each cell is also kept in checkItems so allItemsChecked can test its loaded flag.
            checkItems.add(cellHolder);
            tblRow.addView(cellHolder.getView());
        }
        TableLayout.LayoutParams LayoutParam = new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tblTroops.removeAllViews();
        tblTroops.addView(tblRow, LayoutParam);
        tblTroops.setVisibility(View.VISIBLE);
        
        container = (RelativeLayout) bodyView.findViewById(ViewIds.bx);
        container.setPadding(0, 0, 0, 2);

        // This view fills the container and is the one that update sizes and the train button
        // checks; it replaces the instance created in the constructor.
        loadingView = new AnimatedListView(getContext());
        ViewGroup.LayoutParams LayoutParam2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(loadingView, LayoutParam2);
        
        Button btnTrain = (Button) bodyView.findViewById(ViewIds.bD);
        btnTrain.setOnClickListener(new TrainButtonClickListener(this));
        
        return bodyView;
    }

    @Override
    public final void onHide() {
        // Undoes the constructor's timer start and observer registration, and stops the animation
        // thread.
        loadingView.stopThread();
        loadingView.setVisibility(View.INVISIBLE);
        GameTimer.getInstance().stop();
        GameTimer.getInstance().deleteObserver(this);
    }

    @Override
    public final void update(Observable observable, Object data) {
        // 等待加载数据
        if (waitingForData) {
            // The overlay is shown unless GameActivity reports it is already loading. It is hidden
            // once every cell passes, which also unblocks the train button.
            if (!GameActivity.instance.isLoading()) {
                GameActivity.instance.showLoadingOverlay();
            }
            if (allItemsChecked()) {
                GameActivity.instance.hideLoadingOverlay();
                waitingForData = false;
            }
        }
        // 输入数量修改
        if (countChanged) {
            String countStr;
            if (countInput != null) {
                countStr = countInput.getText().toString();
                // Typed values above maxCount are cut back, e.g. 25 becomes 10 and the field is
                // rewritten to 10. Values below minCount are not adjusted here.
                count = UiUtils.parseIntSafe(countStr);
                if (count > maxCount) {
                    count = maxCount;
                    setCount(count);
                    countInput.setSelection(countInput.getText().length());
                }
            }
            countChanged = false;
        }

        // Android reports a view's width and height as 0 before layout, so the container is
        // sampled on each notification until both are known. setData then runs once, and
        // afterwards this branch only handles unlocking.
        if (layoutReady) {
            // After a training round, input stays locked until the animation finishes.
            if (pendingRequest) {
                if (!loadingView.isAnimating()) {
                    pendingRequest = false;
                    setInputEnabled(true);
                }
            }
        } else {
            if (container != null) {
                if (panelWidth == 0) {
                    panelWidth = container.getWidth();
                }
                if (panelHeight == 0) {
                    panelHeight = container.getHeight();
                }
            }
            if (panelWidth != 0 && panelHeight != 0) {
                loadingView.setData(panelWidth, panelHeight, troops);
                layoutReady = true;
            }
        }
    }
}
