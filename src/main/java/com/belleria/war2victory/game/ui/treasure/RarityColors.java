/*
 * Maps an item level byte to a rarity text colour and applies it to a TextView; both treasure
 * adapters use it for row names.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.content.Context;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.activity.GameActivity;

public final class RarityColors
{
    private static Context context;
    
    static
    {
        // The context is taken from GameActivity.instance when the class is first initialised, so
        // that instance must exist before the first call.
        RarityColors.context = GameActivity.instance;
    }
    
    public static final void setRarityColor(final TextView textView, final byte b)
    {
        int colorId = 0;
        switch (b)
        {
        // Any level outside 1 to 5, such as 0 or 6, falls back to the common colour, the same as
        // level 1.
        default:
            colorId = ColorIds.rarity_common;
            break;
        case 1:
            colorId = ColorIds.rarity_common;
            break;
        case 2:
            colorId = ColorIds.rarity_uncommon;
            break;
        case 3:
            colorId = ColorIds.rarity_rare;
            break;
        case 4:
            colorId = ColorIds.rarity_epic;
            break;
        case 5:
            colorId = ColorIds.rarity_legendary;
            break;
        }
        textView.setTextColor(context.getResources().getColor(colorId));
    }
}
