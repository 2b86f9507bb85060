/*
 * Response for taking an order, holding only a commId string with its getter and setter.
 */
package com.seltavio.dto.rsp;

import com.seltavio.dto.base.BaseRspModel;

/**
 * 类描述：志愿者领取订单返回信息
 */
public class OrgReceiveOrderRsqDto implements BaseRspModel{
	
	private String commId;

	public String getCommId() {
		return commId;
	}

	public void setCommId(String commId) {
		this.commId = commId;
	}

	

}
