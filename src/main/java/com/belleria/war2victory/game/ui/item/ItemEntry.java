/*
 * Plain data holder for one item's display fields and enabled flag.
 */
package com.belleria.war2victory.game.ui.item;

public final class ItemEntry
{
  public boolean enabled;
  public String title;
  public int price;
  public int count;
  public String description;
}
