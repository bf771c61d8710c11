/*
 * Turns the XML stream from TabFetchTask into a list of Integer tab ids and stores it in the
 * static TabConfig.tabIds, which getTabIds returns. Each start tag named tabid, in any case,
 * appends its ids attribute to a buffer, and the matching end tag splits that buffer on commas. If
 * parsing throws, the list is replaced by an empty one. Either way tabIds is reassigned on every
 * message 1.
 */
package com.belleria.war2victory.game.tabs;

import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

final class TabParseHandler extends Handler {
    final TabConfig owner;
    
    TabParseHandler(TabConfig owner) {
        this.owner = owner;
    }

    // ======================== Handle events ========================//
    @Override
    public final void handleMessage(Message message) {
        if(message.what == 1) {
            ArrayList ids;
            InputStream stream = (InputStream)message.obj;
            try {
                TabConfig config = this.owner;
                StringBuilder buffer = new StringBuilder();
                ids = new ArrayList();
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(stream, "UTF-8");
                int eventType = parser.getEventType();

                // XmlPullParser event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
                for(; eventType != 1; eventType = parser.next()) {
                    switch(eventType) {
                    case 2:
                        if(parser.getName().equalsIgnoreCase("tabid")) {
                            // A missing attribute appends the text "null", which parseInt later
                            // rejects, so the whole result becomes the empty list.
                            buffer.append(parser.getAttributeValue((String)null, "ids"));
                        }
                        break;
                    case 3:
                        // the "ids" attribute holds a comma separated list of tab ids
                        if(parser.getName().equalsIgnoreCase("tabid") && buffer.length() > 0) {
                            while(buffer.length() > 0) {
                                Integer tabId;
                                // For the buffer "4,12,7", the first comma is at 1, giving 4 and
                                // leaving "12,7", then 12, then 7 through the else branch. A
                                // leading comma gives index 0, which takes the else branch and
                                // fails parseInt.
                                int commaIndex = buffer.indexOf(",");
                                if(commaIndex > 0) {
                                    tabId = Integer.parseInt(buffer.substring(0, commaIndex));
                                    buffer.delete(0, commaIndex + 1);
                                } else {
                                    tabId = Integer.parseInt(buffer.substring(0));
                                    buffer.delete(0, buffer.length());
                                }

                                ids.add(tabId);
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }

                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Ids already parsed are dropped, so a partial document yields no ids at all.
                ids = new ArrayList(0);
                try {
                    stream.close();
                } catch (Exception closeError) {
                }
            }

            TabConfig.tabIds = ids;
        }
    }
}
