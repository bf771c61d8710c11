/*
 * Fills a popup's list from CommanderPanel's slot list, reading each row's fields from a
 * ProfileSummary. getView reuses rows through a PanelHolder kept as the view's tag, and starts an
 * asynchronous head image load that is checked against a tag on the portrait. On every bind it
 * creates fresh click listeners for all six buttons, hides all six, then shows only those the
 * card's type and level call for. A new slot list from the panel reaches the rows only through
 * reload.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per ProfileSummary slot from CommanderPanel. Each row has six action buttons, shown according
 * to the card's kind and state.
 */
public final class CardListAdapter extends BaseAdapter {

    /**
     * Package-private so each click listener can read it and hand it to its reply handler.
     */
    final PopupView dialog;
    private final Context context;
    /**
     * Raw list of ProfileSummary entries from CommanderPanel.getSlots; its size is the row count.
     */
    private List cards;

    /**
     * The slot list is loaded here, so getCount works before any explicit reload.
     */
    public CardListAdapter(final PopupView popupView) {
        this.context = GameActivity.instance;
        this.dialog = popupView;
        this.reload();
    }

    /**
     * Walks the holder's items list, so only buttons added to it are hidden; a recycled row
     * therefore keeps no button shown for its previous card.
     */
    private static void hideButtons(final PanelHolder panelHolder) {
        for (int index = 0; index < panelHolder.items.size(); index++) {
            ((Button) panelHolder.items.get(index)).setVisibility(View.GONE);
        }
    }

    public final void reload() {
        this.cards = CommanderPanel.getInstance().getSlots();
    }

    @Override
    public final int getCount() {
        return this.cards.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Positions at or past the end return null instead of throwing.
        return position >= this.cards.size() ? null : this.cards.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The row id is the card's id, or -1 at or past the end.
        return position >= this.cards.size() ? -1 : ((ProfileSummary) this.cards.get(position)).id;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        PanelHolder viewHolder = null;
        // No view to recycle: inflate a row and look up its children once, keeping them in a
        // PanelHolder stored as the view's tag.
        if (view == null) {
            view = View.inflate(this.context, LayoutIds2.aW, null);
            viewHolder = new PanelHolder(this, (byte) 0);

            // All six buttons go into items in order, which is the list hideButtons walks.
            viewHolder.items = new ArrayList(6);
            viewHolder.icon = (ImageView) view.findViewById(ViewIds.fv);

            viewHolder.portrait = (ImageView) view.findViewById(ViewIds.yy);
            viewHolder.nameText = (TextView) view.findViewById(ViewIds.fD);
            viewHolder.levelText = (TextView) view.findViewById(ViewIds.fB);
            viewHolder.statusText = (TextView) view.findViewById(ViewIds.yz);
            viewHolder.valueText = (TextView) view.findViewById(ViewIds.FS);

            viewHolder.button1 = (Button) view.findViewById(ViewIds.fy);
            viewHolder.items.add(viewHolder.button1);
            viewHolder.button2 = (Button) view.findViewById(ViewIds.fr);
            viewHolder.items.add(viewHolder.button2);
            viewHolder.button3 = (Button) view.findViewById(ViewIds.ft);
            viewHolder.items.add(viewHolder.button3);
            viewHolder.button4 = (Button) view.findViewById(ViewIds.fA);
            viewHolder.items.add(viewHolder.button4);
            viewHolder.button5 = (Button) view.findViewById(ViewIds.fs);
            viewHolder.items.add(viewHolder.button5);
            viewHolder.button6 = (Button) view.findViewById(ViewIds.fu);
            viewHolder.items.add(viewHolder.button6);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so no lookups are repeated.
            viewHolder = (PanelHolder) view.getTag();
        }
        final ProfileSummary cardInfo = (ProfileSummary) this.cards.get(position);
        // State 0 uses one colour and string for the name and shows name. Any other state uses
        // the other pair and note.
        if (cardInfo.level == 0) {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorIds.t));
            viewHolder.nameText.setText(StringIds.ok);
            viewHolder.statusText.setText(cardInfo.name);
        } else {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorIds.j));
            viewHolder.nameText.setText(StringIds.oi);
            viewHolder.statusText.setText(cardInfo.note);
        }

        // A null result shows the placeholder drawable. The callback holds this row's holder and
        // sets the portrait when it fires, if the portrait is still tagged with this image id.
        viewHolder.portrait.setTag(Integer.valueOf(cardInfo.count));
        // cardInfo.count is used both as the tag set just above and as the image id given to the
        // callback, so the callback's check matches only while this bind is current.
        Bitmap bitmap =
                ImageLoader.loadImageById(
                        cardInfo.count,
                        ImageCategory.head, new CardBitmapCallback(this, viewHolder, cardInfo.count)
                );
        if (bitmap != null) {
            viewHolder.portrait.setImageBitmap(bitmap);
        } else {
            viewHolder.portrait.setImageResource(DrawableIds.bM);
        }
        // Types 0 to 3 each pick their own label string; any other type falls to the default
        // string.
        String levelStr = null;
        switch (cardInfo.type) {
            case 0:
                levelStr = this.context.getString(StringIds.od);
                break;
            case 1:
                levelStr = this.context.getString(StringIds.oe);
                break;
            case 2:
                levelStr = this.context.getString(StringIds.nY);
                break;
            case 3:
                levelStr = this.context.getString(StringIds.oc);
                break;
            default:
                levelStr = this.context.getString(StringIds.sG);
                break;
        }
        // The label is coloured over its whole length, with one colour for type 3 and another for
        // every other type.
        SpannableStringBuilder sb = new SpannableStringBuilder(levelStr);
        if (cardInfo.type == 3) {
            sb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.j)), 0, sb.length(), 18);
        } else {
            sb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.n)), 0, sb.length(), 18);
        }

        viewHolder.levelText.setText(sb);
        // createTime is shown through UiUtils.formatHms; the switch below hides this text for
        // types 0 and 3.
        viewHolder.valueText.setText(UiUtils.formatHms(cardInfo.createTime));
        // New listeners are made on every bind and capture this card, so a recycled row's buttons
        // act on the card it now shows rather than on the one it showed before.
        viewHolder.button2.setOnClickListener(new AcceptCardClickListener(this, cardInfo));
        viewHolder.button1.setOnClickListener(new ReturnCardClickListener(this, cardInfo));
        viewHolder.button4.setOnClickListener(new ExchangeCardClickListener(this, cardInfo));
        viewHolder.button5.setOnClickListener(new DiscardCardClickListener(this, cardInfo));
        viewHolder.button3.setOnClickListener(new UpgradeCardClickListener(this, cardInfo));
        viewHolder.button6.setOnClickListener(new ShowCardDetailClickListener(this, cardInfo));
        // All six are hidden first, because the switch below only turns buttons on.
        hideButtons(viewHolder);
        // Example: type 0 with level 0 shows only the third button (UpgradeCardClickListener);
        // type 0 with any other level shows the second and first (accept and return listeners);
        // types 1 and 2 show the fifth and fourth (discard and exchange); type 3 shows the sixth
        // (ShowCardDetailClickListener). Any other type shows no button and leaves valueText's
        // visibility as the row had it.
        switch (cardInfo.type) {
            case 0:
                if (cardInfo.level == 0) {
                    viewHolder.button3.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.button2.setVisibility(View.VISIBLE);
                    viewHolder.button1.setVisibility(View.VISIBLE);
                }
                viewHolder.valueText.setVisibility(View.INVISIBLE);
                break;
            case 1:
            case 2:
                viewHolder.button5.setVisibility(View.VISIBLE);
                viewHolder.button4.setVisibility(View.VISIBLE);
                viewHolder.valueText.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.button6.setVisibility(View.VISIBLE);
                viewHolder.valueText.setVisibility(View.INVISIBLE);
                break;
        }
        // Alternating rows: positions 0 and 2 get the drawable, while positions 1 and 3 get 0,
        // which clears the background.
        view.setBackgroundResource((position % 2 == 1 ? 0 : DrawableIds.bE));
        return view;
    }
}
