/*
 * Tracks six city resources, indexed 0 to 5, from the protocol 2026 city detail and the 2018 slot
 * bonuses. refresh copies the stock values and recomputes each rate through computeIncome.
 * getInstance builds the singleton and subscribes it to RESOURCE_TICK; after that, each update
 * adds a fraction of a type's base value to a float buffer and moves whole units into the stock.
 * getStock, getCapacity and getBase map a type index to the matching field and return 0 outside 0
 * to 5.
 */
package com.belleria.war2victory.game.state;

import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.protocol.city.UnitSlot;
import com.belleria.war2victory.protocol.city.UnitSlotsPacket;

import java.util.Observable;
import java.util.Observer;

public final class ResourceManager implements Observer {
	private static ResourceManager instance;
	/**
	 * Fractional growth per type, carried between ticks until it exceeds 1.
	 */
	private final float[] buffer = new float[6];
	public long stockA;
	public long stockB;
	public long stockC;
	public long stockD;
	public long stockE;
	public long stockF;
	public long primaryRate;
	public long secondaryRate;
	public long tertiaryRate;
	public long quaternaryRate;
	public long quinaryRate;
	public long senaryRate;
	private CityDetailResponse myCity;
	public long stockLimit;
	private UnitSlotsPacket cityLevelMap;
	
	private ResourceManager() {
		this.myCity = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);
		this.cityLevelMap = (UnitSlotsPacket) NetworkManager.getInstance().createRequest(2018);
		// Mirrors myCity.wood; refresh sets it again.
		this.stockLimit = this.myCity.wood;
		
		this.refresh();
	}
	
	/**
	 * Registration happens only after the first construction, so the constructor's refresh has
	 * already run before any tick arrives.
	 */
	public static ResourceManager getInstance() {
		if (ResourceManager.instance == null) {
			ResourceManager.instance = new ResourceManager();
			TickScheduler.getInstance().registerObserver(StateCodes.RESOURCE_TICK, ResourceManager.instance);
		}
		return ResourceManager.instance;
	}
	
	public final long computeIncome(final int type) {
		long result = 0;
		int bonusFactor = 0;
		
		// A running buff entry 2 adds 25 percent of the base for types 0 to 3 and a quarter of
		// morale for type 4.
		final CountdownEntry countdownEntry = BuffManager.getInstance().getEntry(2);
		if (countdownEntry.isRunning()) {
			bonusFactor = 25;
		}
		
		int baseValue = 0;
		UnitSlot resourceBonus = null;
		
		switch (type) {
			case 0:
				baseValue = myCity.food;
				resourceBonus = this.cityLevelMap.firstSlot;
				break;
			case 1:
				baseValue = myCity.iron;
				resourceBonus = this.cityLevelMap.secondSlot;
				break;
			case 2:
				baseValue = myCity.speed;
				resourceBonus = this.cityLevelMap.thirdSlot;
				break;
			case 3:
				baseValue = myCity.defense;
				resourceBonus = this.cityLevelMap.fourthSlot;
				break;
			case 4:
				if (countdownEntry.isRunning()) {
					// Integer division: morale 10 adds 2.
					return myCity.mines + myCity.morale / 4;
				}
				return myCity.mines;
			case 5:
				return myCity.tax;
		}
		
		// A missing bonus block is treated as a default UnitSlot.
		if (resourceBonus == null) {
			resourceBonus = new UnitSlot();
		}
		
		// Example with base 200, attack 10, defense 5, speed 0, count 30 and the buff on: amount =
		// 20 + 200 + 10 + 0 = 230, and result = 30 + 230 + 50 = 310, plus myCity.wood for type 0.
		// Each percentage is truncated separately by integer division.
		int amount = resourceBonus.attack * baseValue / 100 + baseValue + resourceBonus.defense * baseValue / 100 + resourceBonus.speed * baseValue / 100;
		result = resourceBonus.count + amount + (baseValue * bonusFactor / 100);
		if (type == 0) {
			result += myCity.wood;
		}
		
		return result;
	}
	
	public final ResourceDetail getDetail(final int type) {
		// Reads the 2018 packet again rather than the copy kept in cityLevelMap.
		final UnitSlotsPacket levelMapResponse = (UnitSlotsPacket) NetworkManager.getInstance().createRequest(2018);
		
		final ResourceDetail resourceDetailInfo = new ResourceDetail();
		UnitSlot resourceBonus = null;
		// getBase feeds every percentage; types 4 and 5 get no slot from the packet and fall back
		// to a new UnitSlot.
		final long value = this.getBase(type);
		
		switch (type) {
			case 0:
				resourceBonus = levelMapResponse.firstSlot;
				break;
			case 1:
				resourceBonus = levelMapResponse.secondSlot;
				break;
			case 2:
				resourceBonus = levelMapResponse.thirdSlot;
				break;
			case 3:
				resourceBonus = levelMapResponse.fourthSlot;
				break;
		}
		
		if (resourceBonus == null) {
			resourceBonus = new UnitSlot();
		}
		resourceDetailInfo.flatBonus = resourceBonus.count;
		resourceDetailInfo.primaryAmount = resourceBonus.attack * value / 100;
		resourceDetailInfo.primaryPercent = resourceBonus.attack;
		resourceDetailInfo.secondaryAmount = resourceBonus.defense * value / 100;
		resourceDetailInfo.secondaryPercent = resourceBonus.defense;
		resourceDetailInfo.tertiaryAmount = resourceBonus.speed * value / 100;
		resourceDetailInfo.tertiaryPercent = resourceBonus.speed;
		
		final CountdownEntry countdownEntry = BuffManager.getInstance().getEntry(2);
		if (countdownEntry.isRunning()) {
			// Same 25 percent share as computeIncome: a base of 200 gives 50.
			resourceDetailInfo.vipAmount = value / 4;
			resourceDetailInfo.vipPercent = 25;
		} else {
			resourceDetailInfo.vipAmount = 0;
			resourceDetailInfo.vipPercent = 0;
		}
		
		return resourceDetailInfo;
	}
	
	public final void refresh() {
		this.myCity = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);
		// Each stock is set before its rate; the rates read the just-reassigned myCity, not the
		// stocks.
		this.stockA = this.myCity.cityId;
		this.primaryRate = this.computeIncome(0);
		this.stockLimit = this.myCity.wood;
		this.stockB = this.myCity.gold;
		this.secondaryRate = this.computeIncome(1);
		this.stockC = this.myCity.extraTime;
		this.tertiaryRate = this.computeIncome(2);
		this.stockD = this.myCity.lastUpdate;
		this.quaternaryRate = this.computeIncome(3);
		this.stockE = this.myCity.horses;
		this.quinaryRate = this.computeIncome(4);
		this.stockF = this.myCity.loyalty;
		this.senaryRate = this.computeIncome(5);
	}
	
	public final long getStock(final int type) {
		long result = 0;
		switch (type) {
			case 0: result = this.stockA; break;
			case 1: result = this.stockB; break;
			case 2: result = this.stockC; break;
			case 3: result = this.stockD; break;
			case 4: result = this.stockE; break;
			case 5: result = this.stockF; break;
		}
		return result;
	}
	
	public final long getCapacity(final int type) {
		long result = 0L;
		switch (type) {
			case 0: result = this.myCity.level; break;
			case 1: result = this.myCity.stone; break;
			case 2: result = this.myCity.attack; break;
			case 3: result = this.myCity.armyCount; break;
			case 4: result = this.myCity.workers; break;
			case 5: result = this.myCity.craft; break;
		}
		return result;
	}
	
	public final long getBase(final int type) {
		long result = 0;
		switch (type) {
			case 0: result = this.myCity.food; break;
			case 1: result = this.myCity.iron; break;
			case 2: result = this.myCity.speed; break;
			case 3: result = this.myCity.defense; break;
			case 4: result = this.myCity.morale; break;
			case 5: result = this.myCity.tax; break;
		}
		return result;
	}
	
	@Override
	public final void update(final Observable observable, final Object arg) {
		for (int type = 0; type < 6; type++) {
			// A type grows only while its stock is at or below its capacity and its computed
			// income is positive. Each tick adds base/3600 to the buffer. With base 1800, that is
			// 0.5 per tick: the third tick brings the buffer to 1.5, adds 1 to the stock and
			// restarts the buffer at 0.
			if (this.getStock(type) <= this.getCapacity(type) && this.computeIncome(type) > 0) {
				this.buffer[type] += this.getBase(type) / 3600.0f;
				if (this.buffer[type] > 1.0f) {
					switch (type) {
						case 0: this.stockA = (long) this.buffer[type] + this.getStock(type); break;
						case 1: this.stockB = (long) this.buffer[type] + this.getStock(type); break;
						case 2: this.stockC = (long) this.buffer[type] + this.getStock(type); break;
						case 3: this.stockD = (long) this.buffer[type] + this.getStock(type); break;
						case 4: this.stockE = (long) this.buffer[type] + this.getStock(type); break;
						case 5: this.stockF = (long) this.buffer[type] + this.getStock(type); break;
					}
					this.buffer[type] = 0.0f;
				}
			}
		}
	}
}
