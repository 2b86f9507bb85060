/*
 * Collects a shop's registration application (address, description, name, phone) and turns it into
 * a query string.
 */
package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：商家注册申请 请求参数构造
 */
public class OrgRegistReqDto extends BaseReqDto {
	private String orgAddress;
	private String orgInfo;
	private String orgName;
	private String orgTel;

	public void setOrgAddress(String orgAddress) {
		this.orgAddress = orgAddress;
	}

	public void setOrgInfo(String orgInfo) {
		this.orgInfo = orgInfo;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setOrgTel(String orgTel) {
		this.orgTel = orgTel;
	}

	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		// Emits the four pairs in the fixed order orgAddress, orgInfo, orgName, orgTel, joined by
		// '&', with each value passed through encode. The server reads them by key, as
		// RegistActivityTest checks.
		s.append("orgAddress=" + encode(orgAddress)).append("&orgInfo=" + encode(orgInfo)).append("&orgName=" + encode(orgName)).append("&orgTel=" + encode(orgTel));
		return s.toString();
	}
}
