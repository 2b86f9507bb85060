/*
 * Opens SessionDetailActivity for the seed shop's taken order and checks its header, its chat
 * list, sending a message and receiving one through MessageService polling. openChat builds the
 * activity from an order fetched from the server and passed as a Parcelable extra. openSession
 * first makes the service bindable and calls its getData once.
 */
package com.seltavio.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.bean.ChatMessage;
import com.seltavio.bean.Order;
import com.seltavio.service.MessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Chat in a session taken by the seed's shop. */
public class SessionDetailActivityTest extends TestSupport {
	/**
	 * Set by openChat; every lookup helper reads from it.
	 */
	private SessionDetailActivity activity;

	private ListView chat() {
		return (ListView) activity.findViewById(R.id.session_detail_lists);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void openSession() {
		MessageService service = bindable(MessageService.class);
		service.getData();
		openChat();
	}

	/** Opens the chat of the seed's taken order. */
	private void openChat() {
		// Org 10's status-2 orders are its taken ones. The first is the seed session, whose
		// messages the tests read back under id 1.
		Order order = new AppHttpReqAction().orgGetOrders("10", "2").getRspDto().getOrderList().get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailActivity.class).putExtra("order", order);
		activity = Robolectric.buildActivity(SessionDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheOrderAndItsMessagesAndSendsAndReceives() {
		openSession();
		assertEquals("王先生", text(R.id.session_detail_tv_name));
		assertEquals("家里空调不制冷，需要上门维修", text(R.id.session_detail_tv_detail));
		// The header keeps the server's raw time string, unlike the main list, which reformats it.
		assertEquals("2026-12-01 09:30:00", text(R.id.session_detail_tv_time));
		waitFor(() -> chat().getAdapter() != null && chat().getAdapter().getCount() == 2);
		assertEquals("请问今天下午能来吗？", ((ChatMessage) chat().getAdapter().getItem(0)).getCommMassage());

		EditText field = (EditText) activity.findViewById(R.id.session_detail_et_content);
		field.setText("师傅已出发");
		activity.findViewById(R.id.session_detail_btn_send).performClick();
		// Checked without waiting: the sent message is added to the list and the field is cleared
		// before the server's reply brings the toast.
		assertEquals(3, chat().getAdapter().getCount());
		assertEquals("", field.getText().toString());
		assertEquals("发送成功", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		List<ChatMessage> stored = new AppHttpReqAction().orgGetMessage("1").getRspDto().getMassageList();
		assertEquals("师傅已出发", stored.get(2).getCommMassage());
		// Messages from the shop are stored with type 2. The customer's message below comes back
		// with type 1.
		assertEquals("2", stored.get(2).getCommType());

		backend.addCustomerMessage("1", "好的，谢谢");
		// The customer's message arrives only through the service's polling, so the test waits on
		// the list.
		waitFor(() -> chat().getAdapter().getCount() == 4);
		assertEquals("好的，谢谢", ((ChatMessage) chat().getAdapter().getItem(3)).getCommMassage());
		assertEquals("1", ((ChatMessage) chat().getAdapter().getItem(3)).getCommType());
	}

	@Test
	public void beforeTheServiceConnectsSendingPostsAndAPollChangesNothing() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, MessageService.class));
		openChat();
		// With the service unbound, this broadcast must be ignored without failing.
		app.sendBroadcast(new Intent("seller.messageBroadCast"));

		EditText field = (EditText) activity.findViewById(R.id.session_detail_et_content);
		field.setText("师傅已出发");
		activity.findViewById(R.id.session_detail_btn_send).performClick();
		assertEquals("", field.getText().toString());
		assertEquals("发送成功", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		// The send still reaches the server, giving the two seed messages plus this one.
		assertEquals(3, new AppHttpReqAction().orgGetMessage("1").getRspDto().getMassageList().size());
	}

	@Test
	public void emptyMessageGivesTheToastAndSendsNothing() {
		openSession();
		waitFor(() -> chat().getAdapter() != null);
		((EditText) activity.findViewById(R.id.session_detail_et_content)).setText("  ");
		activity.findViewById(R.id.session_detail_btn_send).performClick();
		assertEquals("输入不能为空哦", ShadowToast.getTextOfLatestToast());
		// The server still holds only the two seed messages.
		assertTrue(new AppHttpReqAction().orgGetMessage("1").getRspDto().getMassageList().size() == 2);
	}
}
