/*
 * Builds a one-button dialog from the onebutton_dialog layout, with the title, message and button
 * text set through setters. The constructor already displays it. show and cancle only toggle the
 * same dialog, so the setters can be called before or after it appears.
 */
package com.seltavio.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.seller.R;

/**
 * 只有一个按钮的dialog
 *
 */
public class OneButtonDialog {
	private Context context;
	private Dialog dialog;
	private Button okButton;
	private TextView tvTitle;
	private TextView tvMsg;
	private View view ;
	
	public OneButtonDialog(Context context) {
		this.context = context;
		initDialog();
	}
	
	private void initDialog(){
		dialog = new AlertDialog.Builder(context).create();
		
		view = LayoutInflater.from(context).inflate(R.layout.onebutton_dialog, null);
		// Showing first lets the AlertDialog set up its own content, so the custom view set
		// afterwards replaces it instead of being replaced.
		dialog.show();
        Window window = dialog.getWindow();
        //*** 主要就是在这里实现这种效果的.
        int width = window.getWindowManager().getDefaultDisplay().getWidth() - 100;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);   //设置窗体的大小
       //** 设置显示内容
        window.setContentView(view);
        
        okButton = (Button) view.findViewById(R.id.onebutton_dialog_btn_ok);
        tvTitle = (TextView) view.findViewById(R.id.onebutton_dialog_tv_title);
        tvMsg = (TextView) view.findViewById(R.id.onebutton_dialog_tv_msg);
	}
	
	/**
	 * 设置确定按钮 点击事件
	 * @param text
	 * @param onClickListener
	 */
	public void setOkButton(String text,android.view.View.OnClickListener  onClickListener){
		okButton.setText(text);
		// A plain View listener on the button does not close the dialog, so the listener has to
		// call cancle itself.
		okButton.setOnClickListener(onClickListener);
	}
	
	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitle(String text){
		tvTitle.setText(text);
	}
	
	/**
	 * 设置内容
	 * @param text
	 */
	public void setMessage(String text){
		tvMsg.setText(text);
	}
	
	public void show(){
		dialog.show();
	}
	
	public void cancle(){
		// Cancelling only while the dialog is visible makes repeated calls harmless.
		if(dialog.isShowing()){
			dialog.cancel();
		}
	}
}
