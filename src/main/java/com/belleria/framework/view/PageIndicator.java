/*
 * Shows which page is current, as a row of dot images when there are six pages or fewer and as a
 * single "current/total" text otherwise. setItemCount derives the page count, makes a fresh dot
 * list, rebuilds the container and marks page 0; setCurrent then moves the mark. The dot list only
 * exists after setItemCount, so setCurrent cannot run before it.
 */
package com.belleria.framework.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;

import java.util.ArrayList;

/**
 * 页指示器
 */
public final class PageIndicator
{
    private LinearLayout container;
    /**
     * Dot views in page order, so a page number indexes its dot.
     */
    private ArrayList dots;
    final PullPagedView owner;
    // 页数
    private int pageCount;

    /**
     * Dot now showing the selected drawable; it is reset to normal before another is selected.
     */
    private ImageView currentDot;
    private TextView pageText;
    private boolean useDots;

    public PageIndicator(PullPagedView owner, LinearLayout container)
    {
        this.owner = owner;
        pageCount = 0;
        useDots = true;
        this.container = container;
    }

    private void rebuild()
    {
        dots.clear();
        container.removeAllViews();
        
        // With no pages the container stays empty and nothing is marked.
        if (pageCount > 0)
        {
            // 页数不超过6时显示圆点，否则显示文字
            useDots = pageCount <= 6;
            if (useDots)
            {
                // 创建页数量标签
                for (int i = 0; i < pageCount; i++)
                {
                    ImageView imageview = new ImageView(owner.context); 
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    
                    lp.setMargins(owner.indicatorMargin, 0, owner.indicatorMargin, 0);
                    imageview.setLayoutParams(lp);
                    imageview.setBackgroundResource(DrawableIds.dotNormal);
                    dots.add(imageview);
                    container.addView(imageview);
                }
            }
            else
            {
                pageText = new TextView(owner.context);
                container.addView(pageText);
            }
            setCurrent(0);
        }
    }

    /**
     * 根据数据项数设置页指示个数
     */
    public final void setItemCount(int count)
    {
        // Uses the same page math as GridPagerAdapter.getCount, so 19 items with columns 2 give 3 pages.
        pageCount = count % (owner.columns * 4) == 0 ? count / (owner.columns * 4)
                : count / (owner.columns * 4) + 1;
        dots = new ArrayList();
        rebuild();
    }

    /**
     * 设置当前页指示
     */
    public final void setCurrent(int current)
    {
        if (useDots)
        {
            if (currentDot != null)
            {
                currentDot.setBackgroundResource(DrawableIds.dotNormal);
            }
            // current must lie in 0 to pageCount - 1 or the list lookup throws.
            currentDot = (ImageView) dots.get(current);
            currentDot.setBackgroundResource(DrawableIds.dotSelected);
        }
        else
        {
            // Pages are shown from 1, so current 0 of 9 pages reads "1/9".
            pageText.setText((current + 1) + "/" + pageCount);
        }
    }
}
