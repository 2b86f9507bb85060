/*
 * Builds a dialog from the twobutton_dialog layout with an OK button and a cancel button, each
 * given text and a listener through its own setter. The constructor already shows it, and show and
 * cancle reuse the same dialog. Neither button closes the dialog unless its listener calls cancle.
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
 * 有两个按钮的dialog
 *
 */
public class TwoButtonDialog {
	private Context context;
	private Dialog dialog;
	private Button okButton;
	private Button cancleButton;
	private TextView tvTitle;
	private TextView tvMsg;
	private View view ;
	
	public TwoButtonDialog(Context context) {
		this.context = context;
		initDialog();
	}
	
	private void initDialog(){
		dialog = new AlertDialog.Builder(context).create();
		
		view = LayoutInflater.from(context).inflate(R.layout.twobutton_dialog, null);
		// The dialog is shown before its window content is set, so the twobutton_dialog view
		// replaces the AlertDialog's own layout and is not overwritten by it.
		dialog.show();
        Window window = dialog.getWindow();
        //** 主要就是在这里实现这种效果的.
        int width = window.getWindowManager().getDefaultDisplay().getWidth() - 100;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);   //设置窗体的大小
        // ** 设置显示内容
        window.setContentView(view);
        okButton = (Button) view.findViewById(R.id.twobutton_dialog_btn_ok);
        cancleButton = (Button) view.findViewById(R.id.twobutton_dialog_btn_cancle);
        tvTitle = (TextView) view.findViewById(R.id.twobutton_dialog_tv_title);
        tvMsg = (TextView) view.findViewById(R.id.twobutton_dialog_tv_msg);
	}
	
	/**
	 * 设置确定按钮 点击事件
	 * @param text
	 * @param onClickListener
	 */
	public void setOkButton(String text,android.view.View.OnClickListener  onClickListener){
		okButton.setText(text);
		okButton.setOnClickListener(onClickListener);
	}
	
	public void setCancleButton(String text,android.view.View.OnClickListener  onClickListener){
		cancleButton.setText(text);
		// Like the OK button, this keeps the dialog open after a click unless the listener closes
		// it.
		cancleButton.setOnClickListener(onClickListener);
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
		// Does nothing when the dialog is already hidden.
		if(dialog.isShowing()){
			dialog.cancel();
		}
	}
	
	
}
