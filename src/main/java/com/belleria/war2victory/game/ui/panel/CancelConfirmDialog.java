/*
 * Confirmation popup for cancelling a queued training slot: when its first action fires, it packs
 * the queue panel's quantity and building, plus the slot's owner, into a Span and hands that to
 * SiegeEnterTask.onFailure().
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;

import com.belleria.war2victory.game.siege.data.Span;
import com.belleria.war2victory.game.siege.flow.SiegeEnterTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class CancelConfirmDialog extends MessagePopup {
    final QueueCancelListener listener;

    CancelConfirmDialog(QueueCancelListener queueCancelListener, Context ctx,
                        int resId) {
        super(ctx, resId);
        listener = queueCancelListener;
    }

    @Override
    public final void onFirstAction() {
        Span ct = new Span();
        ct.startTime = listener.adapter.panel.quantity;
        ct.unit = listener.adapter.panel.target;
        ct.endTime = listener.entry.slotOwner;
        new SiegeEnterTask(ct).onFailure();
    }
}
