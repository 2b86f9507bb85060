/*
 * Exercises MainActivity with PushService and MessageService bound. It covers the open-orders tab,
 * taking and ignoring orders, the sessions tab and its swipeable rows, tab switching, the about
 * screen and exiting. open() must run before any view lookup. row() builds adapter views on
 * demand, and waitFor covers work that poll threads and broadcasts finish later.
 */
package com.seltavio.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.bean.Order;
import com.seltavio.service.MessageService;
import com.seltavio.service.PushService;
import com.seltavio.session.OrgSession;
import com.seltavio.util.NotificationUtil;
import com.seltavio.view.TwoPanelScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The main screen with both services polling the backend stand-in. */
public class MainActivityTest extends TestSupport {
	/**
	 * Set by open(). The last test also drives the full lifecycle through it.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void open() {
		// Both services are made bindable before setup so the activity can connect to them while
		// starting. aBroadcastBeforeTheServicesConnectChangesNothing does the opposite.
		bindable(PushService.class);
		bindable(MessageService.class);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	private View row(int listId, int position) {
		ListView list = list(listId);
		// Builds a fresh row from the adapter with no recycled view, so it reflects current data.
		// Clicks on it reach the activity only through the listeners that getView attaches.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification posted so far, read from the shadow NotificationManager.
		return shadowOf(manager).getAllNotifications();
	}

	/** The two-button dialog most recently shown, once it has content. */
	private static Dialog twoButtonDialog() {
		// Other dialogs may be showing first, so a dialog is returned only when it is showing and
		// contains the two-button ok id.
		return waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.twobutton_dialog_btn_ok) != null
					? dialog : null;
		});
	}

	@Test
	public void demandsListShowsOpenOrdersNewestFirstAndRefreshBringsANewOne() {
		// Sets a slow poll period. The third order then appearing within 2000 ms shows that the
		// refresh button fetched it, not the next poll.
		OrgSession.ORG_GETORDER_TIME = 5000;
		open();
		// The poll thread fills the list before its broadcast hides the hint on the main thread.
		waitFor(() -> list(R.id.main_demand_list).getAdapter().getCount() == 2
				&& activity.findViewById(R.id.main_tv_no_damend).getVisibility() == View.GONE);
		View newest = row(R.id.main_demand_list, 0);
		assertEquals("赵先生", text(newest, R.id.demand_tv_name));
		assertEquals("想换一台新的热水器", text(newest, R.id.demand_tv_detail));
		// The row shows the time in month, day and hour:minute form, not the raw server string.
		assertEquals("12月03日 18:20", text(newest, R.id.demand_tv_time));
		// The first load posts no notification; only orders that appear later do.
		assertTrue(notifications().isEmpty());

		backend.addOrder("孙女士", "洗衣机漏水");
		long refreshed = System.currentTimeMillis();
		((Button) activity.findViewById(R.id.inc_navigation_btn_submit)).performClick();
		waitFor(() -> list(R.id.main_demand_list).getAdapter().getCount() == 3);
		assertTrue(System.currentTimeMillis() - refreshed < 2000);
		assertEquals("孙女士", text(row(R.id.main_demand_list, 0), R.id.demand_tv_name));
		Notification notification = waitFor(() -> notifications().isEmpty() ? null : notifications().get(0));
		// Tapping the notification must bring back MainActivity.
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void aLaterNotificationOpensWithItsOwnExtras() {
		Context app = RuntimeEnvironment.getApplication();
		// Two notifications for the same target that differ only in one extra.
		NotificationUtil.showNotification("提示", app, new Intent(app, MainActivity.class).putExtra("n", 1), "新会话", "1");
		NotificationUtil.showNotification("提示", app, new Intent(app, MainActivity.class).putExtra("n", 2), "新会话", "2");
		// The first listed notification must carry n = 2, so a later notification opens with its
		// own extras, not the earlier ones.
		assertEquals(2, shadowOf(notifications().get(0).contentIntent).getSavedIntent().getIntExtra("n", 0));
	}

	@Test
	public void aBroadcastBeforeTheServicesConnectChangesNothing() {
		Application app = RuntimeEnvironment.getApplication();
		// With both services unbindable, neither is connected when the broadcasts arrive.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, PushService.class));
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, MessageService.class));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		app.sendBroadcast(new Intent("seller.orderReceiver"));
		app.sendBroadcast(new Intent("seller.sessionBroadCast"));
		// Idling the main looper delivers both broadcasts. The receivers must then leave the
		// no-orders hint visible instead of failing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tv_no_damend).getVisibility());
	}

	@Test
	public void takingAnOrderOpensItsSession() throws Exception {
		open();
		waitFor(() -> list(R.id.main_demand_list).getAdapter().getCount() == 2);
		// Row 0 is the newest open order, commId 3.
		row(R.id.main_demand_list, 0).findViewById(R.id.demand_btn_agree).performClick();

		Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
		// The order handed to SessionDetailActivity comes through parceling with its commId
		// intact.
		assertEquals("3", ((Order) next.getParcelableExtra("order")).getCommId());
		// Reading org 10's status-2 orders back from the server shows the taking was recorded, as
		// the last entry.
		List<Order> taken = new AppHttpReqAction().orgGetOrders("10", "2").getRspDto().getOrderList();
		assertEquals("3", taken.get(taken.size() - 1).getCommId());
	}

	@Test
	public void anOrderAlreadyTakenGivesTheServersErrorAndOpensNothing() {
		open();
		waitFor(() -> list(R.id.main_demand_list).getAdapter().getCount() == 2);
		// Org 11 takes commId 3 first, so the click below must be refused by the server.
		assertFalse(new AppHttpReqAction().orgReceiveOrder("11", "3").haveException());
		row(R.id.main_demand_list, 0).findViewById(R.id.demand_btn_agree).performClick();

		assertEquals("该订单已被抢走了", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void ignoringAnOrderAsksAndEitherButtonClosesTheDialog() {
		open();
		waitFor(() -> list(R.id.main_demand_list).getAdapter().getCount() == 2);
		for (int button : new int[] { R.id.twobutton_dialog_btn_ok, R.id.twobutton_dialog_btn_cancle }) {
			// The dialog is opened again for each button, since either button closes it.
			row(R.id.main_demand_list, 0).findViewById(R.id.demand_btn_abort).performClick();
			Dialog dialog = twoButtonDialog();
			assertEquals("忽略该订单将不会再收到该订单\n确定忽略该订单？", text(dialog.getWindow().getDecorView(),
					R.id.twobutton_dialog_tv_msg));
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void sessionsListShowsTakenOrdersAndANewerOneNotifies() {
		open();
		// The poll thread fills the list before its broadcast hides the hint on the main thread.
		waitFor(() -> list(R.id.session_sessions_list).getAdapter().getCount() == 1
				&& activity.findViewById(R.id.session_tv_no_damend).getVisibility() == View.GONE);
		// At first, only the seed's taken order is listed.
		assertEquals("王先生", text(row(R.id.session_sessions_list, 0), R.id.session_item_tv_name));

		String commId = backend.addOrder("欧阳先生的维修公司", "办公室灯坏了");
		// Org 10 takes the new order directly on the server. The next session poll must pick it up
		// without any click.
		new AppHttpReqAction().orgReceiveOrder("10", commId);
		waitFor(() -> list(R.id.session_sessions_list).getAdapter().getCount() == 2);
		View newest = row(R.id.session_sessions_list, 0);
		// A nine-character name is cut to its first seven characters plus three dots.
		assertEquals("欧阳先生的维修...", text(newest, R.id.session_item_tv_name));
		assertEquals("办公室灯坏了", text(newest, R.id.session_item_tv_content));
		Notification notification = waitFor(() -> notifications().isEmpty() ? null : notifications().get(0));
		assertEquals("你有新会话", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Session rows are TwoPanelScrollView instances. The click target is the left panel's
		// parent, and the detail screen is started without waiting.
		TwoPanelScrollView scrollView = (TwoPanelScrollView) newest;
		((View) scrollView.getLeftView().getParent()).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(commId, ((Order) next.getParcelableExtra("order")).getCommId());
	}

	/** A gesture on the row: the actions in turn, at the given x. */
	private static void touch(View view, int[] actions, float... xs) {
		// A fixed 320 by 80 measure and layout gives the row its width, which the swipe thresholds
		// below are worked out from.
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 320, 80);
		for (int i = 0; i < actions.length; i++) {
			// Events are 10 ms apart, with y fixed at mid-height 40 and downTime 0 for every
			// event.
			view.onTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], xs[i], 40, 0));
		}
	}

	private static void swipe(View view, float fromX, float toX) {
		// No ACTION_DOWN is sent, so the row must treat the first MOVE as the start of the drag.
		touch(view, new int[] { MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }, fromX, toX);
	}

	@Test
	public void swipingLeftPastHalfRevealsTheDeletePanelAndShorterSwipesSnapBack() {
		open();
		waitFor(() -> list(R.id.session_sessions_list).getAdapter().getCount() == 1);
		TwoPanelScrollView row = (TwoPanelScrollView) row(R.id.session_sessions_list, 0);
		// a 320 px screen: the right panel is 106 px wide, so half is 53 px
		swipe(row, 300, 300 - 15);
		assertTrue(row.isScrollToRight());
		// 40 px to the right while closed changes nothing.
		swipe(row, 100, 100 + 40);
		assertTrue(row.isScrollToRight());
		// 100 px to the left passes 53 and reveals the delete panel, so the row is isScrollToleft.
		swipe(row, 300, 300 - 100);
		assertTrue(row.isScrollToleft());
		// 40 px to the left while open keeps it open.
		swipe(row, 300, 300 - 40);
		assertTrue(row.isScrollToleft());
		// 100 px to the right closes it again.
		swipe(row, 100, 100 + 100);
		assertTrue(row.isScrollToRight());

		// a tap with no move after a drag, and a drag after a cancelled one, measure from their own start
		swipe(row, 300, 300 - 100);
		// A tap with no movement on the open row leaves it isScrollToRight.
		touch(row, new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }, 50, 50);
		assertTrue(row.isScrollToRight());
		// The cancelled drag starts at 300. If that start were kept, the next swipe from 100 to 95
		// would count as 205 px to the left and open the panel, instead of 5 px.
		touch(row, new int[] { MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL }, 300, 290);
		swipe(row, 100, 100 - 5);
		assertTrue(row.isScrollToRight());

		// The revealed right view answers a click with its own toast.
		row.getRightView().performClick();
		assertEquals("点击了删除按钮", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachTabSetsTitleLabelColourAndTopButton() {
		open();
		TabHost tabs = (TabHost) activity.findViewById(R.id.main_tabhost);
		int orange = activity.getResources().getColor(R.color.orange);
		int black = activity.getResources().getColor(R.color.black);
		Button top = (Button) activity.findViewById(R.id.inc_navigation_btn_submit);
		TextView title = (TextView) activity.findViewById(R.id.inc_navigation_tv_title);
		TextView[] labels = { (TextView) activity.findViewById(R.id.main_tv_demands),
				(TextView) activity.findViewById(R.id.main_tv_business), (TextView) activity.findViewById(R.id.main_tv_more) };
		String[] titles = { "所有需求", "进行中的业务", "更多" };
		String[] buttons = { "刷新", null, "注销" };
		// Tabs are visited in the order 1, 2, 0, so every tab, the starting one included, is
		// reached by switching from another.
		for (int tab : new int[] { 1, 2, 0 }) {
			tabs.setCurrentTab(tab);
			assertEquals(titles[tab], title.getText().toString());
			for (int i = 0; i < 3; i++) {
				// Only the current tab's label is orange; the others are black.
				assertEquals(i == tab ? orange : black, labels[i].getCurrentTextColor());
			}
			// On tab 1 the top button is invisible rather than gone. On the other tabs it shows
			// that tab's own text.
			assertEquals(buttons[tab] == null ? View.INVISIBLE : View.VISIBLE, top.getVisibility());
			if (buttons[tab] != null) {
				assertEquals(buttons[tab], top.getText().toString());
			}
		}
	}

	@Test
	public void aboutOpensFromMoreAndItsBackButtonClosesIt() {
		open();
		activity.findViewById(R.id.main_more_btn_about).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The started intent is turned into a real AboutActivity so its own views can be checked.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
		assertEquals("使用指南", ((TextView) about.findViewById(R.id.inc_header_tv)).getText().toString());
		about.findViewById(R.id.inc_header_btn_cancle).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void exitButtonsAndBackKeyAskAndCancelKeepsTheScreen() {
		open();
		TabHost tabs = (TabHost) activity.findViewById(R.id.main_tabhost);
		// The more tab is selected so that the top button acts as one of the exit routes.
		tabs.setCurrentTabByTag("more");
		Runnable[] exits = { () -> activity.findViewById(R.id.main_btn_exit).performClick(),
				() -> activity.findViewById(R.id.inc_navigation_btn_submit).performClick(),
				() -> assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
						new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) };
		for (Runnable exit : exits) {
			exit.run();
			Dialog dialog = twoButtonDialog();
			assertEquals("确认退出程序", text(dialog.getWindow().getDecorView(), R.id.twobutton_dialog_tv_msg));
			// Cancel must close the dialog and keep the activity open.
			dialog.findViewById(R.id.twobutton_dialog_btn_cancle).performClick();
			assertFalse(dialog.isShowing());
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void confirmingExitFinishesAndStopsBothServices() {
		open();
		// Waits until pollThreads reports two, so both services are active before the exit.
		waitFor(() -> pollThreads() == 2);
		activity.findViewById(R.id.main_btn_exit).performClick();
		twoButtonDialog().findViewById(R.id.twobutton_dialog_btn_ok).performClick();
		assertTrue(activity.isFinishing());

		// Finishing alone does not destroy the activity here. Driving it to destroy leads to the
		// service stops and unbinds checked below.
		controller.pause().stop().destroy();
		// Stopped services are taken off in turn and their order is not fixed, so the check is by
		// membership.
		List<String> stopped = List.of(shadowOf(activity.getApplication()).getNextStoppedService().getComponent()
				.getClassName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(stopped.contains(PushService.class.getName()));
		assertTrue(stopped.contains(MessageService.class.getName()));
		assertEquals(2, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
	}
}
