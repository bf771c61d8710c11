/*
 * Builds or edits a group of up to three officers and shows what the group adds up to. Given an
 * existing officer, the constructor fetches that group's other members from the shared 11027
 * reply, using the keys stored in the officer's record. refreshDetails redraws all three slots and
 * the skill list. Slot 1 shows the primary officer's stats plus bonuses, which come from the other
 * two officers' stats, the player stats and the skills the officers share. Saving sends 11038 for
 * a new group or 11040 for an existing one. Each result triggers a 11027 reload, and that reply
 * hides the loading overlay, refreshes the owning panel and calls goBack.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.GroupRequest;
import com.belleria.war2victory.net.protocol.city.GroupEntry;
import com.belleria.war2victory.net.protocol.city.GroupListReply;
import com.belleria.war2victory.net.protocol.city.MemberSetRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.PlayerStats;
import com.belleria.war2victory.net.protocol.city.RecordBlock;
import com.belleria.war2victory.net.protocol.city.SubEntry;
import com.belleria.war2victory.game.ui.officer2.ArmyUnitFilter;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

// ------------------------------------------------------------------------------
// Army slot configuration dialog
// Shows 3 officer slots, displays computed combat stats from skills and bonuses.
// ------------------------------------------------------------------------------

public final class ArmyDetailDialog extends ContentPopup implements ProtocolCallback {
    /**
     * The three slots each own the same views: portrait, frame, name, level, type icon, three stat
     * texts, and pick, change and clear buttons. Slot 1 shows computed totals, while slots 2 and 3
     * show each officer's own stats.
     */
    private Button slot1ClearButton;
    private ImageView slot2Icon;
    private View slot2Frame;
    private TextView slot2Name;
    private TextView slot2Level;
    private ImageView slot2TypeIcon;
    private TextView slot2Power;
    private TextView slot2Defense;
    private TextView slot2Speed;
    private Button slot2PickButton;
    private Button slot2AltPickButton;
    private Button slot2ClearButton;
    private ImageView slot3Icon;
    private View slot3Frame;
    private TextView slot3Name;
    private TextView slot3Level;
    private ImageView slot3TypeIcon;
    private TextView slot3Power;
    private TextView slot3Defense;
    private TextView slot3Speed;
    private Button slot3PickButton;
    private Button slot3AltPickButton;
    private Button slot3ClearButton;
    private LinearLayout skillContainer;
    private Button confirmButton;
    private Button cancelButton;
    private ImageView slot1Icon;
    private View slot1Frame;
    private TextView slot1Name;
    private TextView slot1Level;
    private ImageView slot1TypeIcon;
    private TextView slot1Power;
    private TextView slot1Defense;
    private TextView slot1Speed;
    private Button slot1PickButton;
    private Button slot1AltPickButton;
    /**
     * This is the object NetworkManager returns for protocol 11027. The constructor looks up group
     * members in it by key, and onResult asks for 11027 again after every save.
     */
    private EntryListReply entryList = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
    /**
     * Filled only by the constructor, in the order primary, secondary, then tertiary; the tertiary
     * entry is added only when the record holds a second key.
     */
    ArrayList selectedOfficers = new ArrayList();
    /**
     * Rebuilt from empty on each refreshDetails call. Both refreshDetails and bindOfficerSlot
     * append to it.
     */
    ArrayList slotOfficers = new ArrayList();
    /**
     * Null means a new group is being built; non-null means an existing group is being edited. It
     * decides whether the reset button shows and whether confirmReset prompts, and sendUpdate
     * reads its record.
     */
    OfficerInfo currentOfficer;
    private OfficerSelectPanel panel;
    /**
     * These three fields are the current slot contents. refreshDetails takes its skill counts from
     * these fields rather than from its parameters, and the send methods read them when building
     * requests.
     */
    OfficerInfo primaryOfficer;
    OfficerInfo secondaryOfficer;
    OfficerInfo tertiaryOfficer;

    public ArmyDetailDialog(Context context, PopupView popup, OfficerInfo officer, OfficerSelectPanel panel) {
        super(context, popup, false);
        this.setTitleRes(StringIds.bj);
        this.currentOfficer = officer;
        this.panel = panel;

        // In edit mode the passed officer becomes the primary, and the other members are resolved
        // from the keys in its record.
        if (officer != null) {
            this.selectedOfficers.clear();
            this.primaryOfficer = this.currentOfficer;
            this.selectedOfficers.add(this.primaryOfficer);

            RecordBlock record = officer.record;
            // Requires record.values to hold at least one Long; the first key always fills the
            // secondary slot.
            this.secondaryOfficer = this.entryList.findByKey(((Long) record.values.get(0)).longValue());
            this.selectedOfficers.add(this.secondaryOfficer);

            // A second key is optional; without it the tertiary slot stays null.
            if (record.values.size() > 1) {
                this.tertiaryOfficer = this.entryList.findByKey(((Long) record.values.get(1)).longValue());
                this.selectedOfficers.add(this.tertiaryOfficer);
            }
        }

        // Runs after the officer fields are set, because createBody passes those fields into
        // refreshDetails.
        this.onCreateContentView();
    }

    /**
     * Fills slot 2 or slot 3. A non-null officer shows the change and clear buttons and the
     * officer's details. Null shows the placeholder portrait with only the pick button visible.
     */
    private void bindOfficerSlot(OfficerInfo officer, ImageView icon, View frame, TextView name, TextView level, ImageView typeIcon, TextView power, TextView defense, TextView speed, Button pickButton, Button changeButton, Button clearButton) {
        if (officer != null) {
            this.slotOfficers.add(officer);

            pickButton.setVisibility(View.GONE);
            changeButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            // INVISIBLE in the empty case keeps the frame's layout space, so the slot does not
            // collapse.
            frame.setVisibility(View.VISIBLE);

            ImageLoader.showImage(officer.portraitId, ImageCategory.officer, icon);
            name.setText(officer.name);
            level.setText(String.format(this.getContext().getString(StringIds.qu), officer.level));

            typeIcon.setImageResource(ArmyUnitFilter.getIconRes(officer.type));
            // These slots show the officer's stored power, defense and speed unchanged; only slot
            // 1 gets computed bonuses.
            power.setText("" + officer.power);
            defense.setText("" + officer.defense);
            speed.setText("" + officer.speed);
        } else {
            icon.setImageResource(DrawableIds.bL);
            pickButton.setVisibility(View.VISIBLE);
            changeButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            frame.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshDetails(OfficerInfo officer1, OfficerInfo officer2, OfficerInfo officer3) {
        // Cleared first so repeated refreshes do not pile up officers from earlier calls.
        this.slotOfficers.clear();

        // Collect all skill IDs from all 3 officers
        SparseArray skillCounts = new SparseArray();

        // The first sighting of a skill stores 0 and each later sighting adds 1, so a count is one
        // less than the number of times the skill appears. For example, primary [5, 7], secondary
        // [5] and tertiary [5] give skill 5 a count of 2 and skill 7 a count of 0. Only counts
        // above zero, meaning skills that appear more than once, earn a bonus.
        if (this.primaryOfficer != null && this.primaryOfficer.skillIds != null) {
            for (int i = 0; i < this.primaryOfficer.skillIds.size(); i++) {
                int skillId = (Integer) this.primaryOfficer.skillIds.get(i);

                if (skillCounts.get(skillId) == null) {
                    skillCounts.put(skillId, Integer.valueOf(0));
                } else {
                    skillCounts.put(skillId, Integer.valueOf(((Integer) skillCounts.get(skillId)).intValue() + 1));
                }
            }
        }

        if (this.secondaryOfficer != null && this.secondaryOfficer.skillIds != null) {
            for (int i = 0; i < this.secondaryOfficer.skillIds.size(); i++) {
                int skillId = (Integer) this.secondaryOfficer.skillIds.get(i);

                if (skillCounts.get(skillId) == null) {
                    skillCounts.put(skillId, Integer.valueOf(0));
                } else {
                    skillCounts.put(skillId, Integer.valueOf(((Integer) skillCounts.get(skillId)).intValue() + 1));
                }
            }
        }

        if (this.tertiaryOfficer != null && this.tertiaryOfficer.skillIds != null) {
            for (int i = 0; i < this.tertiaryOfficer.skillIds.size(); i++) {
                int skillId = (Integer) this.tertiaryOfficer.skillIds.get(i);

                if (skillCounts.get(skillId) == null) {
                    skillCounts.put(skillId, Integer.valueOf(0));
                } else {
                    skillCounts.put(skillId, Integer.valueOf(((Integer) skillCounts.get(skillId)).intValue() + 1));
                }
            }
        }

        // Calculate base stats from the second and third officers
        if (officer1 != null) {
            // The totals add up only officer2 and officer3. officer1's own statLevel, statAttack
            // and statExp go into the SlotStats below instead.
            int totalGov = 0;
            int totalWar = 0;
            int totalLead = 0;
            this.slotOfficers.add(officer1);

            if (officer2 != null) {
                totalGov = officer2.statLevel + 0;
                totalWar = officer2.statAttack + 0;
                totalLead = officer2.statExp + 0;
                this.slotOfficers.add(officer2);
            }

            if (officer3 != null) {
                totalGov += officer3.statLevel;
                totalWar += officer3.statAttack;
                totalLead += officer3.statExp;
                this.slotOfficers.add(officer3);
            }

            // Player-wide multipliers come from the object NetworkManager returns for protocol
            // 11039.
            PlayerStats playerStats = (PlayerStats) NetworkManager.getInstance().createRequest(11039);
            // Each total is weighted by a percent from the player. Example: level 10 × gov 50 ×
            // 0.01 = 5, plus war 30 × attack 20 × 0.01 = 6, plus lead 0 gives 11.
            float totalStats = playerStats.level * totalGov * 0.01F + totalWar * playerStats.attack * 0.01F + totalLead * playerStats.exp * 0.01F;
            // Each bonus is rounded up. With totalStats 11 and defense 15, 11 × 15 × 0.01 = 1.65,
            // which ceil turns into 2.
            double defBonus = Math.ceil((double) (totalStats * (float) playerStats.defense) * 0.01D);
            double speedBonus = Math.ceil((double) (totalStats * (float) playerStats.speed) * 0.01D);
            double hpBonus = Math.ceil((double) (totalStats * (float) playerStats.hp) * 0.01D);

            // Build stat slots
            SlotStats slotPower = new SlotStats(this, 1, officer1.statLevel, playerStats.stone, officer1.mpRate, playerStats.mp, officer1.power);
            SlotStats slotDefense = new SlotStats(this, 2, officer1.statAttack, playerStats.population, officer1.woodRate, playerStats.wood, officer1.defense);
            SlotStats slotSpeed = new SlotStats(this, 3, officer1.statExp, playerStats.food, officer1.goldRate, playerStats.gold, officer1.speed);
            // The list holds power, defense and speed at positions 0, 1 and 2, and their slotIndex
            // values are 1, 2 and 3.
            ArrayList statSlots = new ArrayList();
            statSlots.add(slotPower);
            statSlots.add(slotDefense);
            statSlots.add(slotSpeed);

            // A sum of 2 drops the third bonus, a sum of 1 drops the second and third
            int hasResources = playerStats.mp + playerStats.wood + playerStats.gold;

            // Any other sum, such as 0 or 3, keeps all three bonuses.
            if (hasResources == 2) {
                hpBonus = 0.0D;
            } else if (hasResources == 1) {
                speedBonus = hpBonus = 0.0D;
            }

            // Final value: (base + bonus) scaled by the slot's percent
            int finalPower = (int) ((((SlotStats) statSlots.get(0)).base + defBonus) * (((SlotStats) statSlots.get(0)).percent * 0.01F + 1.0F));
            // Bonuses pair with slots by position: power takes defBonus, defense takes speedBonus
            // and speed takes hpBonus. Example: base 100, bonus 2 and percent 25 give 102 × 1.25 =
            // 127.5, and the int cast truncates that to 127.
            int finalDefense = (int) ((speedBonus + ((SlotStats) statSlots.get(1)).base) * (((SlotStats) statSlots.get(1)).percent * 0.01F + 1.0F));
            int finalSpeed = (int) ((hpBonus + ((SlotStats) statSlots.get(2)).base) * (((SlotStats) statSlots.get(2)).percent * 0.01F + 1.0F));

            // Map back to power/defense/speed based on slot assignment
            int powerValue = 0;
            int defenseValue = 0;
            int speedValue = 0;

            // Each slotIndex from 1 to 3 occurs exactly once, so each value is set once, to the
            // result for its own slot.
            for (int i = 0; i < statSlots.size(); i++) {
                if (((SlotStats) statSlots.get(i)).slotIndex == 1) {
                    powerValue = finalPower;
                }

                if (((SlotStats) statSlots.get(i)).slotIndex == 2) {
                    defenseValue = finalDefense;
                }

                if (((SlotStats) statSlots.get(i)).slotIndex == 3) {
                    speedValue = finalSpeed;
                }
            }

            // Apply skill bonuses
            GroupListReply skillGroups = (GroupListReply) NetworkManager.getInstance().createRequest(11045);

            // For each skill counted above zero, the SubEntry at count − 1 of the skill's group
            // adds subTime to power, subCost to defense and subLevel to speed.
            for (int i = 0; i < skillCounts.size(); i++) {
                int skillId = skillCounts.keyAt(i);
                int count = (Integer) skillCounts.get(skillId);

                if (count > 0) {
                    ArrayList subItems = skillGroups.findGroup(skillId).subItems;
                    // findGroup must return a group for every such skill, and its subItems must
                    // hold at least count entries.
                    SubEntry subEntry = (SubEntry) subItems.get(count - 1);
                    powerValue += subEntry.subTime;
                    defenseValue += subEntry.subCost;
                    speedValue += subEntry.subLevel;
                }
            }

            // Only slot 1 shows these computed totals.
            this.slot1Power.setText(String.valueOf(powerValue));
            this.slot1Defense.setText(String.valueOf(defenseValue));
            this.slot1Speed.setText(String.valueOf(speedValue));

            ImageLoader.showImage(officer1.portraitId, ImageCategory.officer, this.slot1Icon);
            this.slot1Name.setText(officer1.name);
            this.slot1Level.setText(String.format(this.getContext().getString(StringIds.qu), officer1.level));
            this.slot1TypeIcon.setImageResource(ArmyUnitFilter.getIconRes(officer1.type));
            this.slot1PickButton.setVisibility(View.GONE);
            this.slot1AltPickButton.setVisibility(View.VISIBLE);
            this.slot1ClearButton.setVisibility(View.VISIBLE);
            this.slot1Frame.setVisibility(View.VISIBLE);
        } else {
            // With no primary officer no stats are computed, and slot 1 falls back to the empty
            // look.
            this.slot1Icon.setImageResource(DrawableIds.bL);
            this.slot1PickButton.setVisibility(View.VISIBLE);
            this.slot1AltPickButton.setVisibility(View.GONE);
            this.slot1ClearButton.setVisibility(View.GONE);
            this.slot1Frame.setVisibility(View.INVISIBLE);
        }

        // Display collected skills
        this.skillContainer.removeAllViews();
        // The skill list is rebuilt whether or not officer1 is set, and old rows are removed first
        // so rows never duplicate.
        GroupListReply skillGroups = (GroupListReply) NetworkManager.getInstance().createRequest(11045);

        for (int i = 0; i < skillCounts.size(); i++) {
            int skillId = skillCounts.keyAt(i);
            int count = (Integer) skillCounts.get(skillId);

            if (count > 0) {
                GroupEntry group = skillGroups.findGroup(skillId);
                View skillView = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.o, null);
                TextView skillName = (TextView) skillView.findViewById(ViewIds.lx);
                TextView skillDesc = (TextView) skillView.findViewById(ViewIds.lv);
                skillName.setText(group.groupName);

                ArrayList subItems = group.subItems;
                SubEntry subEntry = (SubEntry) subItems.get(count - 1);
                // The row text is the entry's subId, then a separator string, then its
                // description.
                skillDesc.setText(subEntry.subId + this.getContext().getString(StringIds.bs) + subEntry.subDesc);
                this.skillContainer.addView(skillView);
            }
        }

        // Slots 2 and 3 are bound last; each call also appends its non-null officer to
        // slotOfficers.
        this.bindOfficerSlot(officer2, this.slot2Icon, this.slot2Frame, this.slot2Name, this.slot2Level, this.slot2TypeIcon, this.slot2Power, this.slot2Defense, this.slot2Speed, this.slot2PickButton, this.slot2AltPickButton, this.slot2ClearButton);
        this.bindOfficerSlot(officer3, this.slot3Icon, this.slot3Frame, this.slot3Name, this.slot3Level, this.slot3TypeIcon, this.slot3Power, this.slot3Defense, this.slot3Speed, this.slot3PickButton, this.slot3AltPickButton, this.slot3ClearButton);
    }

    /**
     * refreshDetails is private, so this static entry point lets other classes in the package
     * redraw the slots.
     */
    static void updateSlots(ArmyDetailDialog dialog, OfficerInfo officer1, OfficerInfo officer2, OfficerInfo officer3) {
        dialog.refreshDetails(officer1, officer2, officer3);
    }

    /**
     * A reset prompt appears only when editing an existing group; for a new group nothing happens.
     */
    static void confirmReset(ArmyDetailDialog dialog) {
        if (dialog.currentOfficer != null) {
            DialogHelper.showConfirmForResId(StringIds.bp, new SubmitRequestListener(dialog));
        }
    }

    /**
     * Needs a non-null primary and at least one of the other two officers. A missing secondary
     * sends primary and tertiary, a missing tertiary sends primary and secondary, and otherwise
     * all three are sent. The loading overlay shown here is hidden only when the 11027 reload
     * answers.
     */
    static void sendCreate(ArmyDetailDialog dialog) {
        GameActivity.instance.showLoadingOverlay();
        GroupRequest request = (GroupRequest) NetworkManager.getInstance().createRequest(11038);

        if (dialog.secondaryOfficer == null) {
            request.setGroup(dialog.primaryOfficer.id, dialog.tertiaryOfficer.id);
        } else if (dialog.tertiaryOfficer == null) {
            request.setGroup(dialog.primaryOfficer.id, dialog.secondaryOfficer.id);
        } else {
            request.setGroup(dialog.primaryOfficer.id, dialog.secondaryOfficer.id, dialog.tertiaryOfficer.id);
        }

        // This dialog is the callback, so the 11038 result arrives in onResult.
        NetworkManager.getInstance().sendByIdsFlagged(false, dialog, new int[]{11038});
    }

    /**
     * Edit path; needs currentOfficer and its record, whose blockId names the group being changed.
     * The officer choice follows the same rules as sendCreate.
     */
    static void sendUpdate(ArmyDetailDialog dialog) {
        GameActivity.instance.showLoadingOverlay();
        int recordId = dialog.currentOfficer.record.blockId;
        MemberSetRequest request = (MemberSetRequest) NetworkManager.getInstance().createRequest(11040);

        if (dialog.secondaryOfficer == null) {
            request.setMembers(recordId, dialog.primaryOfficer.id, dialog.tertiaryOfficer.id);
        } else if (dialog.tertiaryOfficer == null) {
            request.setMembers(recordId, dialog.primaryOfficer.id, dialog.secondaryOfficer.id);
        } else {
            request.setMembers(recordId, dialog.primaryOfficer.id, dialog.secondaryOfficer.id, dialog.tertiaryOfficer.id);
        }

        NetworkManager.getInstance().sendByIdsFlagged(false, dialog, new int[]{11040});
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        // Every save result (11038, 11040 or 11041) leads to a 11027 reload. Only that reload's
        // result hides the overlay, refreshes the panel and calls goBack. Other protocol ids are
        // ignored.
        switch (request.protocolId) {
            case 11027:
                GameActivity.instance.hideLoadingOverlay();
                this.panel.refresh();
                this.goBack();
                break;

            case 11038:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
                break;

            case 11040:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
                break;

            case 11041:
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
                break;
        }
    }

    @Override
    public final View createFooter() {
        // The footer holds the confirm button and the reset button.
        View root = LayoutInflater.from(this.getContext()).inflate(LayoutIds2.m, null);
        this.confirmButton = (Button) root.findViewById(ViewIds.eg);
        this.cancelButton = (Button) root.findViewById(ViewIds.dt);

        // Hide reset button if this is a new unit (not editing existing)
        if (this.currentOfficer == null) {
            // INVISIBLE hides reset for a new group but keeps its space in the layout.
            this.cancelButton.setVisibility(View.INVISIBLE);
        } else {
            this.cancelButton.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached even when the reset button is hidden.
        this.cancelButton.setOnClickListener(new ResetListener(this));
        this.confirmButton.setOnClickListener(new ConfirmStartListener(this));
        return root;
    }

    @Override
    public final void onResume() {
        // Empty
    }

    @Override
    public final View createBody() {
        // Looks up all three slots' views and wires their buttons before the first redraw.
        View body = View.inflate(this.getContext(), LayoutIds2.n, null);

        // Slot 1 views
        this.slot1Icon = (ImageView) body.findViewById(ViewIds.re);
        this.slot1Frame = body.findViewById(ViewIds.rf);
        this.slot1Level = (TextView) body.findViewById(ViewIds.ri);
        this.slot1Name = (TextView) body.findViewById(ViewIds.rl);
        this.slot1TypeIcon = (ImageView) body.findViewById(ViewIds.rm);
        this.slot1Power = (TextView) body.findViewById(ViewIds.rj);
        this.slot1Defense = (TextView) body.findViewById(ViewIds.rh);
        this.slot1Speed = (TextView) body.findViewById(ViewIds.rg);
        this.slot1PickButton = (Button) body.findViewById(ViewIds.de);
        this.slot1AltPickButton = (Button) body.findViewById(ViewIds.rk);
        this.slot1ClearButton = (Button) body.findViewById(ViewIds.rd);
        this.slot1PickButton.setOnClickListener(new OpenSlot1PickerListener(this));
        this.slot1ClearButton.setOnClickListener(new ClearSlot1Listener(this));
        this.slot1AltPickButton.setOnClickListener(new OpenSlot1AltPickerListener(this));

        // Slot 2 views
        this.slot2Icon = (ImageView) body.findViewById(ViewIds.px);
        this.slot2Frame = body.findViewById(ViewIds.py);
        this.slot2Name = (TextView) body.findViewById(ViewIds.pE);
        this.slot2Level = (TextView) body.findViewById(ViewIds.pB);
        this.slot2TypeIcon = (ImageView) body.findViewById(ViewIds.pF);
        this.slot2Power = (TextView) body.findViewById(ViewIds.pC);
        this.slot2Defense = (TextView) body.findViewById(ViewIds.pA);
        this.slot2Speed = (TextView) body.findViewById(ViewIds.pz);
        this.slot2PickButton = (Button) body.findViewById(ViewIds.dc);
        this.slot2AltPickButton = (Button) body.findViewById(ViewIds.pD);
        this.slot2ClearButton = (Button) body.findViewById(ViewIds.pw);
        this.slot2PickButton.setOnClickListener(new OpenSlot2PickerListener(this));
        this.slot2AltPickButton.setOnClickListener(new OpenSlot2AltPickerListener(this));
        this.slot2ClearButton.setOnClickListener(new ClearSlot2Listener(this));

        // Slot 3 views
        this.slot3Icon = (ImageView) body.findViewById(ViewIds.pH);
        this.slot3Frame = body.findViewById(ViewIds.pI);
        this.slot3Name = (TextView) body.findViewById(ViewIds.pO);
        this.slot3Level = (TextView) body.findViewById(ViewIds.pL);
        this.slot3TypeIcon = (ImageView) body.findViewById(ViewIds.pP);
        this.slot3Power = (TextView) body.findViewById(ViewIds.pM);
        this.slot3Defense = (TextView) body.findViewById(ViewIds.pK);
        this.slot3Speed = (TextView) body.findViewById(ViewIds.pJ);
        this.slot3PickButton = (Button) body.findViewById(ViewIds.dd);
        this.slot3AltPickButton = (Button) body.findViewById(ViewIds.pN);
        this.slot3ClearButton = (Button) body.findViewById(ViewIds.pG);
        // skillContainer must be found before the refreshDetails call that follows, because that
        // call clears and refills it.
        this.skillContainer = (LinearLayout) body.findViewById(ViewIds.lw);
        this.slot3PickButton.setOnClickListener(new OpenSlot3PickerListener(this));
        this.slot3AltPickButton.setOnClickListener(new OpenSlot3AltPickerListener(this));
        this.slot3ClearButton.setOnClickListener(new ClearSlot3Listener(this));

        // Initialize with pre-selected officers
        this.refreshDetails(this.primaryOfficer, this.secondaryOfficer, this.tertiaryOfficer);
        return body;
    }

    @Override
    public final void onHide() {
        // Empty
    }
}
