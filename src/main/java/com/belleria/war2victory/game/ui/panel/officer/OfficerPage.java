/*
 * Shows one page of a server-side officer list as a tab, with a paging bar above an
 * OfficerListPanel. data is the RoleDataPacket for protocol 24006; the prev and next listeners set
 * its page through setSelectedAndMode and send it. onResult takes the reply as the new data and
 * redraws through goToPage. The bar swaps between paging controls and a page-number input.
 * createSummaryView and createBodyView must both have run before goToPage, which uses the buttons
 * and the list panel.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.RoleDataPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class OfficerPage extends TabItem implements ProtocolCallback {

    // 详细页（ListPanel）
    private OfficerListPanel listPanel;

    /**
     * Package-private so the listeners in this package can toggle and read them.
     */
    TextView pageCountText;
    Button prevButton;
    Button nextButton;
    
    LinearLayout controlLayout;
    Button pageButton;
    EditText inputField;
    Button jumpButton;
    Button cancelButton;

    // 当前页的数据
    RoleDataPacket data = (RoleDataPacket)NetworkManager.getInstance().createRequest(24006);

    /**
     * 军官列表的标签页
     * 
     * @param context 上下文
     * @param titleRes - 标题文字
     */
    public OfficerPage(Context context, int titleRes) {
        // Field initialisers run after super(context, titleRes) returns, so data is created once
        // the superclass constructor is done.
        super(context, titleRes);
    }

    final void showPagingControls() {
        controlLayout.setVisibility(View.VISIBLE);
        pageButton.setVisibility(View.VISIBLE);
        pageCountText.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        inputField.setVisibility(View.GONE);
        jumpButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    private void refreshPaging() {
        showPagingControls();
        // data.level is the current page and data.id the page count. At level 1 of 4, previous is
        // disabled, next is enabled and the bar reads 1 /4.
        prevButton.setEnabled(data.level > 1);
        nextButton.setEnabled(data.level < data.id);
        pageButton.setText(this.data.level + "");
        pageCountText.setText(" /" + this.data.id);
    }
    
    @Override
    public final View createSummaryView() {
        final View view = View.inflate(this.context, LayoutIds2.pagingBar, null);

        controlLayout = (LinearLayout)view.findViewById(ViewIds.pagingLayout);

        prevButton = (Button)view.findViewById(ViewIds.prevPageButton); // 上一页
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton = (Button)view.findViewById(ViewIds.nextPageButton); // 下一页
        nextButton.setOnClickListener(new NextPageClickListener(this));
        pageButton = (Button)view.findViewById(ViewIds.pageButton); // 前往
        pageCountText = (TextView)view.findViewById(ViewIds.pageCountText); // 页数
        inputField = (EditText)view.findViewById(ViewIds.pageInput); // 输入
        jumpButton = (Button)view.findViewById(ViewIds.pageConfirmButton); // 确定
        cancelButton = (Button)view.findViewById(ViewIds.pageCancelButton); // 取消

        // Runs once the paging widgets above are found; the remaining buttons are looked up after
        // it because it does not touch them.
        refreshPaging();

        final Button addButton = (Button)view.findViewById(ViewIds.manageButton); 
        final Button recordButton = (Button)view.findViewById(ViewIds.recordButton);
        // This button is looked up only to be hidden; it gets no listener.
        final Button officerButton = (Button)view.findViewById(ViewIds.hiddenButton);

        // 隐藏此按钮
        officerButton.setVisibility(View.GONE);

        addButton.setOnClickListener(new OpenOfficerDialogListener(this));
        recordButton.setOnClickListener(new OpenOfficerRecordDialogListener(this));

        pageButton.setOnClickListener(new ShowPageInputListener(this));
        jumpButton.setOnClickListener(new ConfirmJumpClickListener(this));
        cancelButton.setOnClickListener(new CancelJumpClickListener(this));

        return view;
    }

    /**
     * 更新列表并刷新分页显示
     * 
     * @param param 列表滚动到的位置
     */
    public final void goToPage(int param) {
        this.listPanel.setItems(this.data.list);
        // data.index is compared with each row's info.type to pick the highlighted row.
        this.listPanel.setSelectedId(this.data.index);
        this.listPanel.scrollToPosition(param);

        // Restores the paging controls in case the page-number input was open when the reply came.
        showPagingControls();
        refreshPaging();
    }

    @Override
    public final void onResult(ProtocolRequest protocol) {
        switch (protocol.protocolId) {
            case 24006:
                // data is replaced before the state check, so a failed reply is still the packet
                // the next click edits.
                data = (RoleDataPacket)protocol;
                // State code 1 redraws from the top; any other code shows protocol.message in a
                // popup. Either way the loading overlay shown by the listener is hidden.
                if (0x1 == protocol.stateCode) {
                    this.goToPage(0);
                    // 去掉进度条
                    GameActivity.instance.hideLoadingOverlay();
                } else {
                    // 显示查询失败的信息
                    PopupManager.show(new TextPopup(this.context, protocol.message));
                    GameActivity.instance.hideLoadingOverlay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final View createBodyView() {
        this.listPanel = new OfficerListPanel(this.context);
        // Both calls only store values in the adapter, so their order does not matter.
        this.listPanel.setSelectedId(this.data.index);
        this.listPanel.setItems(this.data.list);

        return this.listPanel.createView();
    }

    @Override
    public final void refresh() {
        this.goToPage(0);
    }
}
