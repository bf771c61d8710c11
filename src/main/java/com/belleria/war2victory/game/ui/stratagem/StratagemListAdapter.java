/*
 * Adapter for the stratagem pick list. Position 0 is a header that describes the library and the
 * selected officer; positions 1 onward show entries from items, so the count is the catalog total
 * plus one. The constructor used fixes mode, which chooses the header title and the confirm dialog
 * OpenDetailListener builds. StratagemPickDialog calls reload to refill items, and select records
 * the officer chosen through OfficerClickListener; getView reads both. The row listeners read this
 * adapter's package-visible fields.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.CallBackImageView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.protocol.guild.BoardEntry;
import com.belleria.war2victory.game.logic.city.CitySnapshot;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.UiUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 兵书适配器
 */
public final class StratagemListAdapter extends BaseAdapter {

	final Context context;

	/**
	 * Shared with the owning dialog; reload refreshes it and then takes its list.
	 */
	private final CitySnapshot catalog;

	private final String name;
	/**
	 * Shown in the title. In mode 0, a current of -1 or a max of 1 switches to the short title.
	 */
	final int current;
	final int max;
	private String extra;

	/**
	 * Null until reload runs. Item rows read it, so reload must come before binding position 1 or
	 * later.
	 */
	private List items;
	private OfficerInfo selectedOfficer;

	/**
	 * Stays -1 until select is called; getView treats only values above 0 as a selected officer.
	 */
	long selectedId = -1;
	/**
	 * Only the mode 0 constructor sets it; OpenDetailListener passes it on to the confirm dialog.
	 */
	long time;

	// 0 或 1，由所用的构造方法决定
	final int mode;
	// 关联的弹出窗口
	final PopupView host;

	/**
	 * Set only in mode 0; OpenDetailListener passes it to StratagemConfirmDialog, which keeps it
	 * as autoStart.
	 */
	protected boolean locked;

	public StratagemListAdapter(Context context, String name, int current, int max, String extra, CitySnapshot catalog, long time, PopupView host,
			boolean locked) {
		this.context = context;

		this.name = name;
		this.current = current;
		this.max = max;
		this.extra = extra;
		this.time = time;
		this.host = host;
		this.locked = locked;

		this.mode = 0;

		this.catalog = catalog;
	}

	public StratagemListAdapter(Context context, String name, int current, int max, CitySnapshot catalog, PopupView host) {
		this.context = context;

		this.name = name;
		this.current = current;
		this.max = max;
		this.host = host;

		this.mode = 1;

		this.catalog = catalog;
	}

	/**
	 * The catalog is refreshed before its list is taken, so items holds the new data; callers then
	 * call notifyDataSetChanged.
	 */
	public final void reload() {
		catalog.refresh();
		items = catalog.getList();
	}

	/**
	 * Stores both values without rendering; the header and effect texts pick them up on the next
	 * getView.
	 */
	public final void select(OfficerInfo officer, long oid) {
		this.selectedOfficer = officer;
		this.selectedId = oid;
	}

	@Override
	public final int getCount() {
		// One extra slot for the header, so an empty catalog still gives 1.
		return catalog.getTotal() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return catalog.getList().get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Out-of-range positions return -1. Otherwise the entry's count field is the id, e.g. a
		// list whose first entry has count 7 gives 7 for position 0.
		if (position < 0 || position >= catalog.getList().size()) {
			return -1;
		}
		return ((BoardEntry) catalog.getList().get(position)).count;
	}

	private View headerView;
	private View itemView;
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Position 0 is the header; any other position p shows items[p - 1].
		if (position == 0) {
			// 列表头
			view = headerView;
			HeaderViewHolder holder;
			if (view == null) {
				view = View.inflate(context, LayoutIds.header_stratagem, null);
				holder = new HeaderViewHolder(this);
				holder.titleView = (TextView) view.findViewById(ViewIds.title_text);
				holder.imageView = (CallBackImageView) view.findViewById(ViewIds.item_image);
				holder.actionButton = (Button) view.findViewById(ViewIds.go_button);
				holder.infoLayout = (RelativeLayout) view.findViewById(ViewIds.officer_info_layout);
				holder.nameView = (TextView) view.findViewById(ViewIds.officer_name_text);
				holder.countView = (TextView) view.findViewById(ViewIds.officer_count_text);
				holder.detailButton = (Button) view.findViewById(ViewIds.change_officer_button);
				view.setTag(holder);

			} else {
				holder = (HeaderViewHolder) view.getTag();
			}

			// 标题
			if (mode == 0) {
				// Example: current 3 and max 10 give the full title with name, 3, 10 and extra. A
				// current of -1 or a max of 1 gives the short title, with only name and extra.
				if (current != -1 && max != 1) {
					String title = String.format(context.getText(StringIds.header_format_full).toString(), name,
							Integer.valueOf(current), Integer.valueOf(max), extra);
					holder.titleView.setText(title);
				} else {
					String title = String.format(context.getText(StringIds.header_format_short).toString(), name, extra);
					holder.titleView.setText(title);
				}
			} else if (mode == 1) {
				// Mode 1 has no extra text, so its title shows name, current and max.
				String title = String.format(context.getText(StringIds.header_format_count).toString(), name,
						Integer.valueOf(current), Integer.valueOf(max));
				holder.titleView.setText(title);
			}

			// 已选武将
			if (selectedId > 0) {
				Bitmap bitmap;
				// With an id but no officer object, no portrait is loaded and the default icon is
				// shown. The name and count texts then keep whatever they held before.
				if (selectedOfficer != null) {
					bitmap = ImageLoader.loadImageAsync(selectedOfficer.portraitId, ImageCategory.officer, (BitmapCallback) holder.imageView);
				} else {
					bitmap = null;
				}
				if (bitmap != null) {
					holder.imageView.setImageBitmap(bitmap);
				} else {
					setDefaultImage(holder.imageView);
				}
				holder.infoLayout.setVisibility(View.VISIBLE);
				if (selectedOfficer != null) {
					// A markFlag of 1 adds the suffix string after two spaces.
					if (selectedOfficer.markFlag == 1) {
						holder.nameView.setText(selectedOfficer.name + "  "
								+ GameActivity.instance.getString(StringIds.officer_name_suffix));
					} else {
						holder.nameView.setText(selectedOfficer.name);
					}
					// The two point fields are added before concatenation, e.g. 120 and 30 show
					// 150.
					holder.countView.setText("" + (selectedOfficer.basePoints + selectedOfficer.bonusPoints));
				}
				holder.actionButton.setVisibility(View.GONE);
				// The change button sends the officer request again through RefreshListener.
				holder.detailButton.setOnClickListener(new RefreshListener(this));
			} else {
				setDefaultImage(holder.imageView);
				holder.infoLayout.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setOnClickListener(new RetryListener(this));
			}
			
		} else {
			// Because the header takes position 0, item rows read items from index 0: position 1
			// reads items[0].
			int j = position - 1;

			view = itemView;
			ItemViewHolder holder;
			if (view == null) {
				view = View.inflate(context, LayoutIds.item_book, null);
				holder = new ItemViewHolder(this);
				holder.imageView = (CallBackImageView) view.findViewById(ViewIds.icon_image);
				holder.nameView = (TextView) view.findViewById(ViewIds.name_text);
				holder.levelView = (TextView) view.findViewById(ViewIds.level_text);
				holder.rateView = (TextView) view.findViewById(ViewIds.effect_text);
				holder.enableButton = (Button) view.findViewById(ViewIds.enable_button);
				holder.detailButton = (Button) view.findViewById(ViewIds.detail_button);
				view.setTag(holder);

			} else {
				holder = (ItemViewHolder) view.getTag();
			}

			// 当前兵书数据
			BoardEntry stratagem = (BoardEntry) items.get(j);
			// 兵书图标
			Bitmap bitmap = ImageLoader.loadImageById(stratagem.count, ImageCategory.stratagem, (BitmapCallback) holder.imageView);
			// A null bitmap falls back to the default icon; the image view also serves as the
			// loader's BitmapCallback.
			if (bitmap != null) {
				holder.imageView.setImageBitmap(bitmap);
			} else {
				setDefaultImage(holder.imageView);
			}
			// 兵书名称
			holder.nameView.setText(stratagem.icon);
			// 兵书级别
			String level = context.getText(StringIds.stratagem_level_label).toString();
			String arg = String.format(context.getText(StringIds.stratagem_level_format).toString(), Integer.valueOf(stratagem.rank));
			// The label and the formatted rank are joined, their color tags are replaced, and the
			// result is parsed as HTML.
			level = level + arg;
			holder.levelView.setText(Html.fromHtml(UiUtils.replaceColorTags(level)));
			// 兵书效果
			if (selectedOfficer != null) {
				// The effect value is the officer's point total times the number parsed from desc,
				// rounded half up to a whole number and put into the text template. Example: 150
				// points and desc "0.25" give 37.5, shown as 38. A desc that is not a number makes
				// parseDouble throw NumberFormatException.
				double stage1 = selectedOfficer.basePoints + selectedOfficer.bonusPoints;
				double stage2 = Double.parseDouble(stratagem.desc);
				BigDecimal makeup = BigDecimal.valueOf(stage1 * stage2);
				makeup = makeup.setScale(0, BigDecimal.ROUND_HALF_UP);
				String rate = stratagem.text;
				rate = String.format(rate, makeup.toString());
				holder.rateView.setVisibility(View.VISIBLE);
				holder.rateView.setText(rate);
			} else {
				// With no officer chosen the text is hidden but still takes up its space in the
				// row.
				holder.rateView.setVisibility(View.INVISIBLE);
			}
			// 已选武将且该兵书可用时才启用按钮
			if (selectedId > 0 && stratagem.pinned == 1) {
				holder.enableButton.setEnabled(true);
			} else {
				holder.enableButton.setEnabled(false);
			}
			// 弹出兵书确认对话框
			holder.enableButton.setOnClickListener(new OpenDetailListener(this, stratagem));
			// 弹出兵书详情对话框
			holder.detailButton.setOnClickListener(new OpenInfoListener(this, stratagem));
		}
		// Even positions get the row drawable and odd ones get none, so the header and the items
		// at positions 2, 4 and so on are shaded, while position 3 is not.
		view.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.list_row_background);

		return view;
	}

	/**
	 * Loads the default icon resource into the given view; used wherever no bitmap is available.
	 */
	private static void setDefaultImage(ImageView imageView) {
		Bitmap bitmap = ImageLoader.loadResource(DrawableIds.default_icon);
		imageView.setImageBitmap(bitmap);
	}
}
