package com.belleria.war2victory.layout.view;

/**
 * Runnable that calls the seek bar's updateTaxation when run.
 */
final class TaxationUpdater implements Runnable
{
	final TaxationSeekBar seekBar;
	
	TaxationUpdater(TaxationSeekBar seekBar)
	{
		this.seekBar = seekBar;
	}
	
	@Override
	public final void run()
	{
		this.seekBar.updateTaxation();
	}
}
