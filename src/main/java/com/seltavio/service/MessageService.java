/*
 * Polls the server for the organisation's orders on a background thread, then fetches the message
 * list of every returned order, and serves both to bound activities through MessageBinder. In each
 * pass, when the last order's id has grown, the sorted order list is replaced on the main thread,
 * a notification is shown on any pass but the thread's first, and seller.sessionBroadCast is sent.
 * Messages are then fetched per order into a fresh table that replaces sessionsList only if every
 * fetch succeeded, followed by seller.messageBroadCast. The thread repeats after each sleep until
 * onDestroy clears run.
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
import com.seltavio.bean.ChatMessage;
import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgGetMessageRspDto;
import com.seltavio.dto.rsp.OrgGetOrdersRspDto;
import com.seltavio.seller.MainActivity;
import com.seltavio.session.OrgSession;
import com.seltavio.util.NotificationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class MessageService extends Service {
	/**
	 * Created on first bind and reused, so every client gets the same binder.
	 */
	private MessageBinder binder;
	private Thread thread;
	private String TAG = "MessageService";

	/**
	 * Cleared by onDestroy; each poll thread checks it before every pass.
	 */
	private volatile boolean run;

	/**
	 * Maps commId to its messages; the poll thread refills it while getMessages reads it from the
	 * main thread, and Hashtable methods are synchronized.
	 */
	private Hashtable<String, List<ChatMessage>> sessionsList = new Hashtable<String, List<ChatMessage>>();

	private AppHttpReqAction reqAction = new AppHttpReqAction();

	private List<Order> orders = new ArrayList<Order>();

	// The main thread, where the adapter reads orders
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Largest last-order id seen so far; -1 lets the first non-empty list pass the check.
	 */
	protected int orderLastId = -1;

	/**
	 * True from thread start until the first non-empty order list, so that list raises no
	 * notification.
	 */
	protected boolean firstGetOrder;

	@Override
	public IBinder onBind(Intent intent) {
		return getBinder();
	}

	private MessageBinder getBinder() {
		if (binder == null) {
			binder = new MessageBinder();
		}
		return binder;
	}

	public void onCreate() {
		super.onCreate();
	}

	public void getData() {

		Log.d(TAG, "===== getData()");
		// run is set before the thread starts so its first loop check passes.
		run = true;
		thread = new Thread() {

			private boolean haveError;

			@Override
			public void run() {
				Log.d(TAG, "===== getData() 002");
				

                firstGetOrder = true;
				
				while (run) {
					Log.d(TAG, "===== getData() 003");
					haveError = false;
					BaseRspDto<OrgGetOrdersRspDto> rBaseRspDto = reqAction
							.orgGetOrders(OrgSession.orgId, "2");
					Log.d(TAG, "===== OrgSession.orgId() :"+OrgSession.orgId);
					// A failed order request skips the pass after one sleep; run is checked again
					// at the loop head.
					if (rBaseRspDto.haveException()) {
						try {
							Thread.sleep(OrgSession.FLUSH_MESSAGE_TIME);
							continue;
						} catch (InterruptedException e) {
							e.printStackTrace();
							continue;
						}
					}
					Log.d(TAG, "===== getData() 004");
					List<Order> oList = rBaseRspDto.getRspDto().getOrderList();
					if (oList == null) {
						Log.d(TAG, "===== oList == null !!!");
					} else {
						Log.d(TAG, "===== oList.size() = " + oList.size());
					}
					if (oList != null && oList.size() > 0) {
						
						Log.d(TAG, "=====001 getData() , oList.size():"
								+ oList.size());
						
						// Only the last order's commId is compared. Example: with orderLastId 42,
						// a list ending in commId 57 replaces the orders and broadcasts; a later
						// list ending in 57 again only refreshes messages. A commId that is not a
						// decimal integer makes parseInt throw, which ends the thread.
						Order tOrder = oList.get(oList.size() - 1);
						int tId = Integer.parseInt(tOrder.getCommId());
						if (tId > orderLastId) {
							orderLastId = tId;
							replaceOrders(oList);
							if (!firstGetOrder) {
								NotificationUtil.showNotification("提示",
										getApplicationContext(), new Intent(
												getApplicationContext(),
												MainActivity.class), "新会话",
										"你有新会话");
							}

							MessageService.this.sendBroadcast(new Intent(
									"seller.sessionBroadCast"));
						}

						// Cleared after any non-empty list, whether or not the id grew.
						firstGetOrder = false;
						
						// Built apart from sessionsList so a failed pass leaves the last complete
						// table in place.
						Hashtable<String, List<ChatMessage>> hashtable = new Hashtable<String, List<ChatMessage>>();

						Log.d(TAG, "=====002 getData() ,oList.size():"
								+ oList.size());
						
						for (int i = 0; i < oList.size(); i++) {
							Order order = oList.get(i);

							BaseRspDto<OrgGetMessageRspDto> rspDto = reqAction
									.orgGetMessage(order.getCommId());
							Log.d(TAG, "===== order.getCommId():"
									+ order.getCommId());
							// One failed fetch discards the messages of the whole pass.
							if (rspDto.haveException()) {
								haveError = true;
								break;
							}

							List<ChatMessage> list = rspDto.getRspDto()
									.getMassageList();
							// A null message list is stored as empty, so getMessages gives null
							// only for a commId absent from the last table.
							if (list == null) {
								Log.d(TAG, "===== ChatMessage list is null !!!");
								list = new ArrayList<ChatMessage>();
							}
							Log.d(TAG, "===== ChatMessage list size :"
									+ list.size());
							hashtable.put(order.getCommId(), list);
						}

						Log.d(TAG, "=====003 getData() ,haveError:"
								+ haveError);

						if (!haveError) {
							// The table is refilled in place, so the binder keeps reading the same
							// map object.
							sessionsList.clear();
							sessionsList.putAll(hashtable);
							MessageService.this.sendBroadcast(new Intent(
									"seller.messageBroadCast"));
						}

					}

					try {
						// An interrupt ends this sleep early; the loop then checks run.
						Thread.sleep(OrgSession.FLUSH_MESSAGE_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

			}

		};
		thread.start();
	}

	
	/**
	 * Runs the same loop as getData, differing only in the second argument to orgGetOrders; both
	 * write the same fields, including thread, and send the same broadcasts.
	 */
	public void getSessonsData() {

		Log.d(TAG, "===== getData()");
		run = true;
		thread = new Thread() {

			private boolean haveError;

			@Override
			public void run() {
				Log.d(TAG, "===== getData() 002");
				

                firstGetOrder = true;
				
				while (run) {
					Log.d(TAG, "===== getData() 003");
					haveError = false;
					BaseRspDto<OrgGetOrdersRspDto> rBaseRspDto = reqAction
							.orgGetOrders(OrgSession.orgId, "1");
					Log.d(TAG, "===== OrgSession.orgId() :"+OrgSession.orgId);
					if (rBaseRspDto.haveException()) {
						try {
							Thread.sleep(OrgSession.FLUSH_MESSAGE_TIME);
							continue;
						} catch (InterruptedException e) {
							e.printStackTrace();
							continue;
						}
					}
					Log.d(TAG, "===== getData() 004");
					List<Order> oList = rBaseRspDto.getRspDto().getOrderList();
					if (oList == null) {
						Log.d(TAG, "===== oList == null !!!");
					} else {
						Log.d(TAG, "===== oList.size() = " + oList.size());
					}
					if (oList != null && oList.size() > 0) {
						
						Log.d(TAG, "=====001 getData() , oList.size():"
								+ oList.size());
						
						Order tOrder = oList.get(oList.size() - 1);
						int tId = Integer.parseInt(tOrder.getCommId());
						if (tId > orderLastId) {
							orderLastId = tId;
							replaceOrders(oList);
							if (!firstGetOrder) {
								NotificationUtil.showNotification("提示",
										getApplicationContext(), new Intent(
												getApplicationContext(),
												MainActivity.class), "新会话",
										"你有新会话");
							}

							MessageService.this.sendBroadcast(new Intent(
									"seller.sessionBroadCast"));
						}

						firstGetOrder = false;
						
						Hashtable<String, List<ChatMessage>> hashtable = new Hashtable<String, List<ChatMessage>>();

						Log.d(TAG, "=====002 getData() ,oList.size():"
								+ oList.size());
						
						for (int i = 0; i < oList.size(); i++) {
							Order order = oList.get(i);

							BaseRspDto<OrgGetMessageRspDto> rspDto = reqAction
									.orgGetMessage(order.getCommId());
							Log.d(TAG, "===== order.getCommId():"
									+ order.getCommId());
							if (rspDto.haveException()) {
								haveError = true;
								break;
							}

							List<ChatMessage> list = rspDto.getRspDto()
									.getMassageList();
							if (list == null) {
								Log.d(TAG, "===== ChatMessage list is null !!!");
								list = new ArrayList<ChatMessage>();
							}
							Log.d(TAG, "===== ChatMessage list size :"
									+ list.size());
							hashtable.put(order.getCommId(), list);
						}

						Log.d(TAG, "=====003 getData() ,haveError:"
								+ haveError);

						if (!haveError) {
							sessionsList.clear();
							sessionsList.putAll(hashtable);
							MessageService.this.sendBroadcast(new Intent(
									"seller.messageBroadCast"));
						}

					}

					try {
						Thread.sleep(OrgSession.FLUSH_MESSAGE_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

			}

		};
		thread.start();
	}

	/**
	 * Replaces orders, sorted, on the main thread where the adapter reads them. It is posted ahead
	 * of the poll's broadcast, so it runs before the receiver.
	 */
	private void replaceOrders(final List<Order> oList) {
		mainHandler.post(new Runnable() {
			public void run() {
				orders.clear();
				orders.addAll(oList);

				Comparator<Order> comparator = new Order.OrderComparator();
				Collections.sort(orders, comparator);
			}
		});
	}

	/**
	 * The last started thread is interrupted, so it stops without finishing its sleep; any earlier
	 * one stops after its current request or sleep.
	 */
	public void onDestroy() {
		super.onDestroy();
		run = false;
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
		Log.i("Message Service", "Service is died");
	}

	public class MessageBinder extends Binder {

		public List<ChatMessage> getMessages(String commId) {
			// Returns the list held for commId from the last successful pass, or null if that pass
			// had none.
			return sessionsList.get(commId);
		}

		public List<Order> getOrders() {
			// This is the live list the poll thread has the main thread clear and refill.
			return orders;
		}

		/**
		 * 开始检索信息
		 */
		public void startGetMessage() {
			// Each call starts another poll thread and points thread at it.
			getData();
		}

	}

}
