/*
 * Long-press handler for WebInfoPanel that does nothing and returns false, so the long click is
 * reported as not consumed.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

// Referenced classes of package com.belleria.war2victory.game.ui.events:
//            WebInfoPanel

final class ItemLongClickListener
    implements android.view.View.OnLongClickListener
{

    ItemLongClickListener(final WebInfoPanel w)
    {
        panel = w;
    }

    @Override
    public final boolean onLongClick(final View view)
    {
        return false;
    }

    final WebInfoPanel panel;
}
