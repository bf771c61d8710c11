/*
 * Controls a single notice panel view and the request loop it starts. A click shows the panel and
 * requests details for the first entry in the 10006 list through 10002. When 10002 succeeds, it
 * opens a DispatchDialog with that entry's name. When 10002 fails, it shows the message, fetches
 * the list again and retries the first entry. requestList starts the same loop from a list fetch.
 * playAnimation switches to the active icon and the animated background, and onBeforeClick and
 * hideAndReset put the static images back.
 */
package com.belleria.war2victory.game.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belleria.framework.layout.action.ClickAction;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.rank.CityInfo;
import com.belleria.war2victory.protocol.rank.HeroInfo;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

public final class NoticePanel extends ClickAction implements ProtocolCallback
{
	private static NoticePanel instance;

	private final View panel;
	private final ImageView icon;
	/**
	 * Name of the entry whose details were last requested. It is passed to the DispatchDialog when
	 * the reply succeeds.
	 */
	private String currentName;

	private NoticePanel(Context context, ViewGroup panel)
	{
		super(context);
		this.panel = panel;
		this.icon = (ImageView) panel.findViewById(ViewIds.noticeIcon);
		this.panel.setBackgroundResource(DrawableIds.noticeBackground);
		icon.setImageResource(DrawableIds.noticeIcon);
		bindView(panel);
	}

	public static NoticePanel create(Context context, ViewGroup viewGroup)
	{
		// Later calls ignore their arguments and return the existing panel until hideAndReset
		// clears it.
		if (instance == null)
			instance = new NoticePanel(context, viewGroup);
		return instance;
	}

	// Requests the details of the first listed entry, if any
	private void selectFirst()
	{
		CityInfo info = (CityInfo) NetworkManager.getInstance().createRequest(10006);
		// Reads the list already stored on the 10006 request object and does not fetch it. With an
		// empty list nothing is sent and no overlay is shown.
		ArrayList<MemberRank> entries = info.entries;
		if (entries.size() > 0)
		{
			// Sets the dispatch flag before the details request, so the dialog opened on success
			// sees it.
			DispatchDialog.autoDispatch = true;
			GameActivity.instance.showLoadingOverlay();
			MemberRank rank = entries.get(0);
			currentName = rank.name;
			((HeroInfo) NetworkManager.getInstance().createRequest(10002)).setHeroId(rank.id);
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10002});
		}
	}

	@Override
	public final void performAction()
	{
		show();
		selectFirst();
	}

	@Override
	public final void onResult(ProtocolRequest protocolRequest)
	{
		if (protocolRequest.protocolId == 10006)
		{
			GameActivity.instance.hideLoadingOverlay();
			// Each time the list arrives, its first entry is tried. Together with the failure
			// branch below, the loop stops only on a successful 10002 or an empty list.
			selectFirst();
		}
		else if (protocolRequest.protocolId == 10002)
		{
			HeroInfo info = (HeroInfo) protocolRequest;
			GameActivity.instance.hideLoadingOverlay();
			if (info.stateCode == 1)
			{
				new DispatchDialog(getContext(), null, currentName).showNow();
			}
			else
			{
				GameActivity activity = GameActivity.instance;
				PopupManager.show(new TextPopup(GameActivity.instance, protocolRequest.message));
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10006});
			}
		}
	}

	@Override
	public final void onBeforeClick()
	{
		// Replaces the animated background and active icon set by playAnimation with the static
		// images.
		panel.setBackgroundResource(DrawableIds.noticeBackground);
		icon.setImageResource(DrawableIds.noticeIcon);
	}

	public final void hideAndReset()
	{
		panel.setBackgroundResource(DrawableIds.noticeBackground);
		icon.setImageResource(DrawableIds.noticeIcon);
		panel.setVisibility(View.GONE);
		// Clearing the singleton lets the next create build a new panel around the views it is
		// given.
		instance = null;
	}

	public final void show()
	{
		panel.setVisibility(View.VISIBLE);
	}

	public final void playAnimation()
	{
		icon.setImageResource(DrawableIds.noticeIconActive);
		panel.setBackgroundResource(DrawableIds.noticeAnimation);
		((AnimationDrawable) panel.getBackground()).start();
	}

	public final View getPanel()
	{
		return panel;
	}

	public final void requestList()
	{
		GameActivity.instance.showLoadingOverlay();
		// The 10006 handler hides this overlay and then selects the first entry.
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10006});
	}
}
