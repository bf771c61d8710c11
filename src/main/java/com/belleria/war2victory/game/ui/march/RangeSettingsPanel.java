/*
 * Popup with two sliders whose labels follow their values through FirstValueListener and
 * SecondValueListener. The apply button's ApplyClickListener copies both slider values into the
 * march panel and closes the popup.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

/**
 * Two sliders (1 to 99 and 1 to 24) whose values are written back to the march panel.
 */
public final class RangeSettingsPanel extends ContentPopup {

	private final Context context;
	final MarchPanel settings;
	TextView firstValueView;
	TextView secondValueView;

	GameSeekBar firstSeekBar;
	GameSeekBar secondSeekBar;

	public RangeSettingsPanel(final Context context, final MarchPanel settings) {
		super(context, settings);
		this.context = context;
		this.settings = settings;
		this.setTitleRes(StringIds.range_settings_title);
		onCreateContentView();
	}

	@Override
	public final View createFooter() {
		// When clicked, the apply listener reads firstSeekBar and secondSeekBar from this panel,
		// so createBody must have set both before then.
		final View footer = View.inflate(this.context, LayoutIds2.range_footer, null);
		footer.findViewById(ViewIds.range_footer_content);
		((Button) footer.findViewById(ViewIds.range_apply_button)).setOnClickListener(new ApplyClickListener(this));
		this.context.getString(StringIds.range_settings_footer_text);
		return footer;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {
		// Both format strings are read once and handed to the listeners, so the starting labels
		// and the later updates share one pattern.
		final String msg = this.context.getString(StringIds.first_value_format);
		final String format = this.context.getString(StringIds.second_value_format);
		final ViewGroup body = (ViewGroup) View.inflate(this.context, LayoutIds2.range_body,
				null);
		final ViewGroup firstSliderHolder = (ViewGroup) body.findViewById(ViewIds.first_slider_holder);
		final ViewGroup secondSliderHolder = (ViewGroup) body.findViewById(ViewIds.second_slider_holder);
		((TextView) body.findViewById(ViewIds.range_hint)).setText(StringIds.range_settings_hint);
		this.firstValueView = (TextView) body.findViewById(ViewIds.first_value);
		this.secondValueView = (TextView) body.findViewById(ViewIds.second_value);
		// The labels start at 1 to match the minimum of both sliders.
		this.firstValueView.setText(String.format(msg, Integer.valueOf(1)));
		this.secondValueView.setText(String.format(format, Integer.valueOf(1)));
		// The first slider runs from 1 to 99 and the second from 1 to 24. Each listener rewrites
		// only its own label.
		this.firstSeekBar = new GameSeekBar(this.context,
				new FirstValueListener(this, msg), 1, 99);

		firstSliderHolder.addView(this.firstSeekBar);
		this.secondSeekBar = new GameSeekBar(this.context,
				new SecondValueListener(this, format), 1, 24);
		secondSliderHolder.addView(this.secondSeekBar);
		return body;
	}

	@Override
	public final void onHide() {
	}
}
