/*
 * Holds process-wide static session values: the org id (initially "10") and name, plus two
 * intervals in milliseconds, 2000 and 30000.
 */
package com.seltavio.session;

public class OrgSession {
	/** 当前安装店 Id**/
	public static String orgId="10";
	public static String orgName;
	
	/** 程序执行刷新消息的间隔**/
	public static int FLUSH_MESSAGE_TIME = 1000 * 2;
	
	/** 执行获取全部订单的间隔**/
	public static int ORG_GETORDER_TIME = 1000 * 30;
}
