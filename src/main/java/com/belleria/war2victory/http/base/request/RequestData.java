package com.belleria.war2victory.http.base.request;

import java.util.ArrayList;

/**
 * 请求数据集合。
 */
public abstract class RequestData {
	
	/** 请求 URL */
	public abstract String getUrl();
	
	/** 请求所需的 items 数据 */
	public abstract ArrayList getItems();
}
