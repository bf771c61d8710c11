/*
 * Builds a two-pane summary window. The right pane shows the food and city level of the 2027
 * response plus stock 5 from ResourceManager, and the footer holds a trade button. The constructor
 * sets the tab index and title and builds the content. It then calls onResume, which re-reads the
 * 2027 response into the two text views. bind hands the detail message to a PacketHandler.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.StatusMessage;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.ResourceSummaryResponse;

public final class SummaryPanel extends TwinPanelWindow {

	StatusMessage detail;

	private final Context context;
	private TextView countView;
	private TextView totalView;

	public SummaryPanel(Context context, PopupView popup) {
		super(context, popup);

		this.context = context;

		setTabIndex(4104);
		setTitleRes(StringIds.summary_title);

		this.onCreateContentView();
		// onResume writes into countView and totalView, which only createRightView assigns, so the
		// content must be built before this call.
		this.onResume();
	}

	public final void bind(PacketHandler handler) {
		handler.handle(this.detail);
	}

	@Override
	public final View createFooter() {
		RelativeLayout layout = (RelativeLayout)View.inflate(this.context, LayoutIds2.summary_body, null);
		Button button = (Button)layout.findViewById(ViewIds.trade_button);
		button.setOnClickListener(new TradeClickListener(this));
		return layout;
	}

	@Override
	protected final View createLeftView() {
		return View.inflate(this.getContext(), LayoutIds2.summary_left, null);
	}

	@Override
	protected final View createRightView() {
		ResourceSummaryResponse response = (ResourceSummaryResponse)NetworkManager.getInstance().createRequest(2027);
		View view = View.inflate(this.getContext(), LayoutIds2.summary_right, null);
		this.countView = (TextView)view.findViewById(ViewIds.count_text);
		this.countView.setText(response.food + "");
		this.totalView = (TextView)view.findViewById(ViewIds.total_text);
		this.totalView.setText(response.cityLevel + "");
		TextView count = (TextView)view.findViewById(ViewIds.stock_text);
		// The stock count is set only here; onResume refreshes the other two values but not this
		// one.
		count.setText(ResourceManager.getInstance().getStock(5) + "");
		return view;
	}

	@Override
	public final void onResume() {
		ResourceSummaryResponse response = (ResourceSummaryResponse)NetworkManager.getInstance().createRequest(2027);
		this.countView.setText(response.food + "");
		this.totalView.setText(response.cityLevel + "");
	}

	@Override
	public final void onHide() {

	}
}
