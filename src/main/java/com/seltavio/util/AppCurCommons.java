/*
 * Acts through whatever activity was last registered with CurenActivitUtils: it starts another
 * activity from it, optionally finishing it, and shows an exit confirmation dialog. Every method
 * needs setCurActivity to have been called first.
 */
package com.seltavio.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.seltavio.activity.base.AppBaseActivity;

public class AppCurCommons {
	
	/**
	 * 获取当前的上下文
	 * @return
	 */
	public static AppBaseActivity getCurActivity(){
		return CurenActivitUtils.getCurActivity();
	}
	
	public static void startActivity(Class cls, boolean finishActivity){
		startActivity(cls, finishActivity, null);
	}
	
	/**
	 * 公共跳转方法
	 * @param cls 跳转到的目标Activity类
	 * @param finishActivity finishActivity  是否结束现在的Activity
	 */
	public static void startActivity(Class cls, boolean finishActivity, Bundle bundle){
		// The intent is built against the current activity, and the bundle's extras are added only
		// when a bundle is given.
		Intent intent=new Intent(CurenActivitUtils.getCurActivity(),cls);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// true routes the start through startActivityBeforeFinish, and false through
		// startActivityUndoFinish.
		if(finishActivity)
			CurenActivitUtils.getCurActivity().startActivityBeforeFinish(intent);
		else
			CurenActivitUtils.getCurActivity().startActivityUndoFinish(intent);
	}
	
	/**
	 * 展示退出确认框
	 */
	public static void exitDialog(){
		AlertDialog.Builder ad=new AlertDialog.Builder(getCurActivity());  
		ad.setTitle("退出提醒").setMessage("退出程序吗？");  
		ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		    public void onClick(DialogInterface dialog, int i) {  
		    }  
		});  
		ad.setPositiveButton("退出", new DialogInterface.OnClickListener() {  
		    public void onClick(DialogInterface dialog, int i) {  
		    	// The current activity is looked up at click time, so this finishes whichever
		    	// activity is registered then.
		    	AppCurCommons.getCurActivity().finish();
		    }  
		}).show();  
	}
}
