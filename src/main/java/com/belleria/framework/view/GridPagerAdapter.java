/*
 * Builds the pages of a ViewPager as grids: each page stacks owner.columns rows of four cells, and
 * each cell holds a background frame with the provider's item view for that slot on top. getCount
 * works out the page count and caches the provider's item count. instantiateItem then uses that
 * cached count to leave cells past the last item empty, so getCount has to run before pages are
 * built, as ViewPager does. Pages are their own page objects, and getItemPosition makes every data
 * change rebuild them all.
 */
package com.belleria.framework.view;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belleria.war2victory.LayoutIds;

/**
 * 下拉翻页适配器
 */
public final class GridPagerAdapter extends PagerAdapter
{
    /**
     * Source of context, inflater, dimensions, columns and item provider, read afresh on each
     * call.
     */
    final PullPagedView owner;

    // 总数据项数、总页数
    private int itemCount = 0, pageCount;

    public GridPagerAdapter(PullPagedView owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * 获取页数量
     */
    @Override
    public final int getCount()
    {
        // 获取数据项总数
        itemCount = owner.itemProvider.getCount();
        // 每行4项，计算页数
        pageCount = itemCount % (owner.columns * 4) == 0 ? itemCount / (owner.columns * 4)
                : itemCount / (owner.columns * 4) + 1;
        // Ceiling division: with columns 2 a page holds 8 items, so 17 items give 2 full pages
        // plus 1, that is 3, while 16 items give 2 pages and 0 items give none.
        return pageCount;
    }

    /**
     * 创建条目页
     */
    @Override
    public final Object instantiateItem(View view, int position)
    {
        // 外布局：纵向、居中对齐
        final LinearLayout ll0 = new LinearLayout(owner.context);
        ll0.setOrientation(LinearLayout.VERTICAL);
        ll0.setGravity(Gravity.CENTER);

        final int count4 = 4;
        // 遍历行
        for (int i = 0; i < owner.columns; i++)
        {
            // 行布局：横向、水平居中
            final LinearLayout ll1 = new LinearLayout(owner.context);
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            ll1.setGravity(Gravity.CENTER_HORIZONTAL);
            // 每行4项
            for (int j = 0; j < count4; j++)
            {
                // 子布局
                final FrameLayout flChild = new FrameLayout(owner.context);
                // 设置宽度
                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(owner.cellWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置横向边距
                final int w = owner.columns == 1 ? owner.singleSideMargin : owner.gridSideMarginMulti;
                lp.setMargins(w, 0, w, 0);
                ll1.addView(flChild, lp);
                final int resourceId = owner.columns == 1 ? LayoutIds.singleCellFrame : LayoutIds.gridCellFrame;
                // 装载格子背景布局
                final View convertView = owner.inflater.inflate(resourceId, null);
                // Added before the item view so the item draws on top of the background in the
                // FrameLayout.
                flChild.addView(convertView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // 计算数据项索引
                final int itemIndex = position * count4 * owner.columns + i * count4 + j;
                // Slots run row by row across pages: with columns 2, page 1, row 1, cell 2 is
                // 1*4*2 + 1*4 + 2 = 14.
                final View itemView;
                if (itemIndex >= itemCount)
                {
                    itemView = null;
                }
                else
                {
                    // 由数据提供者创建条目视图
                    itemView = owner.itemProvider.getItemView(itemIndex, null, null);
                }
                // A null from the provider leaves the cell showing only its background.
                if (itemView != null)
                {
                    flChild.addView(itemView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            // 设置布局边距：宽度匹配父容器、高度 wrap
            final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 第二行设置顶部边距
            if (i == 1)
            {
                // Only the second row gets a top gap; any later rows sit directly below the one
                // above.
                p.setMargins(0, owner.rowMargin, 0, 0);
            }

            ll0.addView(ll1, p);
        }

        ((ViewPager) view).addView(ll0, 0);
        // The page layout itself is the page object, which isViewFromObject matches by identity.
        return ll0;
    }

    // 销毁条目页
    @Override
    public final void destroyItem(View view, int position, Object object)
    {
        ((ViewPager) view).removeView((View) object);
    }

    /**
     * -2 is POSITION_NONE, so notifyDataSetChanged discards and re-creates every page rather than
     * keeping old ones.
     */
    @Override
    public final int getItemPosition(Object object)
    {
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
