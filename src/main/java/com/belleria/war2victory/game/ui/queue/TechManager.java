/*
 * Tracks the city's tech queue as a single shared instance. refreshTechs copies the queue tasks
 * from the city data, subscribes to TickScheduler under TECH_QUEUE when tasks exist, and shows or
 * removes the running task's entry in CityBuildingPanel. On each update, the remaining time of
 * unpaused tasks goes down. When one runs out, a delayed RefreshTask is posted, and the pending
 * flag blocks more posts until refreshTechs clears it. Setting the city data callback to this
 * instance makes each network answer run refreshTechs again.
 */
package com.belleria.war2victory.game.ui.queue;

import android.os.Handler;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/** 科技队列管理器 */
public final class TechManager
      implements ProtocolCallback, Observer {

   // current tech manager

   private static TechManager instance;

   /**
    * The instance is created on the first call and reused after that.
    */
   public static TechManager getInstance() {
      if (instance == null) {
         instance = new TechManager();
      }
      return instance;
   }

   private TechManager() {
   }

   // single tick task

   private boolean pending = false;

   @Override
   public void onResult(ProtocolRequest data) {
      // Any protocol answer for the city data rebuilds the task list.
      this.refreshTechs();
   }

   // construct data

   private ArrayList techs = new ArrayList();

   public void refreshTechs() {
      // Clearing pending here allows update to schedule another refresh after this one.
      this.pending = false;
      CityData data =
            (CityData) NetworkManager.getInstance()
                  .createRequest(4001);

      // The callback is set so that the next answer for this data comes back to onResult and
      // rebuilds the list.
      data.setCallback(this);
      this.techs.clear();

      // if research not empty
      if (data.queueTasks != null
            && data.queueTasks.size() > 0) {
         // add entries
         this.techs
               .addAll(data.queueTasks);

         // register observer
         TickScheduler
               .getInstance()
               .removeObserver(
                     StateCodes.TECH_QUEUE);
         // The TECH_QUEUE registration is removed and then made again. With an empty queue this
         // block is skipped, and any earlier registration is left as it was.
         TickScheduler
               .getInstance()
               .registerObserver(
                     StateCodes.TECH_QUEUE,
                     this);
      }

      // find queueing tech
      QueueTask tech = this.getCurrentTech();

      // if a running tech exists
      if (tech != null) {
         // A running task, meaning one with state 1, is added to the building panel; with no
         // running task the panel reselects its entry.
         CityBuildingPanel
               .getInstance()
               .addTechEntry(tech);
      }

      // else
      else {
         // remove entry
         CityBuildingPanel
               .getInstance()
               .reselectEntry();
      }
   }

   /**
    * Returns the first task whose state is 1, or null if none has it.
    */
   public QueueTask getCurrentTech() {
      if (this.techs != null) {
         for (int i = 0; i < this.techs
               .size(); i++) {
            if (((QueueTask) this.techs
                  .get(i)).state == 1) {
               return (QueueTask) this.techs
                     .get(i);
            }
         }
         return null;
      }
      return null;
   }

   @Override
   public void update(
         Observable observable,
         Object data) {
      for (int i = 0; i < this.techs
            .size(); i++) {
         QueueTask tech =
               (QueueTask) this.techs
                     .get(i);

         if (!tech.paused) {
            // Each update takes 1000 ms from every unpaused task it reaches. For example, 500
            // becomes -500, which counts as expired.
            tech.remainingTime -= 1000L;

            if (tech.remainingTime < 0) {
               // Once a refresh is pending, an expired task ends this update without posting
               // another.
               if (this.pending) {
                  return;
               }

               this.pending = true;
               Handler handler =
                     new Handler();
               handler
                     .postDelayed(
                           new RefreshTask(
                                 this),
                           1000L);

               // remove entry
               if (tech.state == 1) {
                  // Only a running task (state 1) has its building-panel entry cancelled when it
                  // expires.
                  CityBuildingPanel
                        .getInstance()
                        .cancelTechEntry(
                              tech);
               }
               // Returning here stops the loop, so tasks after the first expired one are not
               // decremented in this tick.
               return;
            }
         }
      }
   }
}
