/*
 * Builds a two-button message popup for one city, with its text fixed when the dialog is
 * constructed. The text comes from the request objects that NetworkManager returns for protocols
 * 2027 and 1005, so it shows whatever those objects hold at that moment. The first button turns
 * the stored city id into a ScheduleEntry, wraps it in a LookupMessage and passes it to the
 * handler registered under id 60 in MessageFactory.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.ResourceSummaryResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.protocol.message.LookupMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.ScheduleEntry;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class CityDetailDialog extends MessagePopup
{
   private final long cityId;
   /**
    * Holds the last LookupMessage built by onFirstAction; it is replaced on every press.
    */
   private LookupMessage detail;

   public CityDetailDialog(Context context, long id)
   {
      super(context);
      cityId = id;
      ResourceSummaryResponse rsp = (ResourceSummaryResponse)NetworkManager.getInstance()
         .createRequest(2027);
      CityActionHandler city = (CityActionHandler)NetworkManager.getInstance()
         .createRequest(1005);

      String heroInfo = context.getString(StringIds.hero_limit_format);
      String cityLevel = context.getString(StringIds.city_level_format);

      // The text has two lines joined by a newline: first the hero limit from the 2027 object,
      // then the state field of the 1005 object formatted with the city level string.
      setMessageText(String.format(heroInfo, new Object[] { Integer.valueOf(rsp.heroLimit) }) + "\n" + String.format(cityLevel, new Object[] { Integer.valueOf(city.state) }));

      setFirstButtonText(StringIds.city_detail_first_button);
      setSecondButtonText(StringIds.city_detail_second_button);
      setTextColorRes(ColorIds.detail_text);
   }

   @Override
   public void onFirstAction()
   {
      ScheduleEntry entry = ScheduleEntry.create(cityId);
      detail = new LookupMessage(entry);
      MessageFactory.getInstance().getHandler(60).handle(detail);
   }
}
