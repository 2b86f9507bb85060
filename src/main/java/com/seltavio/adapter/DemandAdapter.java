/*
 * Lists orders newest first, and each row shows the ordering user, the message and the formatted
 * time, with agree and ignore buttons. A Holder caches the inflated row and its child views in the
 * row's tag. Agree runs the receive-order request on a background thread. It then returns to the
 * UI thread to hide the progress dialog and either toast the error or open SessionDetailActivity
 * for that order. Ignore builds a confirmation dialog.
 */
package com.seltavio.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavio.action.actions.AppHttpReqAction;
import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgReceiveOrderRsqDto;
import com.seltavio.seller.R;
import com.seltavio.seller.SessionDetailActivity;
import com.seltavio.session.OrgSession;
import com.seltavio.util.TimeUtil;
import com.seltavio.view.TwoButtonDialog;

import java.util.List;

/**
 * 服务需求 适配器
 */
public class DemandAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public DemandAdapter(AppBaseActivity context, List<Order> orders) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	/**
	 * The list is kept by reference; the row at position p reads index size - 1 - p, while getItem
	 * reads index p directly.
	 */
	private List<Order> orders;
	private AppBaseActivity context;

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// 倒序显示，最新的订单在前
		final int location = orders.size() - position - 1;
		// location reverses the index: with 5 orders, position 0 shows orders[4] and position 4
		// shows orders[0].
		final Order order = orders.get(location);
		holder.getTvName().setText(order.getOrderUser());
		holder.getTvBusiness().setText(order.getOrderMessage());
		String time = null;
		// If formatting fails, time stays null and the TextView shows an empty string.
		try {
			time = TimeUtil.formateTime(order.getOrderTime());
		} catch (Exception e1) {
		}
		holder.getTvTime().setText(time);
		// Listeners are set on every bind so that a recycled row acts on its current order rather
		// than the one it first showed.
		holder.getBtnAgree().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.showProgressDialog("请稍候...");
				new Thread() {
					@Override
					public void run() {
						// The index is read again when the thread runs, so the order sent is
						// whichever one sits at location at that moment.
						AppHttpReqAction appHttpReqAction = new AppHttpReqAction();
						final BaseRspDto<OrgReceiveOrderRsqDto> rspDto = appHttpReqAction
								.orgReceiveOrder(OrgSession.orgId,
										orders.get(location).getCommId());
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								context.hideProgressDialog();
								// On failure the dialog is hidden and the error is toasted; only
								// success opens the detail screen, without finishing this
								// activity.
								if (rspDto.haveException()) {
									context.showToast(rspDto.getErrorMsg(),
											Toast.LENGTH_SHORT);
								} else {
									context.showToast("抢单成功",
											Toast.LENGTH_SHORT);
									Intent intent = new Intent(context,
											SessionDetailActivity.class);
									intent.putExtra("order", orders.get(location));
									context.startActivityUndoFinish(intent);
								}
							}
						});
					}
				}.start();
			}
		});
		holder.getBtnAbort().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TwoButtonDialog dialog = new TwoButtonDialog(context);
				dialog.setMessage("忽略该订单将不会再收到该订单\n确定忽略该订单？");
				dialog.setTitle("提示");
				dialog.setCancleButton("取消", new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancle();
					}
				});
				// Both buttons only call dialog.cancle(); no request is made for the order here.
				dialog.setOkButton("忽略", new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancle();
					}
				});
	        }
		});
		return convertView;
	}

	/**
	 * 保存类
	 */
	private class Holder {
		private View view;
		private TextView tvName;
		private TextView tvTime;
		private TextView tvBusiness;
		private Button btnAbort;
		private Button btnAgree;

		/**
		 * This must be called before the other getters, because they look up children on view
		 * directly and need it to be set.
		 */
		private View getView() {
			if (view == null) {
				view = mInflater.inflate(R.layout.demand_item, null);
			}
			return view;
		}

		public TextView getTvName() {
			if (tvName == null) {
				tvName = (TextView) view.findViewById(R.id.demand_tv_name);
			}
			return tvName;
		}

		public TextView getTvTime() {
			if (tvTime == null) {
				tvTime = (TextView) view.findViewById(R.id.demand_tv_time);
			}
			return tvTime;
		}

		public TextView getTvBusiness() {
			if (tvBusiness == null) {
				tvBusiness = (TextView) view.findViewById(R.id.demand_tv_detail);
			}
			return tvBusiness;
		}

		public Button getBtnAbort() {
			if (btnAbort == null) {
				btnAbort = (Button) view.findViewById(R.id.demand_btn_abort);
			}
			return btnAbort;
		}

		public Button getBtnAgree() {
			if (btnAgree == null) {
				btnAgree = (Button) view.findViewById(R.id.demand_btn_agree);
			}
			return btnAgree;
		}
	}
}
