/*
 * Reformats server timestamps for display.
 */
package com.seltavio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

	/**
	 * 服务器时间 yyyy-MM-dd HH:mm:ss 转为 MM月dd日 HH:mm，无法解析时抛出异常
	 */
	public static String formateTime(String time) throws ParseException {
		// New formatters are made on each call, since SimpleDateFormat is not thread-safe. Both
		// use the default time zone, so no shift occurs: 2026-12-03 18:20:00 becomes 12月03日 18:20.
		SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		SimpleDateFormat to = new SimpleDateFormat("MM月dd日 HH:mm", Locale.US);
		return to.format(from.parse(time));
	}
}
