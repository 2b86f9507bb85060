/*
 * Shows one chat session for the order passed in the launching intent, keeps its message list in
 * step with the bound MessageService, and sends new messages to the server. onCreate reads the
 * order, binds the service and registers for the service's poll broadcast. The connection callback
 * then loads the session's messages through doHandle, and each later broadcast refills that same
 * list in place. Sending adds the message to the shown list at once and runs the request on a
 * background thread, whose result comes back as SEND_MSG. A layout resize scrolls the chat to its
 * last message.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.adapter.ChatAdapter;
import com.seltavio.bean.ChatMessage;
import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.SendMsgToUserRspDto;
import com.seltavio.service.MessageService;
import com.seltavio.session.OrgSession;
import com.seltavio.view.ResizeableRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话详情页
 * 
 */
public class SessionDetailActivity extends AppBaseActivity {
	/**
	 * Null until onServiceConnected; the SERVICE_CONN load, changeData and the broadcast receiver
	 * read messages through it.
	 */
	private MessageService.MessageBinder binder;
	private Button btnBack;
	private ListView lvChat;
	private TextView tvTitle;
	private EditText etMsg;
	private Button btnSend;
	/**
	 * The list the adapter shows; null until the first load, and the send path and the receiver
	 * skip their list work while it is null.
	 */
	private List<ChatMessage> data;
	private TextView tvDetail;
	private TextView tvName;
	private TextView tvTime;
	private ChatAdapter adapter;
	private String TAG = "SessionDetailActivity";

	private ResizeableRelativeLayout resizeableRelativeLayout;

	/**
	 * Key of this session in the service's message table, taken from the order's commId.
	 */
	private String commId;

	/**
	 * Codes routed through doHandle: SERVICE_CONN loads the list, SEND_MSG reports a finished send
	 * request, RESIZE scrolls to the end.
	 */
	private final int SERVICE_CONN = 1;
	private final int SEND_MSG = 2;
	private final int RESIZE = 3;

	private Order order;

	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is stored before the load is queued, so doHandle can read messages
			// through it.
			binder = (MessageService.MessageBinder) service;
			doHandleEmpty(SERVICE_CONN);
		}

	};

	private MessageBroadCast broadCast = new MessageBroadCast();

	@Override
	public void doHandle(Message msg) {
		if (msg.what == SERVICE_CONN) {
			// A commId with no entry in the service's table gives null, which is replaced by an
			// empty list so sends and broadcasts have a list to work on.
			data = binder.getMessages(commId);
			Log.i("data", (data == null) + "");
			if (data == null) {
				data = new ArrayList<ChatMessage>();
			}
			fillAdapter();
		}
		if (msg.what == SEND_MSG) {
			showToast("发送成功", Toast.LENGTH_SHORT);
		}

		if (msg.what == RESIZE) {
			// RESIZE is only queued when data holds at least one message, so this index is never
			// negative.
			lvChat.setSelection(data.size() - 1);
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_detail_activity);
		Intent intent = getIntent();
		// The intent must carry an order: commId is read from it here and findView, which runs
		// next, reads its fields.
		if (intent != null) {
			order = intent.getParcelableExtra("order");
			commId = order.getCommId();
			Log.d(TAG, "==== commId:" + commId);
		}
		// Views are found before initView and register, which use them.
		findView();
		initView();
		Intent service = new Intent(getApplicationContext(),
				MessageService.class);
		// Binding is asynchronous; messages are loaded only once onServiceConnected runs.
		bindService(service, connection, BIND_AUTO_CREATE);
		registerReceiver(broadCast, new IntentFilter(
				"seller.messageBroadCast"));
		register();
	}

	private void changeData(Intent intent) {
		// Before the service connects, the new intent is ignored, so order and commId stay those
		// of the first intent.
		if (binder != null) {
			order = intent.getParcelableExtra("order");
			commId = order.getCommId();
			data = binder.getMessages(commId);
			if (data == null) {
				data = new ArrayList<ChatMessage>();
			}
			fillAdapter();
		}

	}

	private void fillAdapter() {
		// A new adapter is built on the current list each time, so later in-place changes to data
		// show after notifyDataSetChanged.
		adapter = new ChatAdapter(SessionDetailActivity.this, data);
		lvChat.setAdapter(adapter);
		if (data != null && data.size() > 0) {
			lvChat.setSelection(data.size() - 1);
		}
	}

	private void findView() {
		View view = findViewById(R.id.session_detail_header);
		btnBack = (Button) view.findViewById(R.id.inc_navigation_btn_back);
		tvTitle = (TextView) view.findViewById(R.id.inc_navigation_tv_title);
		lvChat = (ListView) findViewById(R.id.session_detail_lists);
		btnSend = (Button) findViewById(R.id.session_detail_btn_send);
		etMsg = (EditText) findViewById(R.id.session_detail_et_content);
		tvDetail = (TextView) findViewById(R.id.session_detail_tv_detail);
		tvName = (TextView) findViewById(R.id.session_detail_tv_name);
		tvTime = (TextView) findViewById(R.id.session_detail_tv_time);
		tvDetail.setText(order.getOrderMessage());
		tvName.setText(order.getOrderUser());
		tvTime.setText(order.getOrderTime());
		resizeableRelativeLayout = (ResizeableRelativeLayout) findViewById(R.id.inc_session_detail_resizeable);

	}

	private void register() {
		resizeableRelativeLayout
				.setOnResizeListener(new ResizeableRelativeLayout.ResizeListener() {
					@Override
					public void haveResized() {
						if (data != null && data.size() > 0) {
							doHandleEmpty(SessionDetailActivity.this.RESIZE);
						}
					}
				});
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The message is shown locally before the request completes, and it is not removed here if
		// sending fails. Before the service connects there is no list to show it in yet; it is
		// still sent, and the first poll after connecting brings it.
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String content = etMsg.getText().toString();
				// Whitespace-only input counts as empty and is not sent.
				if (content.trim().equals("")) {
					Toast.makeText(SessionDetailActivity.this, "输入不能为空哦",
							Toast.LENGTH_SHORT).show();
				} else {
					ChatMessage message = new ChatMessage();
					message.setCommMassage(content);
					message.setCommName("我");
					message.setCommType("2");
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"MM月dd日 HH:mm", Locale.US);
					String time = dateFormat.format(date);
					message.setCommTime(time);
					if (data != null) {
						data.add(message);
						adapter.notifyDataSetChanged();
						lvChat.setSelection(data.size() - 1);
					}
					etMsg.setText("");
					new Thread() {
						@Override
						public void run() {
							// content was captured when the button was pressed, but commId is the
							// field's value when this thread runs, which onNewIntent can change.
							BaseRspDto<SendMsgToUserRspDto> rspDto = new AppHttpReqAction()
									.sendMsgToUser(OrgSession.orgId, commId,
											content);
							SessionDetailActivity.this.doHandleWithRspDto(
									SessionDetailActivity.this.SEND_MSG,
									rspDto);
						}
					}.start();
				}
			}
		});
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		changeData(intent);
	}

	private void initView() {
		tvTitle.setText("业务详情");
		btnBack.setVisibility(View.VISIBLE);
	}

	protected void onDestroy() {
		// Each call undoes a step from onCreate, the bind and the receiver registration.
		unbindService(connection);
		unregisterReceiver(broadCast);
		super.onDestroy();
	}

	/**
	 * This refills the existing list in place so the adapter keeps its reference. A null result,
	 * or the very list the chat already shows, leaves the chat unchanged.
	 */
	public class MessageBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "===== MessageBroadCast(),001");
			// A poll that lands before SERVICE_CONN has nothing to refill yet; that load reads the
			// service's list itself.
			if (data == null) {
				return;
			}
			// The service builds new lists on each successful poll, so this is usually another
			// object; the same object means the chat already shows it.
			List<ChatMessage> temp = binder.getMessages(commId);
			if (temp != null && temp != data) {
				Log.d(TAG, "===== MessageBroadCast(),002");
				data.clear();
				data.addAll(temp);
				adapter.notifyDataSetChanged();
			}
		}

	}

}
