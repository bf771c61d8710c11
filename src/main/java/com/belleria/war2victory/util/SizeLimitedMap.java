/*
 * A LinkedHashMap kept in access order that drops its least recently used entry once a put takes
 * it past 50 entries, which caps BitmapCache at 50 URLs.
 */
package com.belleria.war2victory.util;

import java.util.LinkedHashMap;
import java.util.Map;

final class SizeLimitedMap extends LinkedHashMap
{
  SizeLimitedMap(BitmapCache owner)
  {
    super(10, 1.5F, true);
    this.owner = owner;
  }

  @Override
  protected final boolean removeEldestEntry(Map.Entry eldest)
  {
    return size() > 50;
  }

  final BitmapCache owner;
}
