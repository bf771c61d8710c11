/*
 * Packet carrying a long id whose type follows its state, which starts at 0.
 */
package com.belleria.war2victory.game.protocol.message;

public final class StateMessage25 implements Packet {

	public int state;

	public long id;

	{
		this.state = 0;
	}

	@Override
	public final int getType() {
		int i = 0;
		// State 0 gives 25, 1 gives 26, 2 gives 27; any other state, such as 5, leaves type 0.
		switch (this.state) {
			case 0: {
				i = 25;
				break;
			}
			case 1: {
				i = 26;
				break;
			}
			case 2: {
				i = 27;
				break;
			}
			default: {}
		}
		return i;
	}

}
