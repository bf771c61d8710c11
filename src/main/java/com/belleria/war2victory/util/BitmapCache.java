/*
 * Maps URLs to soft references of bitmaps inside a SizeLimitedMap. An entry can disappear when the
 * garbage collector clears it or when the map drops its least recently used entry. Every method
 * locks the map, because even get changes the map's access order.
 */
package com.belleria.war2victory.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class BitmapCache
{
  private final LinkedHashMap cache = new SizeLimitedMap(this);

  public final Bitmap getBitmap(String url)
  {
    synchronized (this.cache)
    {
      SoftReference reference = (SoftReference)this.cache.get(url);
      Bitmap bitmap = null;
      if (reference != null)
      {
        bitmap = (Bitmap)reference.get();
        // A cleared reference is removed so that the dead entry no longer counts toward the
        // 50-entry limit.
        if (bitmap == null)
        {
          this.cache.remove(url);
          bitmap = null;
        }
      }
      return bitmap;
    }
  }

  public final void putBitmap(String url, Bitmap bitmap)
  {
    synchronized (this.cache)
    {
      if (bitmap != null)
        this.cache.put(url, new SoftReference(bitmap));
      return;
    }
  }

  public final void removeBitmap(String url)
  {
    synchronized (this.cache)
    {
      if (this.cache.containsKey(url))
        this.cache.remove(url);
    }
  }
}
