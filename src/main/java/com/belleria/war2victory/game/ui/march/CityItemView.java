/*
 * Builds one row of the item list dialog from a TargetInfo and keeps the row's icon and count
 * views so later callbacks can update them. createView must run first, because onBitmapLoaded and
 * onResult write to views that createView fills in; onBitmapLoaded also checks for a null icon.
 * This object is the callback for both the image load and the protocol reply. On a successful
 * reply for request 7001 it updates the row and closes the owning dialog through its listener. On
 * a failed one it shows the reply's message in a popup.
 */
package com.belleria.war2victory.game.ui.march;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.social.MoveRequest;
import com.belleria.war2victory.protocol.message.TargetInfo;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CityItemView implements ProtocolCallback, BitmapCallback {
   private ImageView icon;
   private TextView countText;
   final ItemListDialog owner;
   public TargetInfo item;

   public CityItemView(ItemListDialog owner, TargetInfo item) {
      this.owner = owner;
      this.item = item;
   }

   public final View createView() {
      View view = View.inflate(owner.getContext(), LayoutIds2.treasureListItem, null);
      icon = (ImageView) view.findViewById(ViewIds.treasureIcon);
      countText = (TextView) view.findViewById(ViewIds.treasureCount);
      TextView nameText = (TextView) view.findViewById(ViewIds.treasureName);
      TextView descriptionText = (TextView) view.findViewById(ViewIds.treasureDescription);
      Button button = (Button) view.findViewById(ViewIds.treasureUseButton);
      // If loadImageAsync returns a bitmap, it is shown at once. A null result leaves the icon
      // empty until onBitmapLoaded delivers it, since this row is passed as the callback.
      Bitmap bitmap = ImageLoader.loadImageAsync(String.valueOf(item.targetType), ImageCategory.cimelia, this);
      if(bitmap != null) {
         icon.setImageBitmap(bitmap);
      }

      countText.setText("" + item.targetCount);
      nameText.setText(item.targetName + ":");
      descriptionText.setText(item.targetDesc);
      // The button drawable follows the same test as CityItemClickListener: a count above zero
      // picks one drawable, and zero or below picks the other.
      if(item.targetCount > 0) {
         button.setBackgroundResource(DrawableIds.buttonUse);
      } else {
         button.setBackgroundResource(DrawableIds.buttonBuy);
      }

      button.setOnClickListener(new CityItemClickListener(this));
      return view;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap) {
      if(icon != null) {
         icon.setImageBitmap(bitmap);
      }
   }

   @Override
   public final void onResult(ProtocolRequest request) {
      // Replies for any other protocol id are ignored. On state code 1 the count is raised locally
      // rather than re-read from the reply, so a row showing 0 then shows 1.
      if(request.protocolId == 7001) {
         MoveRequest result = (MoveRequest) request;
         if(result.stateCode == 1) {
            item.targetCount++;
            countText.setText("" + item.targetCount);
            owner.listener.onOfficerSelected(item);
            owner.goBack();
         } else {
            owner.getContext();
            PopupManager.show(new TextPopup(owner.getContext(), result.message));
         }
      }
   }
}
