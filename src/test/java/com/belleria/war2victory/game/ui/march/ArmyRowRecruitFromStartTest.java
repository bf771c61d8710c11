package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.Button;
import android.widget.EditText;

import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.item.ItemWindowFromStartTest;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * From the start, with fingers on the shown controls: the reinforcement building's Officer tab shows its officer whole,
 * and its dispatch opens the queues, whose idle timer opens the allocation; the troop list
 * (3010) shows a page dot a page, and an action on each troop's row that asks for the troop (3011) and opens its recruit
 * window (its option frame shown, the controls whole); there the count is typed through the slider's number entry and recruit asks the cost, naming it and the count, whose confirm sends the
 * order (3013) with that count; the window's second recruit button asks its own cost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArmyRowRecruitFromStartTest {

    /** The screen: the pager's next page lies right of it. */
    private static final Rect SCREEN = new Rect(0, 0, 800, 480);

    /** This run's 3011 as served, put back after the test. */
    private List<String> troop;

    @After
    public void tearDown() throws Exception {
        if (troop != null) {
            Files.write(StartHarness.replyFile(3011).toPath(), troop);
        }
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aTroopRowOpensItsRecruitWindowWhereTheCountIsSetAndRecruited() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        // the reinforcement building (13) in the first slot, entered from its menu
        CityBuilding slot = activity.getGameState().getCityLayer().items[0];
        slot.data.itemId = 13;
        slot.onTap(0);
        CityMenu.openCity();
        ReinforceDialog reinforce = FromStart.await(ReinforceDialog.class);

        // tab Officer: the chosen officer (11027's state 2) shows whole
        FromStart.tab(reinforce, 4);
        for (int id : new int[] {ViewIds.officerName, ViewIds.officerLevel, ViewIds.officerStars,
                ViewIds.officerAttack, ViewIds.officerDefence, ViewIds.officerMorale}) {
            FromStart.assertWhole(FromStart.firstShown(reinforce.rootView, id));
        }
        assertEquals("name_1", ((TextView) FromStart.firstShown(reinforce.rootView, ViewIds.officerName)).getText().toString());
        // its dispatch opens the queues: the idle train queue's timer reads Allocate and opens the
        // allocation of its 13 soldiers; the build queue's 10 minutes count down
        TabbedPanel queues = FromStart.click(reinforce.getTab(4).getSummaryView().findViewById(ViewIds.dispatchButton), TabbedPanel.class);
        FromStart.tab(queues, 1);
        String build = ((Button) FromStart.firstShown(queues.rootView, ViewIds.cooldownTimerButton)).getText().toString();
        assertTrue(build, build.matches("00:(09:[0-5]\\d|10:00)"));
        FromStart.tab(queues, 0);
        Button timer = (Button) FromStart.firstShown(queues.rootView, ViewIds.cooldownTimerButton);
        assertEquals("Allocate", timer.getText().toString());
        AllocationPage allocation = FromStart.click(timer, AllocationPage.class);
        assertEquals("Remaining: 13", allocation.countText.getText().toString());
        // the close shuts the windows: the building is entered again
        FromStart.touchControl(allocation.closeButton);
        slot.onTap(0);
        CityMenu.openCity();
        reinforce = FromStart.await(ReinforceDialog.class);

        FromStart.touch(reinforce.getTabContainer().getChildAt(1));
        ArmyListDialog armies = (ArmyListDialog) reinforce.getTab(1);
        // the ten troops of 3010's two groups, on two pages with a dot each
        assertTrue(StartHarness.runUntil(() -> armies.entries.size() == 10
                && FromStart.shown(armies.getView(), ViewIds.armyItemAction) >= 8, 5000));
        ItemWindowFromStartTest.assertDotPerPage(armies.getView());
        // the first group's time left, 300 s, reads as minutes, not as a date's hours
        String left = ((TextView) FromStart.firstShown(armies.getView(), ViewIds.armyItemTime, SCREEN)).getText().toString();
        assertTrue(left, left.matches("00:0[0-5]:\\d\\d"));
        // 3011 with detailFlag 0, which shows the option frame
        Path reply = StartHarness.replyFile(3011).toPath();
        troop = Files.readAllLines(reply);
        List<String> unlocked = new ArrayList<String>(troop);
        unlocked.set(unlocked.lastIndexOf("byte 23"), "byte 0");
        Files.write(reply, unlocked);
        FromStart.touchControl(FromStart.firstShown(armies.getView(), ViewIds.armyItemAction, SCREEN));
        RecruitDialog recruit = FromStart.await(RecruitDialog.class);
        for (int id : new int[] {ViewIds.recruitButton, ViewIds.recruitFreeButton, ViewIds.recruitCount,
                ViewIds.recruitFoodCost, ViewIds.recruitTroopCost}) {
            FromStart.assertWhole(recruit.rootView.findViewById(id));
        }
        FromStart.assertWhole(recruit.slider);
        // the first troop of 3010
        assertEquals(1700000006000L, UiTestSupport.sent(3011).readLong());

        // the count typed through the slider's number entry
        FromStart.touchControl(recruit.rootView.findViewById(ViewIds.seek_info_icon));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof NumberInputDialog
                && PopupManager.getCurrent().mainView.isShown(), 5000));
        NumberInputDialog input = (NumberInputDialog) PopupManager.getCurrent();
        ((EditText) input.mainView.findViewById(ViewIds.numberEditText)).setText("7");
        FromStart.touch(input.getFirstButton().findViewById(ViewIds.h));
        assertTrue(StartHarness.runUntil(() -> !input.mainView.isShown(), 5000));
        int count = 7;
        assertEquals(count, recruit.slider.getValue());
        assertEquals(String.valueOf(count), recruit.currentCount.getText().toString());

        // the second recruit button asks its own cost; the player takes it back
        FromStart.touchControl(recruit.rootView.findViewById(ViewIds.recruitFreeButton));
        assertTrue(PopupManager.getCurrent() instanceof CostInfoDialog);
        String otherCost = UiTestSupport.shownMessage();
        PopupManager.hide();
        FromStart.idle(300);

        FromStart.touchControl(recruit.rootView.findViewById(ViewIds.recruitButton));
        assertTrue(PopupManager.getCurrent() instanceof CostInfoDialog);
        assertTrue(!otherCost.equals(UiTestSupport.shownMessage()));
        // the type-0 question names the cost it sends and the count
        assertTrue(UiTestSupport.shownMessage(), UiTestSupport.shownMessage().startsWith("Cost of this order: 101 for 7 × "));
        UiTestSupport.pressFirst();
        FromStart.idle(500);
        // the troop of the 3011 reply, the kind of cost (0), the cost and the count
        PacketBuffer order = UiTestSupport.sent(3013);
        assertEquals(1700000000000L, order.readLong());
        assertEquals(0, order.readByte());
        assertEquals(101, order.readInt());
        assertEquals(count, order.readInt());
    }
}
