package com.belleria.war2victory.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Opens data files packed in the application's assets and closes every stream it opened in one
 * call.
 */
public final class AssetArchive
{
	private final AssetManager assets;
	private final ArrayList<DataInputStream> opened = new ArrayList<DataInputStream>();
	
	private AssetArchive(AssetManager assets)
	{
		this.assets = assets;
	}
	
	public static AssetArchive open(Context context)
	{
		return new AssetArchive(context.getAssets());
	}
	
	/**
	 * Returns null when the asset is missing.
	 */
	public DataInputStream openFile(String path)
	{
		try
		{
			DataInputStream input = new DataInputStream(new BufferedInputStream(assets.open(path)));
			opened.add(input);
			return input;
		}
		catch (IOException e)
		{
			return null;
		}
	}
	
	public void close()
	{
		for (DataInputStream input : opened)
		{
			try
			{
				input.close();
			}
			catch (IOException e)
			{}
		}
		
		opened.clear();
	}
}
