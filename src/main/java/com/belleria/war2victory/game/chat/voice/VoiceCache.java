/*
 * Keeps up to five pairs of url and local path in insertion order; adding a sixth first deletes
 * the oldest entry and its file on disk.
 */
package com.belleria.war2victory.game.chat.voice;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public final class VoiceCache
{
	private final static int CACHE_SIZE = 5;
	private ArrayList<VoiceCacheEntry> entries;
	private int size = 0;
	
	public VoiceCache()
	{
		this.entries = new ArrayList<VoiceCacheEntry>();
	}
	
	public String getCachedPath(final String url)
	{
		// A null or empty url never matches and returns null; otherwise the earliest matching
		// entry's path wins.
		if (!TextUtils.isEmpty(url))
		{
			for (int i = 0; i < size; i++)
			{
				final VoiceCacheEntry entry = entries.get(i);
				
				if (url.equals(entry.url)) return entry.path;
			}
		}
		
		return null;
	}
	
	public void putCachedPath(final String url, final String path)
	{
		// Urls are not checked for duplicates, so the same url can fill several slots and count
		// toward the limit of five.
		if (size >= CACHE_SIZE)
		{
			// 因缓存已达到最大容量要删除最老的一个缓存记录及文件
			final VoiceCacheEntry oldEntry = entries.get(0);
			new File(oldEntry.path).delete();
			entries.remove(0);
			size--;
		}
		
		// 添加新的路径记录
		final VoiceCacheEntry entry = new VoiceCacheEntry();
		entry.url = url;
		entry.path = path;
		entries.add(entry);
		size++;
	}
}
