/*
 * Response model for fetched orders; orderList is public, so it can be set directly or through
 * setOrderList.
 */
package com.seltavio.dto.rsp;

import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspModel;

import java.util.List;

/**
 * 类描述：获取订单返回包 orderList
 */
public class OrgGetOrdersRspDto implements BaseRspModel{

	public List<Order> orderList;
	
	public List<Order> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<Order> ordersList) {
		this.orderList = ordersList;
	}



}
