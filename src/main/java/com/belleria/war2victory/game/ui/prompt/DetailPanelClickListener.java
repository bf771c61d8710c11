/*
 * Forwards a click on the countdown button to the panel's onClose2, whose effect each DetailPanel
 * subclass defines.
 */
package com.belleria.war2victory.game.ui.prompt;

import android.view.View;

// Referenced classes of package com.belleria.war2victory.game.ui.prompt:
//            DetailPanel

final class DetailPanelClickListener
    implements android.view.View.OnClickListener
{

    DetailPanelClickListener(final DetailPanel n)
    {
        panel = n;
    }

    @Override
    public final void onClick(final View view)
    {
        panel.onClose2();
    }

    final DetailPanel panel;
}
