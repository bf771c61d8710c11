package com.belleria.war2victory.game.state;

/**
 * A garrison order: the army id, how many to station and the kind flag, carried by MoveMessage
 * into request 8003.
 */
public final class Garrison {
	public int id;
	public int count;
	public String kind;
	
	public Garrison(final int id, final int count, final String kind) {
		this.id = id;
		this.count = count;
		this.kind = kind;
	}
}
