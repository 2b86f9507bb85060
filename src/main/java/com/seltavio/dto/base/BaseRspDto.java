/*
 * Wraps a parsed server reply: the numeric result code, an optional error text and the typed model
 * for that request.
 */
package com.seltavio.dto.base;

/**
 * 类描述：响应包装，result 为 1 且解析出模型时为成功，否则带错误信息
 */
public class BaseRspDto<T extends BaseRspModel> {
	private int result;
	private String errorMsg;
	private T rspDto;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public T getRspDto() {
		return rspDto;
	}

	public void setRspDto(T rspDto) {
		this.rspDto = rspDto;
	}

	/**
	 * 请求失败、服务器返回 errorMsg 或 result 不为 1 时都算异常
	 */
	public boolean haveException() {
		// Only result and rspDto are read here. A reply counts as failed unless result is exactly
		// 1 and a model was set.
		return result != 1 || rspDto == null;
	}
}
