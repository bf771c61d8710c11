/*
 * Puts a stepper and a manual-entry field over the shared 24008 packet's pageIndex, with an item
 * list below. The listener classes write the target page into quantity.selected and send the
 * packet with this dialog as callback. onResult swaps in the reply, then refreshes the controls
 * and the list through showPanel. createSummaryView and createBodyView must both run before
 * showPanel or refresh, since those touch the controls and listPanel. A 5033 reply with stateCode
 * 1 opens a TradePanel.
 */
package com.belleria.war2victory.game.ui.quantity;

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
import com.belleria.war2victory.net.packet.ObjectResponse;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.protocol.game.UnitDataPacket;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

/**
 * Tab for stepping quantity.pageIndex within 1..pageSize, with an item list. Each change is sent as a
 * 24008 request, and the reply arrives in onResult.
 */
public final class QuantityDialog
  extends TabItem
  implements ProtocolCallback
{
  /**
   * Owning panel, passed to popups, to SlotInfo and as the item list's callback.
   */
  TransferPanel host;
  /**
   * Replaced by each 24008 reply; pageIndex is the current page, pageSize the last page, and
   * selected is the page asked for.
   */
  UnitDataPacket quantity;
  private ItemListPanel listPanel;
  TextView maxLabel;
  Button decreaseButton;
  Button increaseButton;
  Button countButton;
  EditText inputField;
  Button confirmButton;
  Button cancelButton;
  LinearLayout controlRow;
  /**
   * True while manual entry is shown; ShowInputClickListener sets it and showControls clears it.
   */
  boolean editing;
  private int selectedId;
  final Context context;
  private View rootView;
  private Button requestButton;
  private Button altButton;
  private Button detailButton;
  private ObjectResponse lastReply;
  /**
   * Shared 5001 packet; its mode decides whether the request button is shown.
   */
  private final StatusInfo stateInfo;
  
  public QuantityDialog(TransferPanel host)
  {
    super(host.getContext(), false);
    this.context = host.getContext();
    this.host = host;
    setTitleRes(StringIds.quantity_title);
    // The request objects come from NetworkManager; listeners fill in this packet before sending
    // it.
    this.quantity = ((UnitDataPacket)NetworkManager.getInstance().createRequest(24008));
    this.stateInfo = ((StatusInfo)NetworkManager.getInstance().createRequest(5001));
  }
  
  /**
   * Values 0 and 8 are View.VISIBLE and View.GONE: the stepper is shown and the manual-entry row
   * is hidden.
   */
  final void showControls()
  {
    this.countButton.setVisibility(0);
    this.maxLabel.setVisibility(0);
    this.decreaseButton.setVisibility(0);
    this.increaseButton.setVisibility(0);
    this.controlRow.setVisibility(0);
    
    this.inputField.setVisibility(8);
    this.confirmButton.setVisibility(8);
    this.cancelButton.setVisibility(8);
    
    this.editing = false;
  }
  
  private void refreshControls()
  {
    // Mode -1 hides the request button, mode 1 shows it, and any other mode leaves it as it was.
    if (this.stateInfo.mode == -1) {
      this.requestButton.setVisibility(8);
    } else if (this.stateInfo.mode == 1) {
      this.requestButton.setVisibility(0);
    }
    showControls();
    // With pageIndex 1 and pageSize 5, decrease is off and increase is on; at pageIndex 5 increase
    // is off; with pageSize 1 both are off.
    this.decreaseButton.setEnabled(this.quantity.pageIndex > 1);
    this.increaseButton.setEnabled(this.quantity.pageIndex < this.quantity.pageSize);
    this.countButton.setText(this.quantity.pageIndex + "");
    // Shows, for example, "3" on the count button and " /10" beside it.
    this.maxLabel.setText(" /" + this.quantity.pageSize);
  }
  
  @Override
  public final View createSummaryView()
  {
    this.rootView = View.inflate(this.context, LayoutIds2.quantity_summary, null);
    this.controlRow = ((LinearLayout)this.rootView.findViewById(ViewIds.control_row));
    this.decreaseButton = ((Button)this.rootView.findViewById(ViewIds.decrease_button));
    this.increaseButton = ((Button)this.rootView.findViewById(ViewIds.increase_button));
    this.countButton = ((Button)this.rootView.findViewById(ViewIds.count_button));
    this.maxLabel = ((TextView)this.rootView.findViewById(ViewIds.max_label));
    this.inputField = ((EditText)this.rootView.findViewById(ViewIds.count_input));
    this.confirmButton = ((Button)this.rootView.findViewById(ViewIds.confirm_button));
    this.cancelButton = ((Button)this.rootView.findViewById(ViewIds.cancel_button));
    
    this.requestButton = ((Button)this.rootView.findViewById(ViewIds.request_button));
    // Visible by default; refreshControls below may hide it depending on the 5001 mode.
    this.requestButton.setVisibility(0);
    this.requestButton.setText(StringIds.request_button_text);
    this.altButton = ((Button)this.rootView.findViewById(ViewIds.alt_button));
    this.detailButton = ((Button)this.rootView.findViewById(ViewIds.detail_button));
    
    this.requestButton.setOnClickListener(new SendRequestClickListener(this));
    this.decreaseButton.setOnClickListener(new DecreaseClickListener(this));
    this.increaseButton.setOnClickListener(new IncreaseClickListener(this));
    this.detailButton.setOnClickListener(new DetailClickListener(this));
    this.altButton.setOnClickListener(new AltClickListener(this));
    this.countButton.setOnClickListener(new ShowInputClickListener(this));
    this.confirmButton.setOnClickListener(new ConfirmInputClickListener(this));
    this.cancelButton.setOnClickListener(new CancelClickListener(this));
    
    // Must come after all lookups, since refreshControls touches every control.
    refreshControls();
    return this.rootView;
  }
  
  public final void showPanel(int position)
  {
    refreshControls();
    // Highlights the row whose sid equals the packet's index, then loads the packet's list.
    this.listPanel.setSelectedId(this.quantity.getIndex());
    this.listPanel.setItems(this.quantity.list);
    this.listPanel.selectItem(position);
  }
  
  @Override
  public final void onResult(ProtocolRequest request)
  {
    // Replies with any other protocol id are ignored.
    switch (request.protocolId)
    {
    case 24008: 
      // Later listener writes go to this reply object, because it replaces the packet.
      this.quantity = ((UnitDataPacket)request);
      // stateCode 1 counts as success; any other code shows the server's message in a TextPopup.
      // Both branches hide the overlay that the listeners showed.
      if (this.quantity.stateCode == 1)
      {
        showPanel(0);
        GameActivity.instance.hideLoadingOverlay();
      }
      else
      {
        PopupManager.show(new TextPopup(this.context, request.message));
        GameActivity.instance.hideLoadingOverlay();
      }
      break;
    case 5033: 
      this.lastReply = ((ObjectResponse)request);
      // Only on stateCode 1 is the overlay hidden and a TradePanel opened for selectedId.
      if (this.lastReply.stateCode == 1)
      {
        TradePanel dialog = new TradePanel(this.context, this.host, this.selectedId);
        GameActivity.instance.hideLoadingOverlay();
        dialog.showNow();
      }
      break;
    }
  }
  
  @Override
  public final void refresh()
  {
    // Redraws the controls and scrolls the list back to its first row.
    showPanel(0);
  }
  
  @Override
  public final View createBodyView()
  {
    // The host is the list's callback, so a tapped row passes the host to ShowItemTask.
    this.listPanel = new ItemListPanel(this.context, this.host);
    this.listPanel.setSelectedId(this.quantity.getIndex());
    this.listPanel.setItems(this.quantity.list);
    return this.listPanel.createView();
  }
}
