/*
 * Login response holding one id, kept in userId and reached through getOrgId and setOrgId.
 */
package com.seltavio.dto.rsp;

import com.seltavio.dto.base.BaseRspModel;

/**
 * 类描述：商家登陆返回包 orgId
 */
public class OrgLoginRspDto implements BaseRspModel{
	
	private String userId;

	public String getOrgId() {
		return userId;
	}

	public void setOrgId(String userId) {
		this.userId = userId;
	}

}
