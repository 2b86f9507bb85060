/*
 * Shows a status-bar notification that plays sound, vibrates and opens the given intent when
 * tapped. One shared Notification object with a fixed ID is reused, so each call cancels the
 * previous notification and replaces it.
 */
package com.seltavio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.seltavio.seller.R;

public class NotificationUtil {
	private static final int ID = 0; // 通知的ID号，可以根据自己的需求修改
	private static  Notification notification = new Notification();
	
	
	public static void showNotification(String tickerText,Context context,Intent intent,String title,String content){
		// 创建一个NotificationManager的引用
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 定义一个PendingIntent，当用户点击通知时，跳转到某个Activity(也可以发送广播等)
		if(notification!=null){
			// Cancelling ID 0 first leaves at most one notification from this class on screen.
			notificationManager.cancel(ID);
		}
		// OR-ing into the reused object keeps earlier flags, and setting the same bits again
		// changes nothing.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		//**通知栏滚动，震动
		notification.tickerText = tickerText;
		// Every notification from here uses the launcher icon.
		notification.icon = R.drawable.ic_launcher;
		// FLAG_UPDATE_CURRENT gives the reused pending intent this intent's extras.
		PendingIntent iPendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 定义下拉通知栏时要展示的内容信息
		notification.setLatestEventInfo(context, title,
				content, iPendingIntent);
		// 用notificationManager的notify方法通知用户生成标题栏消息通知
		notificationManager.notify(ID, notification);
	}
	
	
}
