/*
 * Feeds store entries to the paged list. The constructor reads the item list once from ItemSource,
 * and getCount reports its size, or 0 when it is null. getItemView builds or reuses a row, binds
 * one MemberEntry into it through EntryViews, and attaches a DetailClickListener for that entry.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.game.logic.members.ItemSource;

import java.util.List;

/**
 * <h2>GoodsAdapter</h2>
 * <p>商品列表数据适配器.</p>
 */
final class GoodsAdapter implements PageItemProvider {

  final GoodsListPanel owner;

    private final Context context;
    private final ItemSource source;

    /**
     * <p>Container to store data.</p>
     */
    private List items;

    public GoodsAdapter(final GoodsListPanel parent, final Context c, final ItemSource data) {
        owner = parent;
        context = c;
        source = data;
        // Taken once here; getCount and getItemView read only this field afterwards.
        items = source.getItems();
    }

    /**
     * <p>Die Anzahl der Objekten.</p>
     */
    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * <p>Erstellte die Ansicht zur Liste.</p>
     *
     * @param convert reusable view
     */
    @Override
    public final View getItemView(final int position, View convert, final ViewGroup parent) {
        GoodsViewHolder holder;
        // A new row gets a fresh holder from EntryViews.createView, and a recycled row's holder is
        // read back from its tag, so createView must store the holder as the view's tag.
        if (convert == null) {
            holder = new GoodsViewHolder();
            convert = EntryViews.createView(context, holder);
        } else {
            holder = (GoodsViewHolder) convert.getTag();
        }

        MemberEntry wellGoods = (MemberEntry) items.get(position);
        EntryViews.bindView(holder, wellGoods);

        // A new listener is set on every bind, so a recycled row opens the entry it now shows
        // rather than the one it showed before.
        convert.setOnClickListener(new DetailClickListener(this, wellGoods));

        return convert;
    }
}
