/*
 * Main seller screen with three tabs: all demands, ongoing sessions and more. onCreate builds the
 * tabs, binds views and listeners, registers two broadcast receivers, then starts and binds
 * PushService and MessageService. Each connection callback stores its binder and posts a code
 * through doHandleEmpty. doHandle matches that code to build an adapter over the binder's order
 * list and start its fetching. The receivers refresh those adapters and the empty-list hints on
 * each broadcast, and onDestroy unbinds and stops both services and unregisters the receivers.
 */
package com.seltavio.seller;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.activity.base.ExitAppService;
import com.seltavio.adapter.DemandAdapter;
import com.seltavio.adapter.SessionAdapter;
import com.seltavio.bean.Order;
import com.seltavio.service.MessageService;
import com.seltavio.service.PushService;

import java.util.List;

public class MainActivity extends AppBaseActivity implements ExitAppService {

	private String TAG = "MainActivity";

	/**
	 * The two connection codes must differ, because doHandle chooses which adapter to fill by
	 * msg.what alone.
	 */
	private final int PUSH_SERVICE_CONN = 1;

	private final int MSG_SERVICE_CONN = 2;

	/** 主标签页 */
	private TabHost mainTabHost;

	private LayoutInflater mInflater;

	/** 所有需求标题栏文字 */
	private TextView tvDemand;

	/** 进行中的业务标题栏文字 */
	private TextView tvBusiness;

	/** 更多标题栏文字 */
	private TextView tvMore;

	/** 标题栏文字 */
	private TextView tvTitle;

	/** 需求清单 */
	private ListView lvDemends;

	/** 会话清单 */
	private ListView lvSession;

	/** 更多-版本和使用帮助 */
	private Button btnAbout;

	/** 更多-退出登录 */
	private Button btnExit;

	/** 标题栏按钮 */
	private Button btnTopRigth;

	/** 所有需求页面，内容为空时，显示文字提示 */
	private TextView tvNoDemand;

	/** 进行中的业务，内容为空时，显示文字提示 */
	private TextView tvNoSession;

	/**
	 * Neither receiver reassigns these lists; they only call notifyDataSetChanged, so new rows
	 * show only when the list object the adapter was given is itself changed.
	 */
	private List<Order> newOrders; // 推送服务中的新的订单(活跃的订单)
	private List<Order> sessionOrders; // 消息服务中的会话的订单(处于会话状态的订单)

	private PushService.PushBinder pushBinder;// 推送服务binder
	private MessageService.MessageBinder messageBinder;// 消息服务binder

	private DemandAdapter demandAdapter; // 需求的adapter
	private SessionAdapter sessionAdapter; // 会话的adapter

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Log.d(TAG, "===== onCreate()");
		// mInflater must be set before initMainTabHost, which inflates the three tab indicators
		// with it.
		mInflater = LayoutInflater.from(this);

		initMainTabHost();

		// findView and register come after initMainTabHost, because register attaches listeners to
		// mainTabHost and to the buttons that findView assigns.
		findView();
		register();

		// 注册广播
		registerReceiver(orderReceiver, new IntentFilter(
				"seller.orderReceiver"));
		// Both receivers are registered before either service is bound, so a broadcast can arrive
		// before the lists exist; each onReceive returns early in that case.
		registerReceiver(sessionReceiver, new IntentFilter(
				"seller.sessionBroadCast"));

		// 绑定推送服务
		Intent intentPush = new Intent(this, PushService.class);
		// startService keeps each service running after unbinding; a service that is only bound
		// with BIND_AUTO_CREATE would be destroyed once its last client unbinds. onDestroy stops
		// both.
		startService(intentPush);
		bindService(intentPush, pushConnection, Context.BIND_AUTO_CREATE);

		// 绑定消息服务
		Intent intentMsg = new Intent(getApplicationContext(),
				MessageService.class);
		startService(intentMsg);
		bindService(intentMsg, messageConnection, Context.BIND_AUTO_CREATE);

	}

	/**
	 * 初始化TabHost
	 */
	private void initMainTabHost() {

		mainTabHost = (TabHost) findViewById(R.id.main_tabhost);
		// setup() is needed before addTab when the TabHost is found by id rather than provided by
		// a TabActivity.
		mainTabHost.setup();

		View demandsTabView = mInflater.inflate(R.layout.tab_demands,
				null);
		View sessionsTabView = mInflater.inflate(R.layout.tab_sessions,
				null);
		View moreTabView = mInflater.inflate(R.layout.tab_more,
				null);

		// These indicator text views are kept so that onTabChanged can colour the selected tab
		// orange and the others black.
		tvBusiness = (TextView) sessionsTabView
				.findViewById(R.id.main_tv_business);
		tvDemand = (TextView) demandsTabView.findViewById(R.id.main_tv_demands);
		tvMore = (TextView) moreTabView.findViewById(R.id.main_tv_more);

		// The tags demands, sessions and more must match the strings compared in onTabChanged and
		// in the title button's click handler.
		TabHost.TabSpec specDemand = mainTabHost.newTabSpec("demands")
				.setContent(R.id.tab1).setIndicator(demandsTabView);

		TabHost.TabSpec specSession = mainTabHost.newTabSpec("sessions")
				.setContent(R.id.tab2).setIndicator(sessionsTabView);

		TabHost.TabSpec specMore = mainTabHost.newTabSpec("more").setContent(R.id.tab3)
				.setIndicator(moreTabView);

		mainTabHost.addTab(specDemand);
		mainTabHost.addTab(specSession);
		mainTabHost.addTab(specMore);

	}

	/**
	 * 找到对应控件
	 */
	private void findView() {

		tvTitle = (TextView) findViewById(R.id.inc_navigation_tv_title);

		lvDemends = (ListView) findViewById(R.id.main_demand_list);
		lvSession = (ListView) findViewById(R.id.session_sessions_list);
		tvNoDemand = (TextView) findViewById(R.id.main_tv_no_damend);
		tvNoSession = (TextView) findViewById(R.id.session_tv_no_damend);
		// Empty-list hints start visible. In this class, only the receivers change them.
		tvNoDemand.setVisibility(View.VISIBLE);
		tvNoSession.setVisibility(View.VISIBLE);

		btnTopRigth = (Button) findViewById(R.id.inc_navigation_btn_submit);
		// These settings match the demands branch of onTabChanged. The listener is attached in
		// register after the tabs are added, so it does not run for the initial tab.
		btnTopRigth.setVisibility(View.VISIBLE);
		btnTopRigth.setText("刷新");

		btnAbout = (Button) findViewById(R.id.main_more_btn_about);
		btnExit = (Button) findViewById(R.id.main_btn_exit);

	}

	/**
	 * 填充所有需求适配器
	 */
	private void fillDemandAdapter() {

		// Runs only from doHandle after pushConnection has set pushBinder; the adapter is attached
		// before startGetOrders is called.
		newOrders = pushBinder.getOrders(); // 推送服务中的新的订单(活跃的订单)
		demandAdapter = new DemandAdapter(this, newOrders);
		lvDemends.setAdapter(demandAdapter);
		pushBinder.startGetOrders();

	}

	/**
	 * 填充进行中的业务适配器(会话)
	 */
	private void fillSessionAdapter() {

		// Same pattern as fillDemandAdapter, reached after messageConnection has set
		// messageBinder.
		sessionOrders = messageBinder.getOrders();
		sessionAdapter = new SessionAdapter(this, sessionOrders);
		lvSession.setAdapter(sessionAdapter);
		messageBinder.startGetMessage();

	}

	/**
	 * 注册监听
	 */
	private void register() {
		// 标签页切换事件
		mainTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				int orange = MainActivity.this.getResources().getColor(
						R.color.orange);
				int black = MainActivity.this.getResources().getColor(
						R.color.black);

				if (tabId.equals("demands")) {
					btnTopRigth.setVisibility(View.VISIBLE);
					btnTopRigth.setText("刷新");
					tvTitle.setText("所有需求");
					tvDemand.setTextColor(orange);
					tvMore.setTextColor(black);
					tvBusiness.setTextColor(black);
				} else if (tabId.equals("sessions")) {
					btnTopRigth.setVisibility(View.INVISIBLE);
					tvTitle.setText("进行中的业务");
					tvBusiness.setTextColor(orange);
					tvDemand.setTextColor(black);
					tvMore.setTextColor(black);
				} else if (tabId.equals("more")) {
					btnTopRigth.setVisibility(View.VISIBLE);
					btnTopRigth.setText("注销");
					tvTitle.setText("更多");
					tvMore.setTextColor(orange);
					tvBusiness.setTextColor(black);
					tvDemand.setTextColor(black);

				}
			}
		});

		// 退出程序
		btnExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.this.exitApp();
			}
		});

		// 标题栏按钮：更多页上是注销(同退出登录)，需求页上是刷新(立即拉取订单)
		btnTopRigth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the more tab, the button reads 注销 and exits like btnExit. On the demands tab,
				// it asks the push service for data, guarded against clicks before the service
				// binds. On the sessions tab, the button is INVISIBLE and receives no clicks.
				if ("more".equals(mainTabHost.getCurrentTabTag())) {
					MainActivity.this.exitApp();
				} else if (pushBinder != null) {
					pushBinder.notifyThreadToGetData();
				}
			}
		});

		// 帮助
		btnAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, AboutActivity.class);
				MainActivity.this.startActivityUndoFinish(i);
			}
		});

	}

	/**
	 * A non-static inner class, so onReceive can reach the activity's list, adapter and hint view.
	 */
	public class OrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// newOrders and demandAdapter are set only once the push service has bound; a broadcast
			// before then has nothing to refresh. An empty list shows the hint again.
			if (newOrders == null) {
				return;
			}
			if (newOrders.size() > 0) {
				tvNoDemand.setVisibility(View.GONE);
			} else {
				tvNoDemand.setVisibility(View.VISIBLE);
			}
			demandAdapter.notifyDataSetChanged();
		}
	}

	public class SessionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// sessionOrders and sessionAdapter are set only once the message service has bound; a
			// broadcast before then has nothing to refresh. An empty list shows the hint again.
			if (sessionOrders == null) {
				return;
			}
			if (sessionOrders.size() > 0) {
				tvNoSession.setVisibility(View.GONE);
			} else {
				tvNoSession.setVisibility(View.VISIBLE);
			}
			sessionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Created as field initializers, so both exist before onCreate registers them.
	 */
	private OrderReceiver orderReceiver = new OrderReceiver();
	private SessionReceiver sessionReceiver = new SessionReceiver();

	/**
	 * 与MessageService的连接
	 */
	private ServiceConnection messageConnection = new ServiceConnection() {

		// Nothing is cleared on disconnect; messageBinder keeps its last value, and pushConnection
		// does the same for pushBinder.
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast only works when the service returns its MessageBinder in the same process.
			messageBinder = (MessageService.MessageBinder) service;

			// Filling the adapter is handed to doHandle through the MSG_SERVICE_CONN code rather
			// than done here.
			doHandleEmpty(MSG_SERVICE_CONN);

			Log.d(TAG, "===== ServiceConnection() , messageConnection");
		}
	};

	@Override
	public void doHandle(Message msg) {
		// Each code fills one list: PUSH_SERVICE_CONN the demands and MSG_SERVICE_CONN the
		// sessions; any other code is ignored.
		if (msg.what == PUSH_SERVICE_CONN) {
			fillDemandAdapter();
		} else if (msg.what == MSG_SERVICE_CONN) {
			fillSessionAdapter();
		}
	}

	private ServiceConnection pushConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "===== onServiceConnected() , pushConnection");
			pushBinder = (PushService.PushBinder) service;

			doHandleEmpty(PUSH_SERVICE_CONN);

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消绑定，停止服务
		unbindService(pushConnection);
		// Unbinding alone leaves a started service running; stopService ends it once no client
		// remains bound.
		stopService(new Intent(this, PushService.class));

		unbindService(messageConnection);
		stopService(new Intent(this, MessageService.class));
		// 注销广播
		unregisterReceiver(orderReceiver);
		// Each receiver registered in onCreate is unregistered here; unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		unregisterReceiver(sessionReceiver);

	}

}
