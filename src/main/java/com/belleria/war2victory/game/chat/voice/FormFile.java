package com.belleria.war2victory.game.chat.voice;

import java.io.InputStream;

/**
 * One file part of a multipart form upload: file name, its data, the form field name and the
 * content type.
 */
final class FormFile
{
	final String fileName;
	final InputStream data;
	final String fieldName;
	final String contentType;
	
	FormFile(String fileName, InputStream data, String fieldName, String contentType)
	{
		this.fileName = fileName;
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
