/*
 * Collects a business registration form made of address, description, name and phone. When all
 * four fields are non-blank, it submits them over HTTP on a background thread. That thread hands
 * the response to doHandleWithRspDto tagged with REGIST. doHandle reacts to that tag by hiding the
 * progress dialog and showing a one-button dialog whose OK button closes the activity. The cancel
 * header button closes the activity directly.
 */
package com.seltavio.seller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgRegistRspDto;
import com.seltavio.view.OneButtonDialog;

public class RegistActivity extends AppBaseActivity implements View.OnClickListener {
	private Button btnBack;
	private Button btnSubmit;
	private EditText etAddress;
	private EditText etDescription;
	private EditText etName;
	private EditText etTel;
	private final int REGIST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registe_activity);
		// findView must run before register, because register attaches listeners to the button
		// fields that findView fills; in the reverse order those fields would still be null.
		findView();
		register();
	}

	private void findView() {
		this.btnBack = (Button) findViewById(R.id.inc_header_btn_cancle);
		this.btnSubmit = (Button) findViewById(R.id.inc_header_btn_submit);
		this.etAddress = (EditText) findViewById(R.id.reg_et_address);
		this.etDescription = (EditText) findViewById(R.id.reg_et_description);
		this.etName = (EditText) findViewById(R.id.reg_et_name);
		this.etTel = (EditText) findViewById(R.id.reg_et_phone);
	}

	private void register() {
		this.btnBack.setOnClickListener(this);
		this.btnSubmit.setOnClickListener(this);
	}

	private void submitRegInfo(final String orgAddress,
			final String orgInfo, final String orgName, final String orgTel) {
		showProgressDialog("正在提交申请...");

		// The HTTP call runs on a new thread, and its result comes back only through
		// doHandleWithRspDto with the REGIST code.
		new Thread() {

			@Override
			public void run() {
				AppHttpReqAction action = new AppHttpReqAction();
				BaseRspDto<OrgRegistRspDto> rspDto = action.orgRegist(
						orgAddress, orgInfo, orgName, orgTel);
				doHandleWithRspDto(REGIST, rspDto);
			}
		}.start();
	}

	@Override
	public void doHandle(Message msg) {
		// Only messages whose what equals REGIST are handled here; any other message is ignored.
		if (REGIST == msg.what) {
			hideProgressDialog();
			final OneButtonDialog dialog = new OneButtonDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("申请已提交,请等待审核结果.");
			dialog.setOkButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancle();
					
					closeMe();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inc_header_btn_cancle:
			closeMe();
			break;
		case R.id.inc_header_btn_submit:
			String address = this.etAddress.getText().toString();
			String name = this.etName.getText().toString();
			String description = this.etDescription.getText().toString();
			String tel = this.etTel.getText().toString();
			// Trimming is used only for the blank check, so the untrimmed text is what gets
			// submitted; for example, " Shop " is sent with its spaces.
			if (!"".equals(address.trim()) && !"".equals(name.trim())
					&& !"".equals(description.trim()) && !"".equals(tel.trim())) {
				// The argument order differs from the field order, and description is passed as
				// orgInfo.
				submitRegInfo(address, description, name, tel);
			} else {
				Toast.makeText(this, "输入不能为空哦!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
