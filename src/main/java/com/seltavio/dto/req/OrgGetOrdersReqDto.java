/*
 * Builds the query string that fetches an organisation's orders for one user id and one order
 * status.
 */
package com.seltavio.dto.req;

import com.seltavio.dto.base.BaseReqDto;

/**
 * 类描述：获取订单列表 请求参数构造
 */
public class OrgGetOrdersReqDto extends BaseReqDto {
	private String uid;
	private String orderStatus;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	@Override
	public String propsToUrlString() {
		StringBuffer s = new StringBuffer();
		// Gives uid=…&orderStatus=…, with each value passed through the inherited encode. The keys
		// stay fixed and in this order.
		s.append("uid=" + encode(uid)).append("&orderStatus=" + encode(orderStatus));
		return s.toString();
	}
}
