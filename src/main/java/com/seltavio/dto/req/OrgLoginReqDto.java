/*
 * Merchant login request: propsToUrlString writes orgAccount=...&orgPassword=..., with each value
 * passed through encode, so a null becomes the text null.
 */
package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：商家登陆请求包
 */
public class OrgLoginReqDto extends BaseReqDto {
	/** 订单商家账号 */
	private String orgAccount;
	/** 订单商家密码 */
	private String orgPassword;

	/**
	 * The OrgNama accessors read and write orgAccount.
	 */
	public String getOrgNama() {
		return orgAccount;
	}

	public void setOrgNama(String orgNama) {
		this.orgAccount = orgNama;
	}

	public String getOrgPassword() {
		return orgPassword;
	}

	public void setOrgPassword(String orgPassword) {
		this.orgPassword = orgPassword;
	}

	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		s.append("orgAccount=" + encode(orgAccount)).append("&orgPassword="
				+ encode(orgPassword));
		return s.toString();
	}

}
