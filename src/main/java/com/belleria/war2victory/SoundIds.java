/*
 * Gathers the raw audio resource ids from the generated R class into static int constants, so
 * callers pick a sound or music track by a field here. Each field copies one R.raw entry, and
 * distinct fields point to distinct resources even when their names are alike.
 */
package com.belleria.war2victory;

import com.belleria.war2g.mi.R;

/**
 * Resource ids of type raw read by the code, one field per name.
 */
public final class SoundIds {
	public static final int ACTION = R.raw.action;
	public static final int ALERT = R.raw.alert;
	public static final int ATTACK = R.raw.attack;
	public static final int BUILD = R.raw.build;
	public static final int CANCEL = R.raw.cancel;
	public static final int CONFIRM = R.raw.confirm;
	/**
	 * The resource is named default_sound because default is a Java keyword and cannot be an R
	 * field name.
	 */
	public static final int DEFAULT = R.raw.default_sound;
	public static final int DEFEND = R.raw.defend;
	public static final int DEMOLISH = R.raw.demolish;
	public static final int ERROR = R.raw.error;
	public static final int HARVEST = R.raw.harvest;
	public static final int MENU = R.raw.menu;
	public static final int MOVE = R.raw.move;
	public static final int MUSIC_MAIN = R.raw.music_main;
	public static final int PROGRESS = R.raw.progress;
	public static final int RECRUIT = R.raw.recruit;
	public static final int REPAIR = R.raw.repair;
	public static final int RESEARCH = R.raw.research;
	public static final int SELECT = R.raw.select;
	public static final int SPEEDUP = R.raw.speedup;
	public static final int TAP = R.raw.tap;
	public static final int TRAIN = R.raw.train;
	public static final int UPGRADE = R.raw.upgrade;
	public static final int WARN = R.raw.warn;
	/**
	 * The camel-case fields below are separate resources from the upper-case ones above, for
	 * example actionSound is action_sound while ACTION is action.
	 */
	public static final int actionSound = R.raw.action_sound;
	public static final int clearSound = R.raw.clear_sound;
	public static final int mapMusic = R.raw.map_music;
	public static final int reward_popup = R.raw.reward_popup;
	public static final int worldMusic = R.raw.world_music;
}
