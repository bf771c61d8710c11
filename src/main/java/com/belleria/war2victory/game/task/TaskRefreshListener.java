/*
 * Handles the answers to TaskManager's refresh request. When the 19008 answer arrives, it reloads
 * the manager's lists and then calls onStart on each registered callback. It holds the manager's
 * lock, the same one addObserver2 and removeObserver take. Answers with other protocol ids are
 * ignored.
 */
package com.belleria.war2victory.game.task;

import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class TaskRefreshListener implements ProtocolCallback {
    final TaskManager owner;

    TaskRefreshListener(TaskManager owner, byte marker) {
        this(owner);
    }

    // ======================== Constructors ===========================//
    private TaskRefreshListener(TaskManager owner) {
        this.owner = owner;
    }

    // ======================== Events handlers ========================//
    @Override
    public final void onResult(ProtocolRequest request) {
        switch(request.protocolId) {
        case 19008:
            // The reload runs before the callbacks so that onStart sees the new lists.
            this.owner.reload();
            synchronized(this.owner) {
                int index = 0;

                while(true) {
                    if(index < this.owner.observers.size()) {
                        TaskCallback taskObserver = (TaskCallback)this.owner.observers.get(index);
                        taskObserver.onStart();
                        ++index;
                        continue;
                    }
                    break;
                }
            }
        default:
        }
    }
}
