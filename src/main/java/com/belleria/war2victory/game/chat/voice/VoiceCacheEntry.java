package com.belleria.war2victory.game.chat.voice;

/**
 * One VoiceCache record: a voice url and the local file it was saved to.
 */
final class VoiceCacheEntry
{
	String url;
	String path;
}
