package com.seltavio.dto.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class BaseReqDto {
	public static final String ENCODING = "utf-8";
	
	/**
	 * Delegates to propsToUrlString, where each subclass builds its own key=value pairs joined by
	 * '&', each value passed through encode.
	 */
	public String propsToUrl(){
		return propsToUrlString();
	}
	/**
	 * 请求类型固定用 utf-8 编码
	 * @return key1=value1&key2=values2...
	 */
	public abstract String propsToUrlString();

	/**
	 * The value URL-encoded in ENCODING, so that an '&' or '=' in it is not taken for a separator;
	 * null is written as "null".
	 */
	protected static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
