/*
 * Holds the views of one CardListAdapter row, two images, four text fields and six buttons, plus
 * an item list. All public fields stay null until they are assigned.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class PanelHolder {

    /** 拥有者 */
    final CardListAdapter owner;

    public List items;

    /** 图片 */
    public ImageView icon;

    /** 图片 */
    public ImageView portrait;

    public TextView nameText;

    public TextView levelText;

    public TextView valueText;

    public TextView statusText;

    public Button button1;

    public Button button2;

    public Button button3;

    public Button button4;

    public Button button5;

    public Button button6;

    /**
     * 构造函数
     */
    private PanelHolder(final CardListAdapter owner) {
        this.owner = owner;
    }

    /** 供同包类创建实例 */
    PanelHolder(final CardListAdapter owner, final byte unused) {
        // The byte argument is ignored; this constructor only forwards the owner to the private
        // constructor.
        this(owner);
    }

}
