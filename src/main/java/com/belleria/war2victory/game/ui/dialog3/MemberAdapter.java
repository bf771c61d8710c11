/*
 * Supplies the rows of the owning ListDialog's 1014 list to the paged view. getCount reads
 * memberInfo.count, and getItemView binds the entry at the given position, reusing rows through a
 * holder kept in the view tag. The row whose id equals the 1017 profile's headId is highlighted.
 * Each row's click starts the confirmation flow for that entry.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.protocol2.ArmyListEntry;
import com.belleria.war2victory.net.protocol2.PlayerInfo;

public final class MemberAdapter implements PageItemProvider {

	public MemberAdapter(ListDialog l, Context context) {
		owner = l;
		cityInfo = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		guildInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
		this.context = context;
	}

	final ListDialog owner;
	private final Context context;
	CityActionHandler cityInfo;
	PlayerInfo guildInfo;

	@Override
	public final int getCount() {
		// memberInfo.count must not exceed the size of entries, because getItemView indexes
		// entries with every position below this count.
		return owner.memberInfo.count;
	}

	@Override
	public final View getItemView(final int position, final View convertView,
			final ViewGroup parentView) {
		final ArmyListEntry member = (ArmyListEntry) owner.memberInfo.entries.get(position);
		View view = convertView;
		ItemHolder holder;
		// A new row is inflated and its child views are stored in an ItemHolder set as the tag. A
		// recycled row gets the same holder back without new lookups.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(LayoutIds2.head_list_item,
					null);
			holder = new ItemHolder(this);
			holder.textView = (TextView) view.findViewById(ViewIds.text_head_name);
			holder.imageView = (ImageView) view.findViewById(ViewIds.image_head_item);
			holder.view = view.findViewById(ViewIds.layout_item_bg);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		
		// Highlight the head currently in use.
		if (guildInfo.headId == member.id) {
			holder.view.setBackgroundResource(DrawableIds.item_selected_bg);
		} else {
			// Resource 0 clears the background, so a recycled row that was highlighted for an
			// earlier position loses the highlight.
			holder.view.setBackgroundResource(0);
		}
		holder.textView.setText(member.name);
		ImageLoader.showImageById(member.id, ImageCategory.head,
				holder.imageView);
		// A fresh listener on each bind ties the click to the current entry; otherwise a recycled
		// row would still point at the entry it showed before.
		view.setOnClickListener(new MemberClickListener(this, member));
		return view;
	}
}
