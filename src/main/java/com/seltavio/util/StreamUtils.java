/*
 * Reads an entire input stream into a UTF-8 string.
 */
package com.seltavio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * 把数据流按 utf-8 读成字符串
	 */
	public static String convertStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len;
		// Bytes are gathered first and decoded once at the end, so a multi-byte character split
		// across two 1024-byte reads stays whole.
		while ((len = in.read(b)) != -1) {
			out.write(b, 0, len);
		}
		// The caller's stream is closed here and cannot be read again.
		in.close();
		return out.toString("utf-8");
	}
}
