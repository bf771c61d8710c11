/*
 * Drives the diamond market page through a buy press and checks which popup message results. setUp
 * starts PlatformServer, builds a GameActivityMI under Robolectric and binds PopupManager to the
 * mask and container of a freshly inflated main layout. It then fills the request object that
 * createRequest(7) returns with a single pack whose scale is 6.9. buyFirstPack builds the list row
 * for that pack, checks its price, clicks buy and runs the main looper until a popup is up. The
 * two tests differ only in whether PaidGameCenter.install was applied before the press, and each
 * expects its own string resource.
 */
package com.belleria.war2victory.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.sdk.standin.PlatformServer;
import com.belleria.war2g.mi.R;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.MessageFactory;
import com.belleria.war2victory.protocol.ResourceEntry;
import com.belleria.war2victory.protocol.ResourceListMessage;
import com.xiaomi.gamecenter.sdk.PaidGameCenter;
import com.xiaomi.gamecenter.sdk.e;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondPageTest {

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // GameActivity.instance is a static that the layout inflation, PopupManager and
        // DiamondPage below all take their context from, so it is set first.
        GameActivity.instance = Robolectric.buildActivity(GameActivityMI.class).get();
        GlobalConfig.userId = "player-1";
        View main = View.inflate(GameActivity.instance, LayoutIds2.gameMain, null);
        // The static is reset before init because an earlier test in the same run may have left a
        // manager bound to the views it inflated.
        PopupManager.instance = null;
        PopupManager.init(main.findViewById(ViewIds.popupMask), (ViewGroup) main.findViewById(ViewIds.popupContainer));

        // As GameActivityMI sets it up; the diamond packs as the 7 reply leaves them.
        NetworkManager.getInstance().setMessageFactory(new MessageFactory());
        // The page is expected to list the packs held by this request object, so the fields set
        // below are exactly what the row shows.
        ResourceListMessage packs = (ResourceListMessage) NetworkManager.getInstance().createRequest(7);
        ResourceEntry entry = new ResourceEntry();
        entry.index = 2;
        // The price check requires the shown price's digits to be exactly "6", so a text such as
        // "6.9" (digits "69") would fail it.
        entry.scale = 6.9f;
        entry.nameKey = "60 diamonds";
        entry.iconPath = "";
        entry.subItems = new ArrayList();
        entry.attrs = new ArrayList();
        packs.status = 1;
        packs.title = "";
        // Clearing first leaves the one pack below as the only entry, and count is set to match
        // it.
        packs.entries.clear();
        packs.entries.add(entry);
        packs.count = 1;
    }

    @After
    public void tearDown() {
        // Hiding the popup keeps the next test's wait on PopupManager.isShown from ending at once
        // on a popup left by this one.
        PopupManager.hide();
    }

    /** Opens the diamond page, presses the first pack's buy button and returns the message shown. */
    private String buyFirstPack() throws Exception {
        View body = new DiamondPage(GameActivity.instance).createBodyView();
        ListView list = (ListView) body.findViewById(R.id.diamond_list);
        // A null convertView asks the adapter for a new row rather than a recycled one.
        View row = list.getAdapter().getView(0, null, new FrameLayout(GameActivity.instance));
        assertEquals("6", ((TextView) row.findViewById(R.id.market_diamond_textview_price))
                .getText().toString().replaceAll("\\D", ""));
        row.findViewById(R.id.market_diamond_button_buy).performClick();
        // The purchase result shows up asynchronously, so the loop alternates main-looper idling
        // with short sleeps, bounded at 10 seconds so a purchase that never answers ends the wait
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (!PopupManager.isShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText)).getText().toString();
    }

    @Test
    public void anUnpaidPurchaseShowsTheError() throws Exception {
        // With nothing installed, the purchase is expected to end in the pay_error_1 text.
        assertEquals(GameActivity.instance.getString(R.string.pay_error_1), buyFirstPack());
    }

    @Test
    public void aPaidPurchaseShowsSuccess() throws Exception {
        // install hands back the previous value so the finally block can put it back even when the
        // assertion fails, leaving later tests unpaid.
        e previous = PaidGameCenter.install();
        try {
            assertEquals(GameActivity.instance.getString(R.string.pay_success), buyFirstPack());
        } finally {
            PaidGameCenter.restore(previous);
        }
    }
}
