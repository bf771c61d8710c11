/*
 * Draws a translucent mask over the screen with a rectangular hole left over the highlighted
 * control. setHighlightRect stores the hole, and setMaskVisible turns the mask on or off and asks
 * for a redraw. onDraw then paints four bands around the hole. Because it extends AbsoluteLayout,
 * the view can also hold child views at fixed positions.
 */
package com.belleria.war2victory.game.newbieguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import com.belleria.war2victory.util.ScreenConfig;

public class NewbieGuideMaskView extends AbsoluteLayout {
   private float highlightLeft;
   private float highlightTop;
   private float highlightRight;
   private float highlightBottom;
   private int maskColor;
   private boolean maskVisible;
   private Path path;
   private PaintFlagsDrawFilter drawFilter;
   private Paint paint;

   public NewbieGuideMaskView(Context context) {
      super(context);
      this.maskColor = -1308622848;
      this.maskVisible = false;
      this.path = new Path();
      this.drawFilter = new PaintFlagsDrawFilter(0, 3);
      this.paint = new Paint();
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setFlags(1);
      this.paint.setAntiAlias(true);
      // A ViewGroup skips onDraw unless this flag is cleared, so without this call the mask would
      // never be painted; all three constructors do the same.
      this.setWillNotDraw(false);
   }

   public NewbieGuideMaskView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.maskColor = -1308622848;
      this.maskVisible = false;
      this.path = new Path();
      this.drawFilter = new PaintFlagsDrawFilter(0, 3);
      this.paint = new Paint();
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setFlags(1);
      this.paint.setAntiAlias(true);
      this.setWillNotDraw(false);
   }

   public NewbieGuideMaskView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.maskColor = -1308622848;
      this.maskVisible = false;
      this.path = new Path();
      this.drawFilter = new PaintFlagsDrawFilter(0, 3);
      this.paint = new Paint();
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setFlags(1);
      this.paint.setAntiAlias(true);
      this.setWillNotDraw(false);
   }

   /**
    * Storing the edges does not redraw, so a new hole appears on the next invalidate, such as the
    * one setMaskVisible triggers.
    */
   public final void setHighlightRect(float left, float top, float right, float bottom) {
      this.highlightLeft = left;
      this.highlightTop = top;
      this.highlightRight = right;
      this.highlightBottom = bottom;
   }

   public final void setMaskVisible(boolean visible) {
      this.maskVisible = visible;
      this.invalidate();
   }

   // Darkens everything outside the highlighted rectangle.
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if(this.maskVisible) {
         this.paint.setColor(this.maskColor);
         // E.g. a hole (100, 200, 300, 260) gives these bands: y 0..200 full width, then x 0..100
         // and x 300..screenMax for y 200..260, then y 260..screenMin full width. screenMax serves
         // as the right edge and screenMin as the bottom.
         canvas.drawRect(0.0F, 0.0F, ScreenConfig.screenMax, this.highlightTop, this.paint);
         canvas.drawRect(0.0F, this.highlightTop, this.highlightLeft, this.highlightBottom, this.paint);
         canvas.drawRect(0.0F, this.highlightBottom, ScreenConfig.screenMax, ScreenConfig.screenMin, this.paint);
         canvas.drawRect(this.highlightRight, this.highlightTop, ScreenConfig.screenMax, this.highlightBottom, this.paint);
      } else {
         // Color 0 is fully transparent, so nothing visible is drawn while the mask is hidden.
         canvas.drawColor(0);
      }

   }
}
