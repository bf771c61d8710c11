/*
 * Turns a NamedEntryList reply into an analytics event: the list's name becomes the event name and
 * its entries become label-to-value pairs in a map that TalkingDataManager fills further and then
 * sends.
 */
package com.belleria.war2victory.analytics;

import com.belleria.war2victory.net.protocol.battle.LabeledValue;
import com.belleria.war2victory.net.protocol.battle.NamedEntryList;

import java.util.HashMap;

final class EventBuilder {
    final TalkingDataManager owner;
    public HashMap params;
    public String eventName;

    public EventBuilder(TalkingDataManager owner, NamedEntryList protocol) {
        this.owner = owner;
        params = new HashMap();
        eventName = protocol.name;

        // Only the first count entries are read, so count must not exceed the size of entries.
        for (int i = 0; i < protocol.count; ++i) {
            LabeledValue value = (LabeledValue) protocol.entries.get(i);

            // Kind 1 stores intValue and kind 2 stores textValue under the label; any other kind
            // is skipped, and a repeated label keeps its last value.
            switch (value.kind) {

                case 1:
                    params.put(value.label, value.intValue);
                    break;

                case 2:
                    params.put(value.label, value.textValue);
                    break;

                default:

                    break;
            }
        }

    }
}
