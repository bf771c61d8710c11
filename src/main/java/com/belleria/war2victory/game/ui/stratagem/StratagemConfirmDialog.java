/*
 * Confirmation popup for using a stratagem. Each constructor stores the caller's state and builds
 * a two-line message: the first line holds the stratagem's rank and icon text, the second the
 * count from a new CitySnapshot. On the first action, the stored fields go to a CityBuildTask
 * whose arguments depend on mode.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;

import com.belleria.war2victory.protocol.guild.BoardEntry;
import com.belleria.war2victory.game.logic.city.CityBuildTask;
import com.belleria.war2victory.game.logic.city.CitySnapshot;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.StringIds;

/**
 * 兵书确认对话框
 * 
 */
public final class StratagemConfirmDialog extends MessagePopup {

	private BoardEntry stratagem;
	private Context popupContext;
	private int mode;
	/**
	 * Holds the id argument of both constructors, which OpenDetailListener fills with the
	 * adapter's selectedId.
	 */
	private long timeLimit;
	private int firstCount;
	private int secondCount;
	/**
	 * Set only by the first constructor; the second leaves it at 0 and leaves autoStart false.
	 */
	private long startTime;

	private boolean autoStart;

	private PopupView host;

	public StratagemConfirmDialog(Context context, BoardEntry stratagem,
			int mode, long time, long id, PopupView host, boolean autoStart) {
		super(context);
		this.popupContext = context;
		this.stratagem = stratagem;
		this.mode = mode;
		this.startTime = time;
		this.timeLimit = id;
		this.host = host;
		this.autoStart = autoStart;

		// A new snapshot is made for each dialog, only to read the count shown on the second line.
		CitySnapshot pool = new CitySnapshot();
		int count = pool.getCount();
		String message = context.getText(StringIds.confirm_format).toString();
		// First placeholder takes the rank as an Integer, second takes the icon field.
		message = String.format(message, Integer.valueOf(stratagem.rank),
				stratagem.icon);
		message += "\n";
		message += String.format(
				context.getText(StringIds.confirm_count_format).toString(), Integer
						.valueOf(count));

		setMessageText(message);
	}

	public StratagemConfirmDialog(Context context, BoardEntry stratagem,
			int mode, int firstCount, int secondCount, long id, PopupView host) {
		super(context);
		this.popupContext = context;
		this.stratagem = stratagem;
		this.mode = mode;
		this.timeLimit = id;
		this.firstCount = firstCount;
		this.secondCount = secondCount;
		this.host = host;
		CitySnapshot pool = new CitySnapshot();
		int count = pool.getCount();
		String text = context.getText(StringIds.confirm_format).toString();
		text = String.format(text, Integer.valueOf(stratagem.rank),
				stratagem.icon);
		text += "\n";
		text += String.format(context
				.getText(StringIds.confirm_count_format).toString(), Integer
				.valueOf(count));

		setMessageText(text);
	}

	@Override
	public final void onFirstAction() {
		// The base action runs before the task is built.
		super.onFirstAction();
		CityBuildTask job = null;
		// Mode 1 passes firstCount and secondCount; any other mode passes startTime and autoStart.
		// Both branches pass stratagem.count first and timeLimit as the last number.
		if (mode == 1) {
			job = new CityBuildTask(popupContext, stratagem.count, firstCount,
					secondCount, timeLimit, host);
		} else {
			job = new CityBuildTask(popupContext, stratagem.count, startTime,
					timeLimit, host, this.autoStart);
		}
		
		// The task that was built is then run through its onFailure method.
		job.onFailure();
	}
}
