/*
 * Callback interface that receives a single new integer value.
 */
package com.belleria.war2victory.layout.view;

public interface OnValueChangedListener
{
	void onValueChanged(int value);
}
