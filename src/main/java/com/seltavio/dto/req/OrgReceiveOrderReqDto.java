/*
 * Builds the query string for taking an order: the user who takes it and the commId of its
 * session.
 */
package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：接单 请求参数构造
 */
public class OrgReceiveOrderReqDto extends BaseReqDto {
	private String userId;
	private String commId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCommId(String commId) {
		this.commId = commId;
	}

	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		// Produces userId=…&commId=…, with each value passed through the inherited encode, in this
		// fixed order.
		s.append("userId=" + encode(userId)).append("&commId=" + encode(commId));
		return s.toString();
	}
}
