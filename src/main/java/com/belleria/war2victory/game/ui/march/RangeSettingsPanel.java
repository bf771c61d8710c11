package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.Ids;
import com.belleria.war2victory.Layouts;
import com.belleria.war2victory.Strings;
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
		this.setTitleRes(Strings.range_settings_title);
		initViews();
	}

	@Override
	public final View onStop() {
		final View footer = View.inflate(this.context, Layouts.range_footer, null);
		footer.findViewById(Ids.range_footer_content);
		((Button) footer.findViewById(Ids.range_apply_button)).setOnClickListener(new ApplyClickListener(this));
		this.context.getString(Strings.range_settings_footer_text);
		return footer;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {
		// Each format string is read once and shared with its listener, so the starting label and
		// later updates use the same pattern.
		final String msg = this.context.getString(Strings.first_value_format);
		final String format = this.context.getString(Strings.second_value_format);
		final ViewGroup body = (ViewGroup) View.inflate(this.context, Layouts.range_body,
				null);
		final ViewGroup firstSliderHolder = (ViewGroup) body.findViewById(Ids.first_slider_holder);
		final ViewGroup secondSliderHolder = (ViewGroup) body.findViewById(Ids.second_slider_holder);
		((TextView) body.findViewById(Ids.range_hint)).setText(Strings.range_settings_hint);
		this.firstValueView = (TextView) body.findViewById(Ids.first_value);
		this.secondValueView = (TextView) body.findViewById(Ids.second_value);
		// Both labels show 1, the lower bound of both sliders, until a listener rewrites them.
		this.firstValueView.setText(String.format(msg, Integer.valueOf(1)));
		this.secondValueView.setText(String.format(format, Integer.valueOf(1)));
		// The ranges are 1 to 99 and 1 to 24. ApplyClickListener copies the two values into bonusA
		// and bonusB.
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
