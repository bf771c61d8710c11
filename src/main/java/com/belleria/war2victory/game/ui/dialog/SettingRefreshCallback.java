/*
 * Callback for the 1017 request sent by SettingDialog.refresh. Any reply, whatever its protocol or
 * state code, hides the loading overlay; the dialog itself is not touched.
 */
package com.belleria.war2victory.game.ui.dialog;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class SettingRefreshCallback implements ProtocolCallback
{
	final SettingDialog owner;

	SettingRefreshCallback(SettingDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onResult(ProtocolRequest result)
	{
		GameActivity.instance.hideLoadingOverlay();
	}
}
