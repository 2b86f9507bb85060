/*
 * Drives LoginActivity through its own views against the test backend. The seed account logs in
 * and opens MainActivity. A wrong password shows the server's message, and a stopped backend shows
 * the network message. A blank field is caught before any request is made.
 */
package com.seltavio.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.seltavio.session.OrgSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in against the backend stand-in. */
public class LoginActivityTest extends TestSupport {

	private LoginActivity loginWith(String name, String password) {
		// setup() takes the activity through create, start and resume, so the views exist before
		// text is typed.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_et_name)).setText(name);
		((EditText) activity.findViewById(R.id.login_et_password)).setText(password);
		activity.findViewById(R.id.login_btn_login).performClick();
		return activity;
	}

	@Test
	public void seedAccountOpensMainWithItsOrgId() {
		// Cleared first, so the assertion below proves that this login stored the org id.
		OrgSession.orgId = null;
		LoginActivity activity = loginWith("seller", "123456");
		// The login reply arrives asynchronously, so the started activity is polled for through
		// waitFor.
		Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("10", OrgSession.orgId);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersErrorAndOpensNothing() {
		// the '&' is part of the password, not a separator
		LoginActivity activity = loginWith("seller", "123456&");
		assertEquals("账号或密码错误", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withNoServerTheNetworkErrorShowsAndNothingOpens() {
		// With the backend stopped, the request fails at the connection itself.
		backend.stop();
		LoginActivity activity = loginWith("seller", "123456");
		assertEquals("检查启用网络连接!", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void emptyFieldGivesTheToastAndSendsNothing() {
		// A single space counts as empty. The toast is checked without waiting because validation
		// happens on the click, and the absence of any dialog shows no request was started.
		LoginActivity activity = loginWith("seller", " ");
		assertEquals("输入不能为空哦!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The header's cancel button closes the login screen.
		activity.findViewById(R.id.inc_header_btn_cancle).performClick();
		assertTrue(activity.isFinishing());
	}
}
