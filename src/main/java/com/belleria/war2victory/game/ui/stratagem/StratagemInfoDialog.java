/*
 * Two-panel read-only window for one stratagem. The two overrides inflate the left and right
 * panels from their layouts. createBody then finds the icon, name, level and effect views in the
 * base body and fills them from the BoardEntry. It has no footer, and onResume and onHide do
 * nothing.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.framework.view.CallBackImageView;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.guild.BoardEntry;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * 兵书详情对话框
 * 
 */
public final class StratagemInfoDialog extends TwinPanelWindow {

	private final BoardEntry stratagem;

	public StratagemInfoDialog(Context context, PopupView host,
			BoardEntry stratagem) {
		super(context, host);

		// createBody reads stratagem, so it is set before onCreateContentView, which comes next.
		this.stratagem = stratagem;

		setTitleRes(StringIds.stratagem_title);

		onCreateContentView();
	}

	@Override
	public View createFooter() {
		return null;
	}

	@Override
	protected final View createLeftView() {
		return View.inflate(getContext(), LayoutIds.panel_stratagem, null);
	}

	@Override
	protected final View createRightView() {
		return View.inflate(getContext(), LayoutIds.panel_stratagem_info,
				null);
	}

	@Override
	public View createBody() {
		// 查询视图节点
		View bodyView = super.createBody();
		CallBackImageView iconView = (CallBackImageView) bodyView
				.findViewById(ViewIds.icon_image);
		TextView nameView = (TextView) bodyView
				.findViewById(ViewIds.name_text);
		TextView levelView = (TextView) bodyView
				.findViewById(ViewIds.info_level_text);
		TextView detailText = (TextView) bodyView
				.findViewById(ViewIds.effect_text);
		// 兵书图标
		Bitmap bitmap = ImageLoader.loadImageById(stratagem.count,
				ImageCategory.stratagem, (BitmapCallback) iconView);

		// A null from loadImageById falls back to the default icon. The icon view is also passed
		// to the loader as its BitmapCallback. The entry's count field serves as the image id, and
		// icon fills the name view.
		if (bitmap != null) {
			iconView.setImageBitmap(bitmap);
		} else {
			iconView.setImageBitmap(ImageLoader
					.loadResource(DrawableIds.default_icon));
		}
		// 兵书名字
		nameView.setText(stratagem.icon);
		// 兵书级别
		String level = String.format(getContext().getText(StringIds.stratagem_level_format)
				.toString(), Integer.valueOf(stratagem.rank));
		// The formatted rank goes through UiUtils.replaceColorTags and then is parsed as HTML.
		levelView.setText(Html.fromHtml(UiUtils.replaceColorTags(level)));
		// 兵书简介
		detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The entry's name field fills the effect text. The ScrollingMovementMethod set just
		// before lets a long text scroll inside the view.
		detailText.setText(stratagem.name);

		return bodyView;
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onHide() {

	}
}
