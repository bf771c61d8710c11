/*
 * Cancel action of MessageDialog; onAction is empty, so this listener adds no behaviour to the
 * cancel button.
 */
package com.belleria.war2victory.game.ui.prompt;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

// Referenced classes of package com.belleria.war2victory.game.ui.prompt:
//            MessageDialog

final class SecondActionListener
    implements OnActionListener
{

    SecondActionListener(final MessageDialog n)
    {
        dialog = n;
    }

    @Override
    public final void onAction()
    {
    }

    final MessageDialog dialog;
}
