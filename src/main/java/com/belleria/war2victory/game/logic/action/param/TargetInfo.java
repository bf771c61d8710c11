package com.belleria.war2victory.game.logic.action.param;

/**
 * Id and name of the target a NamedActionDialog confirms; RewardTask sends them with 14032 and
 * 5015.
 */
public final class TargetInfo {

    public long id;

    public String name;
}
