/*
 * A tab that shows one page of player records, with a paging bar and three action buttons. The
 * page state lives in a SetStatePacket. The constructor takes it from NetworkManager, the paging
 * listeners set a new index on it and send request 24012 with this tab as callback, and onResult
 * swaps in the reply and redraws. createSummaryView builds the bar and must run before
 * showPageControls or refreshPage. createBodyView builds listPanel, which loadPage needs. The bar
 * has two modes, normal controls and a jump box, switched by showPageControls and
 * EditPageListener.
 */
package com.belleria.war2victory.game.ui.paging2;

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
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.SetStatePacket;
import com.belleria.war2victory.util.DialogHelper;

public final class PagingDialog extends TabItem
    implements ProtocolCallback
{

    final Context context = GameActivity.instance;
    LinearLayout formLayout;
    Button prevButton;
    Button nextButton;
    private Button sendButton;
    private Button tipButton;
    private Button inviteButton;
    Button pageText;
    TextView totalText;
    EditText pageInput;
    Button confirmButton;
    Button cancelButton;
    /**
     * Shared with the listeners, which set the requested page on it. Each successful 24012 reply
     * replaces it.
     */
    SetStatePacket pages;
    private ListPanel listPanel;

    public PagingDialog(Context context)
    {
        super(context, false);
        setTitleRes(StringIds.record_list_title);
        pages = (SetStatePacket)NetworkManager.getInstance().createRequest(24012);
    }

    /**
     * Restores normal mode: VISIBLE (0) for the page controls and GONE (8) for the jump box, the
     * reverse of EditPageListener.
     */
    final void showPageControls()
    {
        formLayout.setVisibility(0);
        pageText.setVisibility(0);
        totalText.setVisibility(0);
        prevButton.setVisibility(0);
        nextButton.setVisibility(0);
        pageInput.setVisibility(8);
        confirmButton.setVisibility(8);
        cancelButton.setVisibility(8);
    }

    private void refreshPage()
    {
        showPageControls();
        // On page 1 of 3, previous is disabled and next is enabled; on page 3 of 3 it is the other
        // way round.
        prevButton.setEnabled(pages.getPageIndex() > 1);
        nextButton.setEnabled(pages.getPageIndex() < pages.getTotal());
        pageText.setText((new StringBuilder()).append(pages.getPageIndex()).toString());
        totalText.setText((new StringBuilder(" /")).append(pages.getTotal()).toString());
    }

    @Override
    public final View createSummaryView()
    {
        View view = View.inflate(context, LayoutIds2.paging_summary, null);
        formLayout = (LinearLayout)view.findViewById(ViewIds.page_form_layout);
        // "上一页"按钮
        prevButton = (Button)view.findViewById(ViewIds.prev_page_button);
        // "下一页"按钮
        nextButton = (Button)view.findViewById(ViewIds.next_page_button);
        sendButton = (Button)view.findViewById(ViewIds.send_button);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(new ExpandClickListener(this));
        tipButton = (Button)view.findViewById(ViewIds.tip_button);
        tipButton.setOnClickListener(new ShowClickListener(this));
        inviteButton = (Button)view.findViewById(ViewIds.invite_button);
        inviteButton.setOnClickListener(new SendClickListener(this));
        prevButton.setOnClickListener(new PrevPageListener(this));
        nextButton.setOnClickListener(new NextPageListener(this));
        // 页码按钮
        pageText = (Button)view.findViewById(ViewIds.page_number_button);
        // 总页数文本
        totalText = (TextView)view.findViewById(ViewIds.page_total_text);
        // 跳页输入框
        pageInput = (EditText)view.findViewById(ViewIds.page_input);
        // 确认按钮
        confirmButton = (Button)view.findViewById(ViewIds.page_confirm_button);
        // 取消按钮
        cancelButton = (Button)view.findViewById(ViewIds.page_cancel_button);
        pageText.setOnClickListener(new EditPageListener(this));
        confirmButton.setOnClickListener(new JumpPageListener(this));
        cancelButton.setOnClickListener(new CancelListener(this));
        // Draws the bar from the packet as it stands when the view is built.
        refreshPage();
        return view;
    }

    public final void loadPage(int index)
    {
        // Needs listPanel to exist already. Both onResult and refresh pass 0, so the list returns
        // to its first row.
        listPanel.setItems(pages.items);
        listPanel.setSelectedId(pages.selected);
        listPanel.scrollTo(index);
        refreshPage();
    }

    @Override
    public final void onResult(ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        case 24012: 
            GameActivity.instance.hideLoadingOverlay();
            // Only state code 1 replaces the packet. Otherwise the server message is shown and the
            // old page stays. The overlay is hidden in both cases.
            if (request.stateCode == 1)
            {
                pages = (SetStatePacket)request;
                loadPage(0);
            } else
            {
                DialogHelper.showMessage(request.message);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final View createBodyView()
    {
        // The list's PopupView is this tab's owner, so row taps are reported to it rather than to
        // this tab.
        listPanel = new ListPanel(context, getOwner());
        listPanel.setItems(pages.items);
        listPanel.setSelectedId(pages.selected);
        return listPanel.createView();
    }

    @Override
    public final void refresh()
    {
        loadPage(0);
    }
}
