/*
 * A popup with the tech info title whose body is a two-row list of string resources, which
 * TechInfoAdapter binds from the arrays below. A tap on a row goes to TechItemClickListener. The
 * panel has no footer, and its resume and hide hooks do nothing.
 */
package com.belleria.war2victory.game.ui.queue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.StringIds;

public final class TechInfoPanel
      extends ContentPopup {

   /**
    * Entries are read by adapter position, so these two arrays and the adapter's count of 2 must
    * stay the same length.
    */
   final int[] levelTexts =
         new int[] {
               StringIds.techInfoItemTitle1,
               StringIds.techInfoItemTitle2,
         };

   final int[] descTexts =
         new int[] {
               StringIds.techInfoItemDescription1,
               StringIds.techInfoItemDescription2,
         };

   final Context context;

   public TechInfoPanel(
         Context context,
         PopupView parent) {
      super(context, parent, false);
      // createBody builds its layout and list from this stored context.
      this.context = context;
      this.setTitleRes(StringIds.techInfoTitle);

      // window mode
      this.setMode(8);

      // init layout helper
      this.onCreateContentView();
   }

   @Override
   public final View createFooter() {
      return null;
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final View createBody() {
      // The list is wrapped in a RelativeLayout so it takes the panel's fill-both layout params.
      RelativeLayout rv =
            new RelativeLayout(this.context);
      rv.setLayoutParams(FILL_BOTH);

      ListView lv = ListViewFactory
            .createListView(
                  new TechInfoAdapter(this));
      // The rows are spaced 8 apart, and a tap is handled by TechItemClickListener with the row
      // position.
      lv.setDividerHeight(8);
      lv.setOnItemClickListener(
            new TechItemClickListener(
                  this));

      rv.addView(lv);

      return rv;
   }

   @Override
   public final void onHide() {
   }
}
