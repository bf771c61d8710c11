/*
 * Shows one page of a server-side city list as a tab, with a paging bar above a CityListPanel. The
 * protocol 24004 packet is held in data; the paging listeners in this package edit its selected
 * page and send it. onResult takes the reply as the new data and redraws through goToPage. The bar
 * swaps between paging controls and a page-number input, with showPagingControls restoring the
 * paging state. createSummaryView and createBodyView must both have run before a reply arrives or
 * refresh is called, since goToPage uses the buttons and the list panel.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.FieldDataPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class CityPage extends TabItem implements ProtocolCallback {
    // 上下文
    final Context pageContext;
    // 摘要页的画面布局
    private View rootView;

    // 详细页（ListPanel）
    private CityListPanel listPanel;

    /**
     * These widgets are package-private because the click listeners in this package read and
     * toggle them directly.
     */
    TextView pageCountText;
    Button prevButton;
    Button nextButton;
    
    LinearLayout controlLayout;
    Button pageButton;
    EditText inputField;
    Button jumpButton;
    Button cancelButton;

    private Button cityButton;
    private Button recordButton;
    private Button hiddenButton;

    /**
     * Passed as the owner of both dialogs this page opens.
     */
    TransferPanel host;

    // 当前页的数据
    FieldDataPacket data;

    /**
     * 城池列表的标签页
     * 
     * @param host 所属面板
     */
    public CityPage(TransferPanel host) {
        super(host.getContext(), false);

        this.pageContext = host.getContext();

        this.host = host;

        this.setTitleRes(StringIds.cityTitle); // 设定窗口标题

        // The request object created here is the packet the paging listeners modify and send; each
        // 24004 reply replaces it.
        this.data = (FieldDataPacket)NetworkManager.getInstance().createRequest(24004);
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
        // data.total is shown as the current page and data.pageSize as the page count. On page 1
        // of 3, previous is disabled, next is enabled and the bar reads 1 /3.
        prevButton.setEnabled(this.data.total > 1);
        nextButton.setEnabled(this.data.total < this.data.pageSize);
        pageButton.setText(this.data.total + "");
        pageCountText.setText(" /" + this.data.pageSize);
    }

    @Override
    public final View createSummaryView() {
        rootView = View.inflate(pageContext, LayoutIds2.pagingBar, null);

        controlLayout = (LinearLayout)rootView.findViewById(ViewIds.pagingLayout);

        prevButton = (Button)rootView.findViewById(ViewIds.prevPageButton); // 上一页
        nextButton = (Button)rootView.findViewById(ViewIds.nextPageButton); // 下一页
        pageButton = (Button)rootView.findViewById(ViewIds.pageButton); // 前往
        pageCountText = (TextView)rootView.findViewById(ViewIds.pageCountText); // 页数
        inputField = (EditText)rootView.findViewById(ViewIds.pageInput); // 输入
        jumpButton = (Button)rootView.findViewById(ViewIds.pageConfirmButton); // 确定
        cancelButton = (Button)rootView.findViewById(ViewIds.pageCancelButton); // 取消

        // 隐藏此按钮
        hiddenButton = (Button)rootView.findViewById(ViewIds.hiddenButton);
        hiddenButton.setVisibility(View.GONE);

        recordButton = (Button)rootView.findViewById(ViewIds.recordButton);
        cityButton = (Button)rootView.findViewById(ViewIds.manageButton);

        // 设定按钮的事件
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
        recordButton.setOnClickListener(new OpenRecordDialogListener(this));
        cityButton.setOnClickListener(new OpenCityDialogListener(this));
        pageButton.setOnClickListener(new ShowPageInputListener(this));
        jumpButton.setOnClickListener(new JumpToPageListener(this));
        cancelButton.setOnClickListener(new ResetPagingListener(this));

        // Runs only after every paging widget has been found, because refreshPaging touches them
        // all.
        refreshPaging();

        return rootView;
    }

    /**
     * 刷新分页显示并更新列表
     * 
     * @param param 列表滚动到的位置
     */
    public final void goToPage(int param) {
        refreshPaging();

        this.listPanel.setItems(this.data.list);
        // The id from data.getIndex() is compared with each row's union.id to pick the highlighted
        // row.
        this.listPanel.setSelectedId(this.data.getIndex());
        this.listPanel.scrollToPosition(param);
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 24004:
                // data is replaced before the state check, so even a failed reply becomes the
                // packet that later clicks edit.
                this.data = (FieldDataPacket)request;
                // State code 1 counts as success; any other code shows request.message in a popup.
                // Both paths hide the loading overlay that the listeners showed before sending.
                if (0x1 == request.stateCode) {
                    this.goToPage(0);
                    // 去掉进度条
                    GameActivity.instance.hideLoadingOverlay();
                } else {
                    // 显示查询失败的信息
                    PopupManager.show(new TextPopup(pageContext, request.message));
                    GameActivity.instance.hideLoadingOverlay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final View createBodyView() {
        // 领地列表
        listPanel = new CityListPanel(this.pageContext);
        listPanel.setItems(this.data.list);
        listPanel.setSelectedId(this.data.getIndex());

        return listPanel.createView();
    }

    @Override
    public final void refresh() {
        this.goToPage(0);
    }
}
