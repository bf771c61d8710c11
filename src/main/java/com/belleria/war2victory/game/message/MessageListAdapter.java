/*
 * Feeds a ListView with MessageItem rows from one of three lists in
 * GameActivity.instance.gameData, chosen by mode: 0 messages, 1 pending, 2 history. The adapter
 * stores the list references, so each call reads the lists' current contents, and setMode switches
 * which list getCount, getItem and getView use. getView binds each item into a recycled row
 * through ItemViewHolder and attaches three listeners. SelectClickListener forwards the item to
 * the SelectionListener from setListener, UserClickListener starts a ChatMessageTask with the
 * item's id, and ChatClickListener plays the item.
 */
package com.belleria.war2victory.game.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 *
 * 消息列表显示.
 */
public final class MessageListAdapter extends BaseAdapter {

    /**
     * Three-frame animations for the extra button: rowIcons for kind 2 and levelIcons for kind 1.
     */
    private static final int[] rowIcons = {DrawableIds.kindTwoFrame1, DrawableIds.kindTwoFrame2,
        DrawableIds.kindTwoFrame3};
    private static final int[] levelIcons = {DrawableIds.kindOneFrame1, DrawableIds.kindOneFrame2,
        DrawableIds.kindOneFrame3};
    private final Context context;
    private final ArrayList primaryItems;
    private final ArrayList secondaryItems;
    private final ArrayList tertiaryItems;
    /**
     * Defaults to 0, the messages list, until setMode is called.
     */
    private int mode;
    SelectionListener listener;

    public MessageListAdapter(Context context) {
        GameActivity ga = GameActivity.instance;
        this.context = context;
        primaryItems = ga.gameData.messages;
        secondaryItems = ga.gameData.pending;
        tertiaryItems = ga.gameData.history;
    }

    public final void setMode(int newMode) {
        mode = newMode;
    }

    public final void setListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }

    @Override
    public final int getCount() {
        int i = 0;
        // An unknown mode yields a count of 0, so getView is not asked for rows in that case.
        switch (mode) {
            case 0:
                i = primaryItems.size();
                break;
            case 1:
                i = secondaryItems.size();
                break;
            case 2:
                i = tertiaryItems.size();
                break;
        }
        return i;
    }

    @Override
    public final Object getItem(int position) {
        Object o = null;
        // An unknown mode returns null.
        switch (mode) {
            case 0:
                o = primaryItems.get(position);
                break;
            case 1:
                o = secondaryItems.get(position);
                break;
            case 2:
                o = tertiaryItems.get(position);
                break;
        }
        return o;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A new row is inflated and its views looked up once; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds2.messageListItem, null);
            viewHolder = new ItemViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.messageName);
            // The field subtitleView is bound to the messageTime id and shows the relative time,
            // while timeView is bound to messageSubtitle and shows item.subtitle.
            viewHolder.subtitleView = (TextView) convertView.findViewById(ViewIds.messageTime);
            viewHolder.timeView = (TextView) convertView.findViewById(ViewIds.messageSubtitle);
            viewHolder.contentView = (TextView) convertView.findViewById(ViewIds.messageContent);
            viewHolder.avatarView = (ImageView) convertView.findViewById(ViewIds.messageAvatar);
            viewHolder.rowView = convertView.findViewById(ViewIds.messageRow);
            viewHolder.actionButton = (ImageButton) convertView.findViewById(ViewIds.messageActionButton);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(ViewIds.messageExtraButton);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        ArrayList items;
        switch (mode) {
            case 0:
                items = primaryItems;
                break;
            case 1:
                items = secondaryItems;
                break;
            case 2:
                items = tertiaryItems;
                break;
            // Falls back to the messages list, matching no other mode.
            default:
                items = primaryItems;
                break;
        }
        MessageItem item = (MessageItem) items.get(position);
        viewHolder.nameView.setText(item.content);
        viewHolder.contentView.setText(item.title);
        viewHolder.subtitleView.setText(UiUtils.formatMinutesAgo(item.time));
        viewHolder.nameView.setTextColor(item.color);
        viewHolder.contentView.setTextColor(item.color);
        viewHolder.timeView.setTextColor(item.color);
        // The default avatar and the reset flag clear what a recycled row showed before, in case
        // the new bitmap arrives later or never.
        viewHolder.avatarView.setImageResource(DrawableIds.defaultAvatar);
        viewHolder.loaded = false;
        if (item.system) {
            viewHolder.avatarView.setImageResource(DrawableIds.systemAvatar);
        } else {
            // A non-null return is shown at once; otherwise the holder's onBitmapLoaded fills the
            // avatar when the image arrives.
            Bitmap firstBitmap = ImageLoader.loadImageById(item.level, ImageCategory.head, viewHolder);
            if (firstBitmap != null) {
                viewHolder.avatarView.setImageBitmap(firstBitmap);
                viewHolder.loaded = true;
            }
        }

        if (TextUtils.isEmpty(item.subtitle)) {
            viewHolder.timeView.setVisibility(View.GONE);
        } else {
            viewHolder.timeView.setText(item.subtitle);
            viewHolder.timeView.setVisibility(View.VISIBLE);
        }

        int visibility;

        // hasTarget wins: target shows the button, extra-only removes it from layout, and neither
        // keeps its space but hides it. For example, hasTarget false and hasExtra true gives GONE.
        if (item.hasTarget) {
            visibility = View.VISIBLE;
        } else if (item.hasExtra) {
            visibility = View.GONE;
        } else {
            visibility = View.INVISIBLE;
        }
        viewHolder.actionButton.setVisibility(visibility);
        long id = item.id;
        // A new listener is attached on every bind so a recycled row never keeps the previous
        // item's id.
        viewHolder.actionButton.setOnClickListener(new UserClickListener(this, id));

        if (item.hasExtra) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        viewHolder.deleteButton.setVisibility(visibility);
        // Kinds 1 and 2 get a started frame animation as the extra button's background; any other
        // kind gets the static background.
        if (item.kind == 1) {
            AnimationDrawable anim = UiUtils.createAnimation(levelIcons);
            viewHolder.deleteButton.setBackgroundDrawable(anim);
            anim.start();
        } else if (item.kind == 2) {
            AnimationDrawable anim = UiUtils.createAnimation(rowIcons);
            viewHolder.deleteButton.setBackgroundDrawable(anim);
            anim.start();
        } else {
            viewHolder.deleteButton.setBackgroundResource(DrawableIds.extraButtonBackground);
        }
        viewHolder.rowView.setOnClickListener(new SelectClickListener(this, position, item));
        viewHolder.deleteButton.setOnClickListener(new ChatClickListener(this, item));

        int idx;

        // Odd and even positions alternate backgrounds, so position 3 uses rowBackgroundOdd.
        if (position % 2 == 1) {
            idx = DrawableIds.rowBackgroundOdd;
        } else {
            idx = DrawableIds.rowBackgroundEven;
        }

        convertView.setBackgroundResource(idx);
        return convertView;
    }
}
