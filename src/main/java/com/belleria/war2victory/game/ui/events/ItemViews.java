/*
 * A plain holder with public fields for one intelligence row's views, plus a type byte, a
 * LinearLayout container and a raw item List. It has no methods, so users set and read the fields
 * directly.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 情报视图。
 */
public final class ItemViews {
	public byte type;
	public View root;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public ImageView flag;
	public TextView source;
	public TextView status;
	public LinearLayout container;
	public List items;
	public TextView coords;
	public ImageView badge;
	public TextView time;
}
