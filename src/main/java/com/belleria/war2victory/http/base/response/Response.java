/*
 * Mutable holder for a request's integer result code and string body; both keep their defaults,
 * zero and null, until set.
 */
package com.belleria.war2victory.http.base.response;

public final class Response {
	
	/** 结果代码。 */
	private int code;
	
	/** 结果字符串。 */
	private String body;

	public final int getCode() {
		return code;
	}

	public final void setCode(final int code) {
		this.code = code;
	}
	
	public final void setBody(final String body) {
		this.body = body;
	}
	
	public final String getBody() {
		return body;
	}
}
