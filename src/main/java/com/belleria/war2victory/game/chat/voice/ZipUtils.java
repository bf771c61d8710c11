/*
 * Extracts one file from a zip with ZipInputStream. Directory entries are skipped, the first
 * regular entry is streamed to the output file, and the method returns at once, ignoring any later
 * entries.
 */
package com.belleria.war2victory.game.chat.voice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the audio file held in a voice zip.
 */
final class ZipUtils
{
	/**
	 * Writes the first file entry of directory/zipName to directory/outName.
	 */
	static void unzip(String directory, String zipName, String outName) throws IOException
	{
		ZipInputStream in = new ZipInputStream(new FileInputStream(new File(directory, zipName)));
		
		try
		{
			ZipEntry entry;
			
			while ((entry = in.getNextEntry()) != null)
			{
				if (entry.isDirectory()) continue;
				
				OutputStream out = new FileOutputStream(new File(directory, outName));
				
				try
				{
					byte[] buffer = new byte[4096];
					int count;
					
					while ((count = in.read(buffer)) != -1)
					{
						out.write(buffer, 0, count);
					}
				}
				finally
				{
					out.close();
				}
				
				return;
			}
			
			// Reached only when the zip holds no regular file entry; the input stream is still
			// closed by the finally.
			throw new IOException("No file in " + zipName);
		}
		finally
		{
			in.close();
		}
	}
}
