/*
 * Holds one order as the server sends it and carries it between screens as a Parcelable. A parcel
 * has no keys, so writeToParcel and CREATOR must handle the five strings in the same order.
 * OrderComparator sorts orders with the newest session first, by commId.
 */
package com.seltavio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/*
 * 订单bean，字段名即服务器返回的 json 键名
 */
public class Order implements Parcelable {

	/**
	 * There are no setters. Values come only from JSON parsing or from a parcel, and any key the
	 * server leaves out stays null.
	 */
	private String commId;
	private String orderId;
	private String orderUser;
	private String orderMessage;
	private String orderTime;

	public Order() {
	}

	public String getCommId() {
		return commId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderUser() {
		return orderUser;
	}

	public String getOrderMessage() {
		return orderMessage;
	}

	public String getOrderTime() {
		return orderTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the parcel layout, and createFromParcel reads the fields back in
		// this exact sequence.
		dest.writeString(commId);
		dest.writeString(orderId);
		dest.writeString(orderUser);
		dest.writeString(orderMessage);
		dest.writeString(orderTime);
	}

	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			Order order = new Order();
			order.commId = source.readString();
			order.orderId = source.readString();
			order.orderUser = source.readString();
			order.orderMessage = source.readString();
			order.orderTime = source.readString();
			return order;
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};

	/**
	 * 按会话 commId 倒序，最新的会话在前
	 */
	public static class OrderComparator implements Comparator<Order> {
		@Override
		public int compare(Order lhs, Order rhs) {
			// The arguments are swapped to sort in descending order. For commIds 2 and 3,
			// compare(order2, order3) is Long.compare(3, 2) = 1, so commId 3 comes first. A null
			// or non-numeric commId makes parseLong throw NumberFormatException.
			return Long.compare(Long.parseLong(rhs.getCommId()), Long.parseLong(lhs.getCommId()));
		}
	}
}
