/*
 * Holds the four resource values of one status reply, with a link back to the protocol object that
 * owns it.
 */
package com.belleria.war2victory.net.city;

/**
 * CityStatusProtocol返回的状态数据
 * 
 * 
 */
public final class CityStatus {
	final CityStatusProtocol owner;

	public CityStatus(CityStatusProtocol owner) {
		super();
		this.owner = owner;
	}

	public int food;

	public int wood;

	public int stone;

	public int gold;
}
