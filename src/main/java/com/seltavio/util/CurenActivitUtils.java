/*
 * Keeps one static reference to the current activity, which stays null until setCurActivity is
 * called.
 */
package com.seltavio.util;

import com.seltavio.activity.base.AppBaseActivity;

public class CurenActivitUtils {
	private static AppBaseActivity ctx = null;

	public static void setCurActivity(AppBaseActivity ctx) {
		CurenActivitUtils.ctx = ctx;
	}

	public static AppBaseActivity getCurActivity() {
		return ctx;
	}
}
