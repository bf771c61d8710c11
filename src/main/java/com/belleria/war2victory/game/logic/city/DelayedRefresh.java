/*
 * A Runnable that CityBuildTask posts two seconds after a success. It shows the upgrade reply text
 * for kind 1 and the build reply text for any other kind.
 */
package com.belleria.war2victory.game.logic.city;

final class DelayedRefresh implements Runnable {
	final CityBuildTask owner;

	DelayedRefresh(final CityBuildTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CityBuildTask.showMessage(
				this.owner.context,
				(this.owner.kind != 1) ? this.owner.buildInfo
						.getText()
						: this.owner.upgradeInfo.getText());
	}
}
