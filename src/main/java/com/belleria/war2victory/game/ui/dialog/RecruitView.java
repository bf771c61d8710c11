/*
 * Two-panel window for one recruitment mode that shows the server's army data and drives the
 * related requests. Click handlers and choice popups in this package build requests and send them
 * with this view as callback. onResult dispatches on protocol id, reloads the army data (request
 * 14034) after changes, and redraws through onResume. The refresh and pendingAction fields carry
 * state from a click to later replies: refresh picks the choice popup and is sent with 14019, and
 * pendingAction picks the message shown after the reload.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.NoticeInfo;
import com.belleria.war2victory.net.packet.TeamInfo;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.packet2.DetailedInfoResponse;
import com.belleria.war2victory.net.packet2.DetailListResponse;
import com.belleria.war2victory.net.packet2.TitlePacket;
import com.belleria.war2victory.net.packet2.ResourceDetailPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class RecruitView extends TwinPanelWindow implements
		ProtocolCallback, ResultCallback {

	/**
	 * Any result delivered through ResultCallback just redraws the view from the current army
	 * data.
	 */
	@Override
	public final void onResult(Object state) {
		this.onResume();
	}

	private String title;
	private TextView titleText;
	private TextView nameText;
	private TextView infoText;
	private TextView descText;
	private LinearLayout listLayout;
	private Button startButton;
	private Button cancelButton;
	private Button typeButton;
	/**
	 * Passed unchanged into requests 14036, 14043 and 14040, into 14019 through the choice popups,
	 * and into the dialogs this view opens.
	 */
	final int mode;
	/**
	 * Object NetworkManager provides for request 14034; its info field is read on every redraw,
	 * and it is resent after changes succeed.
	 */
	final DetailedInfoResponse armyData;
	/**
	 * Set to 0 or 1 by the type buttons before request 14018 is sent.
	 */
	byte refresh;
	/**
	 * The choice popups set 1 or 2 and the 14036 reply sets 3; onResult reads it when the 14034
	 * reload succeeds.
	 */
	int pendingAction;

	public RecruitView(Context context, int mode) {
		super(context, null);
		this.mode = mode;
		this.armyData = (DetailedInfoResponse) NetworkManager.getInstance().createRequest(14034);

		// Modes 3, 1, 4 and 0 each get their own title string; any other mode gets a shared
		// default.
		if (mode == 3)
			this.title = context.getString(StringIds.mP);
		else if (mode == 1)
			this.title = context.getString(StringIds.mQ);
		else if (mode == 4)
			this.title = context.getString(StringIds.mR);
		else if (mode == 0)
			this.title = context.getString(StringIds.mS);
		else
			this.title = context.getString(StringIds.mO);

		this.setTitle(this.title);
		this.onCreateContentView();
	}

	@Override
	protected final View createLeftView() {
		return View.inflate(this.getContext(), LayoutIds2.D, null);
	}

	@Override
	protected final View createRightView() {
		return View.inflate(this.getContext(), LayoutIds2.E, null);
	}

	@Override
	public final View createBody() {
		View view = super.createBody();

		this.titleText = (TextView) view.findViewById(ViewIds.C);
		this.nameText = (TextView) view.findViewById(ViewIds.D);
		this.infoText = (TextView) view.findViewById(ViewIds.w);
		this.descText = (TextView) view.findViewById(ViewIds.B);

		// Two image buttons start the type choice with refresh 0 or 1, and a third sends request
		// 14033.
		ImageButton imageButton = (ImageButton) view.findViewById(ViewIds.t);
		imageButton.setOnClickListener(new TypeZeroClick(this));
		imageButton = (ImageButton) view.findViewById(ViewIds.v);
		imageButton.setOnClickListener(new TypeOneClick(this));
		imageButton = (ImageButton) view.findViewById(ViewIds.iv);
		imageButton.setOnClickListener(new CancelClick(this));
		this.cancelButton = (Button) view.findViewById(ViewIds.u);
		this.cancelButton = (Button) view.findViewById(ViewIds.u);
		this.cancelButton.setOnClickListener(new ConfirmClick(this));
		this.typeButton = (Button) view.findViewById(ViewIds.s);
		this.typeButton.setEnabled(false);
		this.listLayout = (LinearLayout) view.findViewById(ViewIds.p);
		this.updateInfo();

		return view;
	}

	@Override
	public final void onResume() {
		this.updateInfo();
		// updateStartButton uses startButton without a null check, so onResume must only run after
		// createFooter has assigned it.
		this.updateStartButton();
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final View createFooter() {
		RelativeLayout root = (RelativeLayout) View.inflate(this.getContext(),
				LayoutIds2.A, null);

		Button firstButton = (Button) root.findViewById(ViewIds.q);
		firstButton.setEnabled(false);
		this.startButton = (Button) root.findViewById(ViewIds.r);
		this.startButton.setEnabled(false);
		this.startButton.setVisibility(View.VISIBLE);
		this.startButton.setOnClickListener(new StartClick(this));
		this.updateStartButton();

		return root;
	}

	private void updateStartButton() {
		// Only the value 1 in y enables Start; any other value disables it.
		if (this.armyData.info.y == 1) {
			this.startButton.setEnabled(true);
		} else {
			this.startButton.setEnabled(false);
		}
	}

	private void updateInfo() {
		TeamInfo info = this.armyData.info;

		if (this.titleText != null) {
			// Status 1, 0 and 2 append a dash and a state label to the base title, so title T with
			// status 1 becomes T, a dash, then the gJ string; other status values leave the title
			// view as it was.
			if (info.status == 1) {
				this.titleText.setText(new StringBuilder(this.title).append(
						"-").append(
						this.getContext().getString(StringIds.gJ)).toString());
			} else if (info.status == 0) {
				this.titleText.setText(new StringBuilder(this.title).append(
						"-").append(
						this.getContext().getString(StringIds.nu)).toString());
			} else if (info.status == 2) {
				this.titleText.setText(new StringBuilder(this.title).append(
						"-").append(
						this.getContext().getString(StringIds.hs)).toString());
			}
		}

		if (this.titleText != null) {
			this.nameText.setText(info.title);
		}

		if (this.titleText != null) {
			this.infoText.setText(info.caption);
		}

		if (this.descText != null) {
			String text;
			// A null or empty description falls back to the gh string.
			if (info.description != null && !"".equals(info.description)) {
				text = info.description;
			} else {
				text = this.getContext().getString(StringIds.gh);
			}

			this.descText.setText(text);
		}

		if (this.typeButton != null && this.cancelButton != null) {
			// Cancel is visible only when x is 1 and expireTime (the cooldown) is above zero.
			if (info.x == 1) {
				if (info.expireTime > 0L) {
					this.cancelButton.setVisibility(View.VISIBLE);
				} else {
					this.cancelButton.setVisibility(View.GONE);
				}
			} else {
				this.cancelButton.setVisibility(View.GONE);
			}
		}

		if (this.listLayout != null) {
			// The list is rebuilt from scratch each time: old rows are removed and one
			// ArmyItemHolder row is added per member, so zero members leaves it empty.
			this.listLayout.removeAllViews();
			int count = this.armyData.info.members.size();
			if (count > 0) {
				int index;
				for (index = 0; index < count; ++index) {
					NoticeInfo entry = (NoticeInfo) this.armyData.info.members.get(index);
					ArmyItemHolder holder = new ArmyItemHolder(this, entry);
					this.listLayout.addView(holder.rootView);
				}
			}
		}
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		if (request.protocolId == 5032) {
			GameActivity.instance.hideLoadingOverlay();
			// State 1 opens the task list with this view as both parent and callback, passing the
			// expire time and mode.
			if (request.stateCode == 1) {
				new TaskListDialog(this.getContext(), this, this,
						this.armyData.info.expireTime, this.mode).showNow();
			}
		} else if (request.protocolId == 14033) {
			GameActivity.instance.hideLoadingOverlay();
			if (request.stateCode == 1) {
				new MessageDialog(this.getContext(), this).showNow();
			}
		} else if (request.protocolId == 14036) {
			// A successful 14036 triggers a reload of the army data; pendingAction 3 makes that
			// reload end without a message popup.
			if (request.stateCode == 1) {
				this.pendingAction = 3;
				NetworkManager.getInstance().sendRequests(this,
						new ProtocolRequest[] { this.armyData });
			}
		} else if (request.protocolId == 14018) {
			if (request.stateCode == 1) {
				// The popup message comes from the name held by the 14018 object, and request 1005
				// is sent by id alongside it.
				TitlePacket modeRequest = (TitlePacket) NetworkManager
						.getInstance().createRequest(14018);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {1005});
				// refresh 0 selects FirstChoiceDialog; any other value selects SecondChoiceDialog.
				if (this.refresh == 0) {
					PopupManager.show(new FirstChoiceDialog(this,
							this.getContext(), modeRequest.name));
				} else {
					PopupManager.show(new SecondChoiceDialog(this,
							this.getContext(), modeRequest.name));
				}

				GameActivity.instance.hideLoadingOverlay();
			}
		} else if (request.protocolId == 14019) {
			if (request.stateCode == 1) {
				// The overlay stays up here; the 14034 branch hides it once the reloaded data
				// arrives.
				NetworkManager.getInstance().sendRequests(this,
						new ProtocolRequest[] { this.armyData });
			}
		} else if (request.protocolId == 14040) {
			GameActivity.instance.hideLoadingOverlay();

			if (request.stateCode == 1) {
				ResourceDetailPacket officerRequest = (ResourceDetailPacket) NetworkManager
						.getInstance().createRequest(14043);
				DetailListResponse assignRequest = (DetailListResponse) NetworkManager
						.getInstance().createRequest(14040);
				PlayerInfo player = (PlayerInfo) NetworkManager.getInstance()
						.createRequest(1017);
				// The officer dialog gets the same 14043 and 14040 objects that StartClick filled
				// before sending.
				OfficerTabsDialog dlg = new OfficerTabsDialog(this
						.getContext(), this, officerRequest, assignRequest, (int) player.playerId, this.mode);
				dlg.showNow();
			}
		} else if (request.protocolId == 14034) {
			if (request.stateCode == 1) {
				// The view is redrawn first, then the overlay is hidden and, for pendingAction 1
				// or 2, a matching text popup is shown.
				this.onResume();
				GameActivity.instance.hideLoadingOverlay();
				if (this.pendingAction == 1) {
					PopupManager.show(new TextPopup(this.getContext(),
							StringIds.na));
				} else if (this.pendingAction == 2) {
					PopupManager.show(new TextPopup(this.getContext(),
							StringIds.nb));
				}
			}
		}
	}
}
