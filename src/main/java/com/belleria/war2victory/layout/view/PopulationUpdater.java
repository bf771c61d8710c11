/*
 * A Runnable that redraws the progress bar from its progress and secondary progress values, which
 * it reads when it runs and not when it is queued.
 */
package com.belleria.war2victory.layout.view;

final class PopulationUpdater implements Runnable
{
	final PopulationProgressBar progressBar;
	
	PopulationUpdater(PopulationProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}
	
	@Override
	public final void run()
	{
		this.progressBar.updateBars(this.progressBar.progress, this.progressBar.secondaryProgress);
	}
}
