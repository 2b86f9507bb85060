/*
 * Opens RegistActivity the way a user would, from the login header, then submits its four fields.
 * A complete form reaches the server and ends in a one-button confirmation that closes the screen.
 * A blank field stops at a toast.
 */
package com.seltavio.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Apply from the login header. */
public class RegistActivityTest extends TestSupport {

	private RegistActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.inc_header_btn_submit).performClick();
		// The intent that LoginActivity started is reused to build RegistActivity, so the link
		// between the screens is covered too.
		return Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private void fill(RegistActivity activity, String name, String address, String tel, String description) {
		((EditText) activity.findViewById(R.id.reg_et_name)).setText(name);
		((EditText) activity.findViewById(R.id.reg_et_address)).setText(address);
		((EditText) activity.findViewById(R.id.reg_et_phone)).setText(tel);
		((EditText) activity.findViewById(R.id.reg_et_description)).setText(description);
		activity.findViewById(R.id.inc_header_btn_submit).performClick();
	}

	@Test
	public void fourFieldsPostTheApplicationAndTheDialogClosesTheScreen() {
		RegistActivity activity = openFromLogin();
		fill(activity, "好邻居维修", "幸福路1号", "13800000000", "家电维修");

		// The one-button dialog appears after the server replies. It is waited for and told apart
		// from other dialogs by its ok button id.
		Dialog dialog = waitFor(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != null && latest.findViewById(R.id.onebutton_dialog_btn_ok) != null ? latest : null;
		});
		assertEquals("申请已提交,请等待审核结果.",
				((TextView) dialog.findViewById(R.id.onebutton_dialog_tv_msg)).getText().toString());
		// The backend holds each application as a map of parameters by key, and these keys match
		// the names OrgRegistReqDto writes.
		Map<String, String> application = backend.applications().get(0);
		assertEquals("好邻居维修", application.get("orgName"));
		assertEquals("幸福路1号", application.get("orgAddress"));
		assertEquals("13800000000", application.get("orgTel"));
		assertEquals("家电维修", application.get("orgInfo"));

		// Dismissing the confirmation also finishes the registration screen.
		dialog.findViewById(R.id.onebutton_dialog_btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyFieldGivesTheToast() {
		RegistActivity activity = openFromLogin();
		// An empty phone field is rejected on the click itself. The toast appears at once, nothing
		// reaches the server and the screen stays open.
		fill(activity, "好邻居维修", "幸福路1号", "", "家电维修");
		assertEquals("输入不能为空哦!", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.applications().isEmpty());
		assertFalse(activity.isFinishing());
	}
}
