/*
 * Interface for any source that returns a list of items on demand.
 */
package com.belleria.war2victory.game.logic.members;

import java.util.List;

public abstract interface ItemSource
{
  public abstract List getItems();
}
