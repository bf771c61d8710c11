/*
 * A countdown dialog for exchanging the category 5 resource. The body shows category 5
 * stock/capacity, and the footer shows the total from the protocol 1005 object. Picking an item
 * sets its id on the 2017 request and sends 2017 and 2026 under a loading overlay. A successful
 * 2017 result prepares an 8007 request and sends 2003, 1005, 8007 and 2027. The 8007 result then
 * hides the overlay and refreshes the labels through onResume.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CounterPacket;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.countdown2.CountdownDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class ExchangePanel extends CountdownDialog implements ProtocolCallback {

  private TextView valueLabel;

  StringBuilder messageBuilder = new StringBuilder();

  private TextView totalLabel;

  public ExchangePanel(Context context, PopupView parent) {
    super(context, context.getString(StringIds.exchangeTitle), parent);
    this.onCreateContentView();
  }

  @Override
  protected final View createLeftView() {
    return View.inflate(this.getContext(), LayoutIds2.exchangeHeader, null);
  }

  @Override
  protected final View createRightView() {
    ViewGroup view = (ViewGroup) View.inflate(this.getContext(), LayoutIds2.exchangeBody, null);
    ResourceManager resourceManager = ResourceManager.getInstance();
    // Stock and capacity are cast to int before being joined, so 120 and 500 give 120/500.
    int stock = (int) resourceManager.getStock(5);
    int capacity = (int) resourceManager.getCapacity(5);
    this.totalLabel = (TextView) view.findViewById(ViewIds.amountText);
    this.totalLabel.setText(stock + "/" + capacity);
    // The parent's right view is appended inside the exchange body, after the totals layout.
    View body = super.createRightView();
    view.addView(body);
    return view;
  }

  @Override
  public final View createFooter() {
    View view = View.inflate(this.getContext(), LayoutIds2.exchangeFooter, null);
    this.valueLabel = (TextView) view.findViewById(ViewIds.exchangeCountText);
    this.updateValueLabel();
    return view;
  }

  private void updateValueLabel() {
    CityActionHandler handler = (CityActionHandler) NetworkManager.getInstance()
        .createRequest(1005);
    this.valueLabel.setText(UiUtils.formatNumber(handler.total));
  }

  @Override
  public final void onHide() {
  }

  @Override
  public final void onResume() {
    // totalLabel stays null until createRightView has run, so the stock line is refreshed only
    // once the body exists; the parent's resume runs in either case.
    if (this.totalLabel != null) {
      ResourceManager manager = ResourceManager.getInstance();
      manager.refresh();
      int stock = (int) manager.getStock(5);
      int capacity = (int) manager.getCapacity(5);
      this.totalLabel.setText(stock + "/" + capacity);
    }
    this.updateValueLabel();
    super.onResume();
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    if (response.protocolId == 2017) {
      // stateCode 1 is treated as success; the overlay stays up until the 8007 reply arrives.
      if (response.stateCode == 1) {
        TargetRequest request = (TargetRequest) NetworkManager.getInstance()
            .createRequest(8007);
        // The 8007 request is sized 4 before the id list is sent, as SendRequestClickListener
        // does.
        request.setSize(4);

        NetworkManager.getInstance().sendByIdsFlagged(
          false, this, new int[] {2003, 1005, 8007, 2027});
        return;
      }
      // On any other state the server message is shown and the overlay removed, ending the chain.
      DialogHelper.showMessage(response.message);
      GameActivity.instance.hideLoadingOverlay();
      return;
    } else if (response.protocolId == 8007) {
      GameActivity.instance.hideLoadingOverlay();
      this.onResume();
    }
  }

  @Override
  public final void onItemClick(TeamInfo selection) {
    GameActivity.instance.showLoadingOverlay();

    ((CounterPacket) NetworkManager.getInstance()
        .createRequest(2017)).setValue(
        selection.id);
    NetworkManager.getInstance().sendByIdsFlagged(
        false, this, new int[] {2017, 2026});

  }
}
