/*
 * Checks that the goods detail caps its count slider by the money held and turns buying off when
 * the money buys none. The goods entry is put in the 7004 list and the money in the 1005 total
 * before the view is built; onResume later rereads that total.
 */
package com.belleria.war2victory.game.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.net.protocol.social.RankingResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoodsDetailViewTest {

	@Test
	public void theCountIsCappedAtWhatTheMoneyBuysAndNoMoneyDisablesBuying() {
		GameActivity activity = UiTestSupport.useTestActivity();
		MemberEntry goods = new MemberEntry();
		goods.detail = new ArmyInfo();
		goods.detail.name = "Guard";
		goods.detail.description = "First army";
		goods.vip = 2;
		goods.iconId = 300;
		RankingResponse list = (RankingResponse) NetworkManager.getInstance().createRequest(7004);
		list.members = new ArrayList();
		list.members.add(goods);
		CityActionHandler city = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
		city.total = 1000;

		GoodsDetailView view = new GoodsDetailView(activity, null, goods);
		// With 1000 to spend, a request for 99 is held down to 3.
		view.slider.setValue(99);
		assertEquals(3, view.slider.getValue());
		assertTrue(view.buy.isEnabled());

		city.total = 200;
		// onResume recomputes the cap from the lowered total of 200, which buys none, so max falls
		// to 0 and the buy button is disabled.
		view.onResume();
		assertEquals(0, view.max);
		assertFalse(view.buy.isEnabled());
	}
}
