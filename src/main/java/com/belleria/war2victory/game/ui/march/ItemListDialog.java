/*
 * Popup listing the records held by the RecordListMessage for request 8018, one CityItemView row
 * each, with a cancel button in the footer. The OfficerSelectCallback passed in is shared by the
 * rows, the row click listener and the cancel listener. Each reports a chosen TargetInfo, or null
 * on cancel, and then closes this dialog with goBack. onCreateContentView runs at the end of the
 * constructor, after the listener and title are set.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.RecordListMessage;
import com.belleria.war2victory.protocol.message.TargetInfo;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

public final class ItemListDialog extends ContentPopup {
   private Button cancelButton;
   final OfficerSelectCallback listener;

   public ItemListDialog(Context context, PopupView parent, OfficerSelectCallback listener) {
      super(context, parent, false);
      this.listener = listener;
      setTitleRes(StringIds.treasureListTitle);
      onCreateContentView();
   }

   @Override
   public final View createFooter() {
      View view = View.inflate(getContext(), LayoutIds2.treasureListFooter, null);
      cancelButton = (Button) view.findViewById(ViewIds.treasureCancelButton);
      cancelButton.setOnClickListener(new ItemListDialogClickListener(this));
      return view;
   }

   @Override
   public final void onResume() {}

   @Override
   public final View createBody() {
      ViewGroup group = (ViewGroup) View.inflate(getContext(), LayoutIds2.treasureListBody, null);
      LinearLayout layout = (LinearLayout) group.findViewById(ViewIds.treasureListContainer);
      // The container is cleared before it is filled so it holds only these rows; an empty record
      // list leaves it empty.
      layout.removeAllViews();
      ArrayList records = ((RecordListMessage) NetworkManager.getInstance().createRequest(8018)).records;
      int size = records.size();
      if(size > 0) {
         for(int index = 0; index < size; index++) {
            TargetInfo info = (TargetInfo) records.get(index);
            View view = new CityItemView(this, info).createView();
            // alternate row backgrounds
            view.setBackgroundResource(index % 2 == 1 ? 0 : DrawableIds.listRowBackground);
            layout.addView(view);
         }
      }

      return group;
   }

   @Override
   public final void onHide() {}
}
