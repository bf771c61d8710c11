/*
 * Callback that receives two int values in one call to onPair.
 */
package com.belleria.war2victory.game.ui.march;

public interface PairCallback {
   void onPair(int first, int second);
}
