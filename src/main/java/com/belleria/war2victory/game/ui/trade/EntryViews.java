/*
 * Static helpers that inflate a goods row and fill it from a MemberEntry. createView looks up the
 * row's child views once and stores them in a GoodsViewHolder tagged on the view. bindView then
 * sets the icon, rank badges, name and number fields through that holder; because rows are reused,
 * it resets the visibilities it may change.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.protocol.social.MemberEntry;

public final class EntryViews {
	
	public static View createView(Context context, GoodsViewHolder holder) {
		View view ;
		
		view = LayoutInflater.from(context).inflate(LayoutIds2.goodsItem, null) ;

		holder.image = (ImageView)view.findViewById(ViewIds.goodsImage) ;
		holder.secondImage = (ImageView)view.findViewById(ViewIds.goodsSecondImage) ;
		holder.thirdImage = (ImageView)view.findViewById(ViewIds.goodsThirdImage) ;
		holder.nameView = (TextView)view.findViewById(ViewIds.goodsName) ;
		holder.priceView = (TextView)view.findViewById(ViewIds.goodsPrice) ;
		holder.countView = (TextView)view.findViewById(ViewIds.goodsCount) ;
		
		view.setTag(holder) ;
		
		return (view) ;
	}
	
	public static void bindView(GoodsViewHolder holder, MemberEntry entry) {
		Bitmap bitmap;
		
		// When the loader returns null, the default icon resource is shown instead.
		bitmap = ImageLoader.loadImageAsync(entry.detail.icon, ImageCategory.cimelia, holder);
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap) ;
		} else {
			holder.image.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultIcon)) ;
		}
		
		// Both badges are hidden first so a reused row does not keep the previous entry's badge.
		// Rank 1 then shows the second image, rank 0 the third, and any other rank shows neither.
		holder.secondImage.setVisibility(View.GONE) ;
		holder.thirdImage.setVisibility(View.GONE) ;

		if (entry.rank == 1) {
			holder.secondImage.setVisibility(View.VISIBLE) ;
		}else if(entry.rank == 0){
			holder.thirdImage.setVisibility(View.VISIBLE) ;
		}
		
		holder.nameView.setText(entry.detail.name) ;
		
		// Bit 0 of status selects the two-number layout: priceView shows iconId and countView
		// shows power struck through. Otherwise countView is hidden and only iconId is shown.
		if ((entry.status & 1) != 0) {
			holder.countView.setVisibility(View.VISIBLE) ;
			holder.priceView.setText(entry.iconId+"") ;
			holder.countView.setText(entry.power+"") ;
			holder.countView.getPaint().setStrikeThruText(true);
		}
		else {
			holder.priceView.getPaint().setStrikeThruText(false);
			holder.countView.setVisibility(View.GONE) ;
			holder.priceView.setText(entry.iconId+"") ;
		}		
	}

}
