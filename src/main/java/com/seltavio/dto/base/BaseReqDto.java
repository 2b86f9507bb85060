package com.seltavio.dto.base;

public abstract class BaseReqDto {
	public static final String ENCODING = "utf-8";
	
	/**
	 * Delegates to propsToUrlString, where each subclass builds its own key=value pairs joined by
	 * '&'.
	 */
	public String propsToUrl(){
		return propsToUrlString();
	}
	/**
	 * 请求类型固定用 utf-8 编码
	 * @return key1=value1&key2=values2...
	 */
	public abstract String propsToUrlString();
}
