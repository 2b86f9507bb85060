/*
 * Polls the server for the organisation's orders on a background thread and hands the latest list
 * to bound activities through PushBinder. A pass whose last order id is larger than any seen
 * replaces orders on the main thread, shows a notification unless it is the first non-empty pass,
 * and sends seller.orderReceiver. run is set in onCreate and cleared in onDestroy, and polling
 * begins only when startGetOrders is called.
 */
package com.seltavio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgGetOrdersRspDto;
import com.seltavio.seller.MainActivity;
import com.seltavio.session.OrgSession;
import com.seltavio.util.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

public class PushService extends Service {
	// 接受网络数据的线程
	private Thread thread;
	// 是否运行，用来控制线程的运行
	private volatile boolean run;
	// IBinder 内部类，用来返回数据给能活动
	private PushBinder iBinder;

	// 最后下一个Id
	private int lastOrder = -1;

	// 存储所有的订单列表
	private List<Order> orders = new ArrayList<Order>();

	// The main thread, where the adapter reads orders
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// 访问网络AppHttpAction
	private AppHttpReqAction httpReqAction;

	// 是不是第一次接受消息
	protected boolean firstGet;

	public IBinder onBind(Intent intent) {

		return getiBinder();
	}

	public PushBinder getiBinder() {

		if (iBinder == null) {
			iBinder = new PushBinder();
		}

		return iBinder;
	}

	public void onCreate() {
		// 改变标志运行线程
		run = true;

		super.onCreate();
	}

	// 获得数据
	public void getData() {
		httpReqAction = new AppHttpReqAction();
		thread = new Thread() {
			@Override
			public void run() {

				firstGet = true;

				while (run) {

					BaseRspDto<OrgGetOrdersRspDto> rspDto = httpReqAction
							.orgGetOrders(OrgSession.orgId,"1");

					// A null or failed response is skipped until the next sleep ends.
					if (rspDto != null && !rspDto.haveException()) {
						List<Order> orderlist = rspDto.getRspDto().getOrderList();
						if (orderlist != null && orderlist.size() > 0) {
							// The last order's id decides newness: with lastOrder 12, a list
							// ending in order id 15 is taken and 15 stored; one ending in 12
							// changes nothing.
							String temp = orderlist.get(orderlist.size() - 1)
									.getOrderId();
							int now = Integer.parseInt(temp);
							if (now > lastOrder) {
								lastOrder = now;

								// Replaced on the main thread, ahead of the broadcast below.
								mainHandler.post(new Runnable() {
									public void run() {
										orders.clear();
										orders.addAll(orderlist);
									}
								});
								
								if(!firstGet){
									NotificationUtil.showNotification("新消息提醒",
											getApplicationContext(),
											new Intent(getApplicationContext(),
													MainActivity.class),
											"新业务", "你有新业务");
								}

								PushService.this.sendBroadcast(new Intent(
										"seller.orderReceiver"));
							} 
							// Set after every non-empty list, so only the first such list is
							// silent.
							firstGet = false;
						}
					}

					try {
						sleep(OrgSession.ORG_GETORDER_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};

		thread.start();
	}

	// 定义一个内部类，提供访问对象
	public class PushBinder extends Binder {

		/**
		 * 开始拉取信息
		 */
		public void startGetOrders() {
			PushService.this.getData();
		}

		// 获取Orders
		public List<Order> getOrders() {

			return orders;
		}

		/**
		 * Interrupting the sleep makes the thread poll again at once instead of waiting out
		 * ORG_GETORDER_TIME.
		 */
		public void notifyThreadToGetData() {
			if (thread != null) {
				thread.interrupt();
			}
		}

	}

	public void onDestroy() {

		run = false;
		// The interrupt cuts the poll thread's sleep short, so it sees run and ends.
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
		Log.i("PushService", "Service is died!");

		super.onDestroy();

	}

}
