package com.belleria.war2victory.service;

import android.os.Message;

/**
 * Downloads the update package on its own thread and tells UpdateHandler the outcome: what 0 when
 * the file arrived, what 1 when it failed.
 */
final class DownloadTask implements Runnable
{
	final UpdateService service;

	DownloadTask(final UpdateService service)
	{
		this.service = service;
	}

	@Override
	public final void run()
	{
		final Message msg = service.handler.obtainMessage();
		try {
			final long size = service.downloadFile(service.downloadUrl, service.apkFile);
			msg.what = size > 0 ? 0 : 1;
		}
		catch (Exception e) {
			msg.what = 1;
		}
		service.handler.sendMessage(msg);
	}
}
