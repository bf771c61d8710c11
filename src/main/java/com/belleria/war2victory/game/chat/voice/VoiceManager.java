/*
 * Plays voice messages from a message list, one at a time. play() stops a clip that is already
 * active, then plays a cached local copy if there is one. Otherwise it marks the item as
 * downloading and hands the url to DownloadTask on the thread pool, and PlayHandler later passes
 * the result to playLocal. The current item's kind field drives the list display: 0 idle, 1
 * playing, 2 downloading, and each change is followed by notifyDataSetChanged.
 */
package com.belleria.war2victory.game.chat.voice;

import android.os.Handler;
import android.text.TextUtils;

import com.belleria.war2victory.core.ThreadPool;
import com.belleria.war2victory.game.audio.AudioPlayer;
import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.message.MessageListAdapter;
import com.belleria.war2victory.util.SoundManager;

import java.io.File;

public final class VoiceManager
{
	// 当前播放的消息项目
	MessageItem current;
	
	private AudioPlayer player;
	private VoiceCache cache;
	MessageListAdapter adapter;
	
	public VoiceManager(MessageListAdapter messageListAdapter)
	{
		// VoiceConfig.voicePath is set by the VoiceRecorderView constructor, so a recorder view
		// must exist before this manager, or construction throws.
		if (TextUtils.isEmpty(VoiceConfig.voicePath))
		{
			throw new NullPointerException("ChatVoiceRecorder Not Initialized!");
		}
		else
		{
			cleanVoiceFiles();
			
			adapter = messageListAdapter;
			cache = new VoiceCache();
		}
	}
	
	/**
	 * 播放本地文件
	 * 
	 * @param path
	 *            路径
	 */
	boolean playLocal(String path)
	{
		if (null == player)
		{
			player = new AudioPlayer();
		}
		
		// The player is reset before each new source so that a player reused from an earlier clip
		// starts from a clean state.
		player.reset();
		
		try
		{
			// When setSource returns false the method returns before pausing music, and
			// current.kind is left unchanged.
			if (player.setSource(path) == false) return false;
			
			SoundManager.getInstance().pauseMusic();
			player.prepare();
			player.start();
			player.setCompletionListener(new PlayCompletionListener(this));
		}
		catch (Exception e)
		{
			// On any failure the player is dropped, and the next call creates a new one.
			SoundManager.getInstance().resumeMusic();
			player = null;
			return false;
		}
		
		// 设置并通知播放中
		current.kind = 1;
		adapter.notifyDataSetChanged();
		
		return true;
	}
	
	/**
	 * 停止播放录音
	 */
	public void stop()
	{
		// 停止播放
		if (player != null)
		{
			SoundManager.getInstance().resumeMusic();
			player.stop();
			player.reset();
			// 取消播放中的通知
			current.kind = 0;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 播放录音
	 * 
	 * @param item
	 *            要播放的消息项目
	 */
	public void play(final MessageItem item)
	{
		final String url = item.extra;
		
		// An item with kind 1 or 2 is active. Asking for the same url again stops it; a different
		// url only clears the old item's display, and the player is reset when the new clip plays.
		if (current != null && current.kind != 0)
		{
			// 本地任务或网络任务还在执行
			
			// 停止上一个播放项的通知
			current.kind = 0;
			adapter.notifyDataSetChanged();
			
			if (TextUtils.equals(current.extra, url))
			{
				// 停止播放当前项
				stop();
				
				return;
			}
		}
		
		current = item;
		
		// 查找已经下载的音频缓存
		String path = cache.getCachedPath(url);
		
		// If the cached file can no longer be played, execution falls through and downloads it
		// again.
		if (!TextUtils.isEmpty(path))
		{
			// 该音频已经有了，直接播放
			new StringBuilder("音频").append(path).append("已存在");
			
			if (playLocal(path)) return;
		}
		
		// 异步下载音频文件
		Handler m_Handler = new PlayHandler(this);
		
		// 设置并通知下载中
		current.kind = 2;
		adapter.notifyDataSetChanged();
		
		// 后台线程异步下载
		ThreadPool.getInstance().execute(new DownloadTask(this, url, m_Handler));
	}
	
	/**
	 * 删除语音文件夹下面残留的amr、zip和aac文件
	 */
	private static void cleanVoiceFiles()
	{
		try
		{
			File file = new File(VoiceConfig.voicePath + "/voice/");
			
			new StringBuilder("存在声音路径：").append(file.toString());
			
			String[] files = file.list();
			
			if (files != null)
			{
				new StringBuilder("存在音频文件：").append(files.length).append("个");
				
				for (String path : files)
				{
					// Matching uses contains, so any name with .amr, .zip or .aac anywhere in it
					// is deleted; all errors are ignored.
					boolean isAmr = path.contains(".amr");
					boolean isZip = path.contains(".zip");
					boolean isAac = path.contains(".aac");
					
					if (isAmr || isZip || isAac)
					{
						new File(VoiceConfig.voicePath + "/voice/" + path).delete();
					}
				}
			}
		}
		catch (Exception e)
		{}
	}
	
	/**
	 * 处理ios转化过来的音频文件，压缩包里面的文件名为aac
	 */
	static String convertIosAudio(String voiceDirectory, String voicePath)
	{
		// The archive name with .zip replaced by .aac (t_x.zip becomes t_x.aac) is passed to
		// ZipUtils.unzip and returned as the new file name. On failure it returns null and the zip
		// is left in place.
		final String voiceName = voicePath.replace(".zip", ".aac");
		
		try
		{
			new StringBuilder("处理IOS音频： 解压 ").append(voiceDirectory).append(voicePath).append(" 为 ").append(voiceDirectory).append(voiceName);
			ZipUtils.unzip(voiceDirectory, voicePath, voiceName);
			new File(voiceDirectory + voicePath).delete();
		}
		catch (Exception e)
		{
			return null;
		}
		
		return voiceName;
	}
	
	public void cacheVoice(final String url, final String path)
	{
		cache.putCachedPath(url, path);
	}
}
