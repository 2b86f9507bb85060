/*
 * Merchant login screen. onCreate binds the header and form views, relabels the header and
 * registers this activity as the click listener of three buttons. A login click with both fields
 * filled shows a progress dialog and calls AppHttpReqAction.orgLogin on a new thread. The LOGIN
 * branch of doHandle then hides the dialog, stores the returned org id in OrgSession and starts
 * MainActivity. The header's submit button opens RegistActivity, and its cancel button closes the
 * screen.
 */
package com.seltavio.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgLoginRspDto;
import com.seltavio.session.OrgSession;
import com.seltavio.util.StringUtils;

public class LoginActivity extends AppBaseActivity implements View.OnClickListener {
	/** 登录界面头部中间的textview */
	private TextView tv_login;
	/** 返回button */
	private Button btn_back;
	/** 注册button */
	private Button btn_reg;
	/** 用户名输入框 */
	private EditText et_name;
	/** 密码输入框 */
	private EditText et_password;
	/** 登录button */
	private Button btn_login;
	/** 打印输出标志 */
	private String TAG = "LoginActivity";
	/** 登录标志 */
	private int LOGIN = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// findView must run first: initView and register dereference the views it assigns and
		// would throw NullPointerException without it.
		findView();
		initView();

		register();
	}

	/**
	 * 找到对应控件
	 */
	private void findView() {
		View v = findViewById(R.id.login_header);
		btn_back = (Button) v.findViewById(R.id.inc_header_btn_cancle);
		btn_reg = (Button) v.findViewById(R.id.inc_header_btn_submit);
		tv_login = (TextView) v.findViewById(R.id.inc_header_tv);
		btn_login = (Button) findViewById(R.id.login_btn_login);
		et_name = (EditText) findViewById(R.id.login_et_name);
		et_password = (EditText) findViewById(R.id.login_et_password);
	}

	/**
	 * 设置头部按钮
	 */
	private void initView() {
		btn_reg.setText("申请");
		btn_back.setText("退出");
		tv_login.setText("登录");
	}

	/**
	 * 登陆请求
	 * 
	 * @param userName
	 *            用户名
	 * @param userPass
	 *            密码
	 */
	private void login(final String userName, final String userPass) {

		// This dialog is closed in the LOGIN branch of doHandle, or by doHandleWithRspDto when the
		// request fails.
		showProgressDialog("请稍候...");

		// Android does not allow network calls on the main thread, so orgLogin runs here, and its
		// result goes back through doHandleWithRspDto instead of touching views from this thread.
		new Thread() {
			@Override
			public void run() {
				BaseRspDto<OrgLoginRspDto> baseRspDto = new AppHttpReqAction()
						.orgLogin(userName, userPass);
				// LOGIN is the code that doHandle matches against msg.what.
				doHandleWithRspDto(LOGIN, baseRspDto);
			}
		}.start();

	}

	@Override
	public void doHandle(Message msg) {
		if (msg.what == LOGIN) {
			hideProgressDialog();
			// The cast expects msg.obj to be the OrgLoginRspDto of a successful login.
			OrgLoginRspDto orgLoginRspDto = (OrgLoginRspDto) msg.obj;
			// The org id goes into the static OrgSession.orgId before MainActivity is started.
			OrgSession.orgId = orgLoginRspDto.getOrgId();
			Log.i(TAG, "=====orgId: " + OrgSession.orgId);
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			startActivityBeforeFinish(intent);
		}
	}
	/**
	 * 注册监听
	 */
	private void register() {
		btn_back.setOnClickListener(this);

		btn_reg.setOnClickListener(this);

		btn_login.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 注册
		case R.id.inc_header_btn_submit:
			Intent intent = new Intent(this,RegistActivity.class);
			this.startActivityUndoFinish(intent);
			break;
		// 登陆
		case R.id.login_btn_login:
			String userName = et_name.getText().toString();
			String userPass = et_password.getText().toString();
			// Input is passed as typed, without trimming; if either field is empty, only a Toast
			// is shown and no request starts.
			if ((!StringUtils.isEmpty(userName))
					&& (!StringUtils.isEmpty(userPass)))
				login(userName, userPass);
			else
				Toast.makeText(this, "输入不能为空哦!", Toast.LENGTH_SHORT).show();
			break;
		// 退出程序
		case R.id.inc_header_btn_cancle:
			closeMe();
			break;
		}

	}
}
