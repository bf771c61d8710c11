/*
 * A tab listing researches with their missing requirements, driven by the city data object that
 * createRequest(4001) returns. RequirementAdapter binds each research and calls buildRequirements
 * to get the rows to show. A click opens ResearchItemView directly if the research is already
 * queued. Otherwise the click stores the research name, sends request 4007 with the research's
 * techId, and onResult opens BuildingQueueView with that stored name. The tab also keeps each
 * bound row view by position and refreshes its list once while autoRefresh is set.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.data.net.tech.BuildingData;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.data.net.tech.ResearchData;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.StringIds;

import java.util.ArrayList;

public final class RequirementsTab extends
      TabItem implements ProtocolCallback {

   /**
    * listView is created only in createBodyView, and refresh calls into it, so the body must exist
    * before refresh runs.
    */
   private PullPagedView listView;
   /**
    * onRequirementClick sets this and onResult reads it when the 4007 answer arrives, so it holds
    * the name of the last research clicked that was not already queued.
    */
   private String selectedName;

   // attributes

   public boolean autoRefresh = true;
   private final RequirementAdapter adapter;
   /**
    * Maps a list position to the last view the adapter bound there.
    */
   final SparseArray views;

   public RequirementsTab(
         Context context,
         TechDialog dialog) {
      super(context, StringIds.requirementsTabTitle);
      this.dialog = dialog;
      this.adapter =
            new RequirementAdapter(this);
      this.views = new SparseArray();
   }

   private final TechDialog dialog;

   /**
    * The field initializer runs before the constructor body, so the city data object is fetched as
    * soon as the tab is created. Both the adapter and the click handler read researches and queue
    * state from it.
    */
   final CityData tech =
         (CityData) NetworkManager.getInstance().createRequest(4001);

   @Override
   public final View createSummaryView() {
      // This tab has no summary view.
      return null;
   }

   /**
    * Builds the requirement rows for one research. Building, tech and treasure rows are added, in
    * that order, for each item whose current value is below the required one; these rows are
    * enabled and visible. Resource-cost rows are added only when none of those were added. A
    * research with every item met and all costs at zero yields an empty list.
    */
   public final ArrayList buildRequirements(
         ResearchData research) {

      // set requirements
      ArrayList requirements =
            new ArrayList();

      // building requirements
      if (research.buildingRequirements != null) {
         // for each requirements
         for (int i = 0; i < research.buildingRequirements
               .size(); i++) {
            // requirement information
            BuildingRequirement requirement =
                  (BuildingRequirement) research.buildingRequirements
                        .get(i);

            // if level not enough
            if (requirement.currentLevel < requirement.requiredLevel) {
               // container
               Requirement entry =
                     new Requirement(this);

               // set information
               entry.name =
                     "" + requirement.buildingId;
               entry.type =
                     ImageCategory.building;
               // The label is the item name, then "(", the required-level label, the required
               // level and ")". For example, required level 5 gives "Name(label5)". The count
               // stays empty because the level is already in the label.
               entry.text =
                     ProtocolTables
                           .getItemName(
                                 requirement.buildingId)
                           + "("
                           + context
                                 .getString(StringIds.requiredLevelLabel)
                           + requirement.requiredLevel
                           + ")";
               entry.count = "";
               entry.enabled = true;
               entry.visible = true;

               requirements.add(entry);
            }
         }
      }

      // tech requirements
      if (research.techRequirements != null) {
         // for each requirements
         for (int i = 0; i < research.techRequirements
               .size(); i++) {
            // requirement information
            TechRequirement requirement =
                  (TechRequirement) research.techRequirements
                        .get(i);

            // if level not enough
            if (requirement.currentLevel < requirement.requiredLevel) {
               // container
               Requirement entry =
                     new Requirement(this);

               // set information
               entry.name =
                     "" + requirement.techId;
               entry.type = ImageCategory.tech;
               // Tech rows use the same label pattern as building rows, but take the name from
               // getSkillName with the techId.
               entry.text =
                     ProtocolTables
                           .getSkillName(
                                 requirement.techId)
                           + "("
                           + context
                                 .getString(StringIds.requiredLevelLabel)
                           + requirement.requiredLevel
                           + ")";
               entry.count = "";
               entry.enabled = true;
               entry.visible = true;

               requirements.add(entry);
            }
         }
      }

      // treasure requirements
      if (research.treasureRequirements != null) {
         // for each requirements
         for (int i = 0; i < research.treasureRequirements
               .size(); i++) {
            // requirement information
            CimeliaRequirement requirement =
                  (CimeliaRequirement) research.treasureRequirements
                        .get(i);

            // if count not enough
            if (requirement.currentCount < requirement.requiredCount) {
               // container
               Requirement entry =
                     new Requirement(this);

               // set information
               entry.name =
                     "" + requirement.cimeliaId;
               entry.type =
                     ImageCategory.cimelia;
               // Treasure rows use the requirement's own name and put the required count in the
               // count column. For example, 1 owned of 3 required adds a row with count "3".
               entry.text =
                     requirement.name;
               entry.count =
                     "" + requirement.requiredCount;
               entry.enabled = true;
               entry.visible = true;
               requirements.add(entry);
            }
         }
      }

      // resource costs are listed only when nothing else is missing
      if (requirements.size() <= 0) {
         // Costs are checked in the order 0, 3, 2, 1, 4, and a zero cost adds no row. The key,
         // name string, cost and stock all use the same resource index.
         if (research.resourceCost0 != 0) {
            // container
            Requirement entry =
                  new Requirement(this);

            // set information
            entry.name =
                  ResourceIds.resourceKeys[0];
            entry.type = ImageCategory.other;
            entry.text =
                  GameActivity.instance
                        .getString(StringIds.resourceName0);
            entry.count =
                  "" + research.resourceCost0;
            // This is true only while the stock is below the cost, which gives the row the unmet
            // colour in the adapter.
            entry.enabled =
                  ResourceManager
                        .getInstance()
                        .getStock(0) < research.resourceCost0;
            // Resource rows are not visible, so on their own they keep the row's arrow hidden.
            entry.visible = false;
            requirements.add(entry);
         }

         if (research.resourceCost3 != 0) {
            // container
            Requirement entry =
                  new Requirement(this);

            // set information
            entry.name =
                  ResourceIds.resourceKeys[3];
            entry.type = ImageCategory.other;
            entry.text =
                  GameActivity.instance
                        .getString(StringIds.resourceName3);
            entry.count =
                  "" + research.resourceCost3;
            entry.enabled =
                  ResourceManager
                        .getInstance()
                        .getStock(3) < research.resourceCost3;
            entry.visible = false;
            requirements.add(entry);
         }

         if (research.resourceCost2 != 0) {
            // container
            Requirement entry =
                  new Requirement(this);

            // set information
            entry.name =
                  ResourceIds.resourceKeys[2];
            entry.type = ImageCategory.other;
            entry.text =
                  GameActivity.instance
                        .getString(StringIds.resourceName2);
            entry.count =
                  "" + research.resourceCost2;
            entry.enabled =
                  ResourceManager
                        .getInstance()
                        .getStock(2) < research.resourceCost2;
            entry.visible = false;
            requirements.add(entry);
         }

         if (research.resourceCost1 != 0) {
            // container
            Requirement entry =
                  new Requirement(this);

            // set information
            entry.name =
                  ResourceIds.resourceKeys[1];
            entry.type = ImageCategory.other;
            entry.text =
                  GameActivity.instance
                        .getString(StringIds.resourceName1);
            entry.count =
                  "" + research.resourceCost1;
            entry.enabled =
                  ResourceManager
                        .getInstance()
                        .getStock(1) < research.resourceCost1;
            entry.visible = false;
            requirements.add(entry);
         }

         if (research.resourceCost4 != 0) {
            // container
            Requirement entry =
                  new Requirement(this);

            // set information
            entry.name =
                  ResourceIds.resourceKeys[4];
            entry.type = ImageCategory.other;
            entry.text =
                  GameActivity.instance
                        .getString(StringIds.resourceName4);
            entry.count =
                  "" + research.resourceCost4;
            entry.enabled =
                  ResourceManager
                        .getInstance()
                        .getStock(4) < research.resourceCost4;
            entry.visible = false;
            requirements.add(entry);
         }
      }

      return requirements;
   }

   /**
    * Handles a click on the research at index. If the queue count is positive and a queue task has
    * the same techId, it opens ResearchItemView with the research index and the queue index and
    * stops. Otherwise it shows the loading overlay and sends request 4007.
    */
   public final void onRequirementClick(
         int index) {
      // get selected research
      ResearchData research =
            (ResearchData) this.tech.researches
                  .get(index);

      int currentId =
            research.techId;
      // The name is stored before the queue check, but onResult reads it only after a 4007 answer.
      this.selectedName = research.name;

      // check if the tech is already queued
      if (this.tech.queueCount > 0) {
         // for each queue
         for (int i = 0; i < this.tech.queueTasks
               .size(); i++) {
            // queue info
            QueueTask queue =
                  (QueueTask) this.tech.queueTasks
                        .get(i);

            // if match
            if (currentId == queue.techId) {
               // current view
               new ResearchItemView(
                     this.context,
                     this.dialog,
                     index,
                     i).showNow();
               // Returning here means a research that is already queued sends no 4007 request.
               return;
            }
         }
      }

      // show loading overlay
      GameActivity.instance
            .showLoadingOverlay();

      ((BuildingData) NetworkManager.getInstance()
            .createRequest(4007)).techId = currentId;

      // The 4007 request object has its techId set just above, before the send. This tab is passed
      // as the callback, so its onResult receives the answer.
      NetworkManager.getInstance().sendByIdsFlagged(
            false,
            this,
            new int[] {
                  4007 });
   }

   @Override
   public final void onResult(ProtocolRequest data) {
      // Only protocol 4007 opens BuildingQueueView; any other id still hides the overlay below.
      switch (data.protocolId) {
         case 4007:
            new BuildingQueueView(
                  this.context,
                  this.dialog,
                  this.selectedName)
                        .showNow();
            break;
      }

      GameActivity.instance.hideLoadingOverlay();
   }

   @Override
   public final View createBodyView() {
      this.listView =
            new PullPagedView(
                  GameActivity.instance,
                  this.adapter);

      this.listView.pullPager.onRefreshComplete();

      // The current page is set to the number of researches.
      this.listView
            .setCurrentPage(this.tech.researches
                  .size());

      return this.listView.getRootView();
   }

   @Override
   public final void refresh() {
      // autoRefresh starts as true and the first refresh clears it, so later calls do nothing
      // unless something sets it to true again.
      if (this.autoRefresh) {
         this.autoRefresh = false;
         this.listView.refresh();
      }
   }

   public final View getCachedView() {
      // The map is assigned in the constructor. This returns the view last bound at position 0, or
      // null if none has been bound.
      return this.views == null
            ? null
            : (View) this.views
                  .get(0);
   }
}
