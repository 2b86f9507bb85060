package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：获取会话消息 请求参数构造
 */
public class OrgGetMessageReqDto extends BaseReqDto {
	private String commId;
	public String getCommId() {
		return commId;
	}
	public void setCommId(String commId) {
		this.commId = commId;
	}
	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		// A null commId is written as "commId=null", because encode writes null as text.
		s.append("commId=" + encode(commId));
		return s.toString();
	}

}
