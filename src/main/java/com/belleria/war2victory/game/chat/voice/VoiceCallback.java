/*
 * VoiceRecorderView calls onStart when it shows a hint, onStop once capture starts, and onError
 * after a recording long enough to keep.
 */
package com.belleria.war2victory.game.chat.voice;

public interface VoiceCallback
{
	void onStart();
	void onStop();
	void onError();
}
