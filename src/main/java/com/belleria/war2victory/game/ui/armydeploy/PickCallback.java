/*
 * PickerItemClickListener calls this with the officer of the tapped picker row.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

public interface PickCallback {
    public void onSelected(OfficerInfo selected);
}
