/*
 * Callback receiving the id of the reward entry whose button was clicked.
 */
package com.belleria.war2victory.game.ui.troop.holder;

/**
 * 获得奖励按钮的选项回调函数
 * 
 */
public interface OptionSelectedCallback {

	void onSelect(int entryId);
	
}
