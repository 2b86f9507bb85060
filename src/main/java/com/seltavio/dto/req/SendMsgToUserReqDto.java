/*
 * Builds the query string for a shop sending one chat message to a customer within a session.
 */
package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：商家发送信息给用户 请求参数构造
 */
public class SendMsgToUserReqDto extends BaseReqDto {
	private String uid;
	private String commId;
	private String communication;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCommId(String commId) {
		this.commId = commId;
	}

	public void setCommunication(String communication) {
		this.communication = communication;
	}

	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		// Gives uid=…&commId=…&communication=…, with the message text in communication and each
		// value passed through the inherited encode.
		s.append("uid=" + encode(uid)).append("&commId=" + encode(commId)).append("&communication=" + encode(communication));
		return s.toString();
	}
}
