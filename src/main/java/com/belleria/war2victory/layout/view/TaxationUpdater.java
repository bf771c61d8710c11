/*
 * A Runnable that asks the taxation seek bar to update its taxation state when run.
 */
package com.belleria.war2victory.layout.view;

final class TaxationUpdater implements Runnable
{
	final NewTaxationSeekBar seekBar;
	
	TaxationUpdater(NewTaxationSeekBar seekBar)
	{
		this.seekBar = seekBar;
	}
	
	@Override
	public final void run()
	{
		this.seekBar.updateTaxation();
	}
}
