/*
 * Confirm action of MessageDialog: each call starts a StartBattleTask built with argument 1 by
 * calling its onFailure method, and the dialog reference is only stored.
 */
package com.belleria.war2victory.game.ui.prompt;

import com.belleria.war2victory.game.network.task.StartBattleTask;
import com.belleria.war2victory.game.ui.popup2.OnActionListener;

// Referenced classes of package com.belleria.war2victory.game.ui.prompt:
//            MessageDialog

final class FirstActionListener
    implements OnActionListener
{

    FirstActionListener(final MessageDialog n)
    {
        dialog = n;
    }

    @Override
    public final void onAction()
    {
        new StartBattleTask(1).onFailure();
    }

    final MessageDialog dialog;
}
