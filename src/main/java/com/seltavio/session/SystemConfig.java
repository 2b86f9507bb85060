/*
 * Holds static app settings: a local folder on external storage, which is created when the class
 * loads, and server base URLs built by joining strings. ACTION_HTTP_BASE is the only non-final
 * URL, so it can be pointed elsewhere at runtime.
 */
package com.seltavio.session;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
* 系统配置
*/

public class SystemConfig extends Application {
	/** 是否退出推送服务 **/
	public static boolean EXIT_PUSHSERVICE = false;

	/** 本地保存客户端 的文件下载 位置. **/
	public static final String tempPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/shmapp/seller/";
	
	static {
		// Runs once when the class is first loaded. mkdirs also creates any missing parent
		// folders, and its result is not checked.
		File tempPathFolder = new File(tempPath);
		if (!tempPathFolder.exists()) {
			tempPathFolder.mkdirs();
		}
	}

	/** 服务器地址 */
	public static final String SERVER_IP = "server.example/shouji";

	/** 服务器地址 http */
	public static final String SERVER_HTTP = "http://" + SERVER_IP;
	
	/** http 请求地址，测试与 README 的运行将其指向本机的后台替身 */
	public static String ACTION_HTTP_BASE = SERVER_HTTP
			+ "/shmapp/open";
	
	/** 图片http 请求地址 */
	public static final String IMG_HTTP_BASE = SERVER_HTTP
			+ "/shmapp/";

}
