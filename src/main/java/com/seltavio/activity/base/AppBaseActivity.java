/*
 * Base activity that carries results from worker threads to the UI and manages one reusable
 * progress dialog. Results enter through doHandleWithRspDto or doHandleEmpty and end in handler.
 * The handler drops them once the activity has finished or the user has cancelled the dialog,
 * toasts the network-off code and passes the rest to doHandle. showProgressDialog and
 * hideProgressDialog both reset waitCancel, so a cancel only suppresses replies until the next
 * show or hide. The back key calls exitApp for ExitAppService implementers and otherwise finishes
 * with a closing animation.
 */
package com.seltavio.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.seller.R;
import com.seltavio.util.CurenActivitUtils;
import com.seltavio.util.StringUtils;
import com.seltavio.view.TwoButtonDialog;

public abstract class AppBaseActivity extends Activity {
	/** 检验是否调用 finish() 方法。 <br /> 1.handler消息拦截 **/
	protected boolean activityFinished = false;
	/** 用于提示的模态窗口 **/
	protected ProgressDialog progressDialog;
	/** 提示信息的控件 **/
	protected TextView tvMsg;
	private String TAG = "AppBaseActivity";
	// 进度窗口是否被用户取消
	protected boolean waitCancel = false;

	// 网络未开
	public int MSG_NET_WORK_NOT_OPEN = 96258;

	// 消息拦截中心
	protected Handler handler = new Handler() {
		// The handler is built with the no-argument Handler constructor, so it runs on the looper
		// of the thread that creates the activity, normally the main thread, and messages posted
		// from worker threads are handled there.
		@Override
		public void handleMessage(Message msg) {
			// 如果界面已被关闭或者当前进度窗口被用户选择取消， 直接终止
			if (activityFinished || waitCancel) {
				Log.d(getClass().getName(), "用户强制退出当前");
				return;
			}
			// 网络未开
			if (msg.what == MSG_NET_WORK_NOT_OPEN) {
				// Subclasses must use other codes for their own messages, since this code never
				// reaches doHandle.
				Toast.makeText(getBaseContext(), "请确保手机已连接网络！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			doHandle(msg);

		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurenActivitUtils.setCurActivity(this);
	}

	@Override
	protected void onResume() {
		CurenActivitUtils.setCurActivity(this);
		super.onResume();
	}

	/**
	 * 处理网络
	 * @param rspDto
	 */
	public void doHandleWithRspDto(int what, BaseRspDto rspDto) {
		// 获取异常信息
		String exception = null;
		// A response that has an exception but an empty error message falls through to the else
		// branch and is delivered to doHandle like a success.
		if (rspDto.haveException()) {
			exception = rspDto.getErrorMsg();
		}
		if (!StringUtils.isEmpty(exception)) {
			final String text = exception;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 讲加载框隐藏
					hideProgressDialog();
					Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT)
							.show();
				}
			});
		} else {
			// 否则发送信息
			Message msg = new Message();
			msg.what = what;
			// The handler gets the inner payload from getRspDto rather than the BaseRspDto
			// wrapper, so msg.obj in doHandle holds that payload.
			msg.obj = rspDto.getRspDto();
			handler.sendMessage(msg);
		}
	}

	public void showToast(final String text, final int lenth) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getBaseContext(), text, lenth).show();
			}
		});
	}

	/** 消息拦截中心 */
	public void doHandle(Message msg) {
	}

	/**
	 * 空信息发送
	 */
	public void doHandleEmpty(int what) {
		Log.d(TAG, "===== doHandleEmpty(),what=" + what);
		handler.sendEmptyMessage(what);
	}

	/**
	 * 不结束当前activity 打开 下一个activity
	 * 
	 * @param intent
	 */
	public void startActivityUndoFinish(Intent intent) {
		startActivity(intent);
		openNewAnim();
	}

	/**
	 * 结束当前activity之前 打开 下一个activity
	 * 
	 * @param intent
	 */
	public void startActivityBeforeFinish(Intent intent) {
		// Finishing first sets activityFinished, so replies still pending for this activity are
		// ignored while the next one opens.
		finish();
		startActivity(intent);
		openNewAnim();
	}

	/**
	 * 打开的窗口动画
	 */
	public void openNewAnim() {
		// overridePendingTransition only takes effect when called right after startActivity or
		// finish, which is why both start helpers call it last.
		overridePendingTransition(R.anim.push_right_in,
				R.anim.alpha_100_to_0_out);
	}

	/**
	 * 关闭时的动画
	 */
	public void closeAnim() {
		// An enter animation of 0 shows the revealed activity without animation while this one
		// slides out.
		overridePendingTransition(0, R.anim.push_right_out);
	}

	/**
	 * 显示模态窗口
	 * 
	 * @param msg
	 *            提示信息
	 */
	public void showProgressDialog(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				waitCancel = false;
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.hide();
				}
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(AppBaseActivity.this,
							R.style.dialog);
					// show() runs before setContentView because ProgressDialog installs its own
					// content when it is first created; setting the custom layout afterwards
					// replaces that content.
					progressDialog.show();
					// 设置布局文件
					View view = LayoutInflater.from(AppBaseActivity.this)
							.inflate(R.layout.dialog_tips_view, null);
					tvMsg = (TextView) view
							.findViewById(R.id.dialog_tips_view_tv);
					ImageView iView = (ImageView) view
							.findViewById(R.id.dialog_tips_view_iv);
					progressDialog.setContentView(view);
					if (msg != null) {
						tvMsg.setText(msg);
					} else {
						tvMsg.setText("");
					}
					AnimationDrawable drawable = (AnimationDrawable) iView
							.getDrawable();
					if (drawable != null) {
						drawable.start();
					}
					progressDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									// Cancelling does not stop the running request; it only makes
									// handler drop the reply until waitCancel is reset.
									waitCancel = true;
								}
							});
				} else {
					tvMsg.setText(msg);
					progressDialog.show();
				}
			}
		});
	}

	/**
	 * 隐藏模态窗口
	 */
	public void hideProgressDialog() {
		waitCancel = false;
		if (progressDialog != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.hide();
				}
			});
		}
	}

	@Override
	public void finish() {
		// A hidden dialog still holds its window, so it is dismissed too.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				progressDialog = null;
				e.printStackTrace();
			}
		}
		activityFinished = true;
		super.finish();
	}

	/**
	 * 退出程序
	 */
	protected void exitApp() {
		final TwoButtonDialog dialog = new TwoButtonDialog(this);
		dialog.setMessage("确认退出程序");
		dialog.setTitle("提示");
		dialog.setCancleButton("取消", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancle();
			}
		});
		dialog.setOkButton("确定", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppBaseActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 是程序入口，直接退出 程序
			if (this instanceof ExitAppService) {
				exitApp();
				// Returning true consumes the back key, so only the OK handler set in exitApp
				// finishes the activity.
				return true;
			}
			closeMe();
		}
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 关闭自己
	 */
	public void closeMe() {
		finish();
		this.closeAnim();
	}
}
