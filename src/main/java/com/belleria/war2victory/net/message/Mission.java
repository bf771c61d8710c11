package com.belleria.war2victory.net.message;

/**
 * One parsed mission; type decides which of reward, flag, target or bonus is filled. It also keeps
 * a reference to the response that parsed it.
 */
public final class Mission {

    public Mission(MissionMapResponse missionMapResponse) {
        super();
        this.missionMapResponse = missionMapResponse;
    }

    public int id;
    public int type;
    public byte flag;
    public Announcement condition;
    public PlayerList reward;
    public CityList target;
    public CityList bonus;

    final MissionMapResponse missionMapResponse;

}
