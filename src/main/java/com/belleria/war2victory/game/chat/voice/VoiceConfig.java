/*
 * Shared static settings: seven volume icons indexed by amplitude level, and the base folder that
 * VoiceRecorderView sets and every voice file path is built on.
 */
package com.belleria.war2victory.game.chat.voice;

import com.belleria.war2victory.DrawableIds;

public final class VoiceConfig
{
	public static final int[] amplitudeIcons = new int[]
	{ DrawableIds.voiceVolume0, DrawableIds.voiceVolume1, DrawableIds.voiceVolume2, DrawableIds.voiceVolume3, DrawableIds.voiceVolume4, DrawableIds.voiceVolume5, DrawableIds.voiceVolume6 };
	
	public static String voicePath;
}
