/*
 * Callback that is also a Dispatcher and is told the position of a selected item.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.game.common.Dispatcher;

public interface ItemSelectionListener extends Dispatcher
{

	void onItemSelected(int position);
}
