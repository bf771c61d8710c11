/*
 * Holds one row's view, text and image for a MemberAdapter, with a reference back to that adapter.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	final MemberAdapter host;

	ItemHolder(final MemberAdapter adapter) {
		host = adapter;
	}

	View view;
	TextView textView;
	ImageView imageView;
}
