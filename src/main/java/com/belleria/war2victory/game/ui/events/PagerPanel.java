/*
 * Shows one page of reports for a single report type, using a PageData response fetched once in
 * the constructor. createBody lists that type's entries through ReportAdapter. createFooter adds
 * prev and next buttons and a page label driven by pageNo and total. As a TICK observer, the panel
 * counts each running entry's endTime down by one per tick, sends a 114 request through the shared
 * command when one runs out, and redraws the list until onHide unregisters it. Page buttons and
 * row clicks all fill and send this one command object.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.PageData;
import com.belleria.war2victory.protocol.report.ReportEntry;
import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 翻页类情报报告面板。
 */
public final class PagerPanel extends ContentPopup implements Observer {
	private ListPanel dialog;
	private ReportAdapter adapter;
	/**
	 * Cached response fetched at construction. createFooter and the adapter read it, so it
	 * must be non-null.
	 */
	PageData pageData;
	/**
	 * Report type whose list in pageData.listsByType is shown; it is also copied into page
	 * requests as the slot type.
	 */
	int type;
	/**
	 * The row click listeners set this to 93 before running their action.
	 */
	int lastAction;
	/**
	 * One request object reused by every send, so any field a caller doesn't set keeps its value
	 * from the previous use.
	 */
	final TroopUpdateMessage command = new TroopUpdateMessage();

	public PagerPanel(Context context, PopupView root, byte type) {
		super(context, root, false);
		// The byte parameter picks the title: 1 gets its own title, and any other value gets the
		// shared one.
		if (type == 1) {
			setTitleRes(StringIds.typeOneTitle);
		} else {
			setTitleRes(StringIds.otherTypeTitle);
		}
		this.type = type;
		pageData = (PageData) NetworkManager.getInstance().createRequest(
				19010);
		// The page buttons send command under 114, which is dropped unless its popup is the top
		// one: the popups are handed on here, as update() does.
		command.popup = this;
		command.parentPopup = getParentPopup();
		// Stays registered until onHide removes it, so update runs on every tick in between.
		TickScheduler.getInstance().registerObserver(StateCodes.TICK, this);
		onCreateContentView();
	}

	public final void onResume() {
	}

	/**
	 * 发送当前命令。
	 */
	public final void sendCommand(PacketHandler handler) {
		handler.handle(command);
	}

	/**
	 * 创建面板主体内容视图。
	 */
	public final View createBody() {
		dialog = ListViewFactory.newSizedView(PanelSize.MIDDLE);
		adapter = new ReportAdapter(this);
		dialog.setAdapter(adapter);
		// The same type split as the title, here for the message shown when the list has no rows.
		if (type == 1) {
			dialog.setEmptyMessage(StringIds.typeOneEmpty);
		} else {
			dialog.setEmptyMessage(StringIds.otherTypeEmpty);
		}
		dialog.updateVisibility();
		return dialog.getRoot();
	}

	/**
	 * 创建分页按钮条视图。
	 */
	public final View createFooter() {
		View view = View.inflate(getContext(), LayoutIds2.pagerBar,
				null);
		Button mgrBtn = (Button) view.findViewById(ViewIds.manageButton);
		mgrBtn.setVisibility(View.GONE);
		Button prevBtn = (Button) view.findViewById(ViewIds.prevPageButton);
		prevBtn.setVisibility(View.VISIBLE);
		// Prev works only above page 1 and next only below total. For example, page 3 of 3 enables
		// prev and disables next, and page 1 of 1 disables both.
		if (pageData.pageNo <= 1) {
			prevBtn.setEnabled(false);
		} else {
			prevBtn.setEnabled(true);
		}
		prevBtn.setOnClickListener(new PrevPageClickListener(this));
		Button nextBtn = (Button) view
				.findViewById(ViewIds.nextPageButton);
		nextBtn.setVisibility(View.VISIBLE);
		if (pageData.pageNo >= pageData.total) {
			nextBtn.setEnabled(false);
		} else {
			nextBtn.setEnabled(true);
		}
		nextBtn.setOnClickListener(new NextPageClickListener(this));
		TextView pageText = (TextView) view
				.findViewById(ViewIds.pageText);
		pageText.setVisibility(View.VISIBLE);
		String pageFormat = getContext().getResources()
				.getText(StringIds.pageFormat).toString();
		// The format string receives pageNo, then total, as its two arguments.
		String pageInfo = String.format(pageFormat,
				new Object[] { Integer.valueOf(pageData.pageNo),
						Integer.valueOf(pageData.total) });
		pageText.setText(pageInfo);
		return view;
	}

	/**
	 * 监听全局刻度消息，刷新报告剩余时间。
	 */
	public final void update(Observable observable, Object data) {
		// Scans the lists for types 0 to 3, not only the one on screen, and skips any type with no
		// list.
		for (int i = 0; i <= 3; i++) {
			ArrayList items = (ArrayList) pageData.listsByType.get(i);
			if (items != null) {
				for (int j = 0; j < items.size(); j++) {
					ReportEntry record = (ReportEntry) items.get(j);
					// Only entries with a non-negative endTime and type count down, and once
					// endTime drops below zero this loop skips the entry. For example, endTime 1
					// becomes 0 on one tick, when ReportAdapter hides its time. It becomes -1 on
					// the next tick, which sends the request.
					if (record.endTime >= 0L && record.type >= 0) {
						((ReportEntry) items.get(j)).endTime -= 1L;
						if (((ReportEntry) items.get(j)).endTime < 0L) {
							command.type = 114;
							// This slot is built from the report type, while the page buttons
							// build theirs from a page number.
							Slot page = new Slot((byte) type);
							command.slot = page;
							command.popup = this;
							command.parentPopup = getParentPopup();
							sendCommand(MessageFactory.getInstance().getHandler(
									114));
							// Stops scanning the current type's list after its first expiry; the
							// outer loop still goes on to the remaining types.
							break;
						}
					}
				}
			}
		}
		// dialog is null until createBody runs. adapter is set in that same method, so it is
		// non-null here too.
		if (dialog != null) {
			adapter.notifyDataSetChanged();
			dialog.updateVisibility();
		}
	}

	/**
	 * 关闭弹窗时取消刻度监听。
	 */
	public final void onHide() {
		TickScheduler.getInstance().deleteObserver(this);
	}
}
