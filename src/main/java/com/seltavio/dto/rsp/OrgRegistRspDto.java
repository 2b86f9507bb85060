/*
 * Registration response with no fields; it only implements BaseRspModel.
 */
package com.seltavio.dto.rsp;

import com.seltavio.dto.base.BaseRspModel;

/**
 * 类描述：商家注册返回包
 */
public class OrgRegistRspDto implements BaseRspModel {

	public OrgRegistRspDto() {

	}
}
