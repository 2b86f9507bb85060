/*
 * Send-message response with no fields; it only implements BaseRspModel.
 */
package com.seltavio.dto.rsp;

import com.seltavio.dto.base.BaseRspModel;

/**
 * 类描述：商家发送信息给用户的返回包
 */
public class SendMsgToUserRspDto implements BaseRspModel {

	public SendMsgToUserRspDto() {

	}
}
