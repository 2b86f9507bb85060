/*
 * Builds swipeable session rows, each a TwoPanelScrollView. Its left panel shows the order's user,
 * last message and time, and a click opens SessionDetailActivity. Its right panel holds a delete
 * view. The adapter-wide lastView records the row that last started a drag. Each row's touch
 * listener uses lastView so that starting a drag on a new row calls scrollToRigth on the previous
 * one, and so that a row consumes touches while another row is being touched.
 */
package com.seltavio.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavio.activity.base.AppBaseActivity;
import com.seltavio.bean.Order;
import com.seltavio.seller.R;
import com.seltavio.seller.SessionDetailActivity;
import com.seltavio.view.TwoPanelScrollView;

import java.util.List;

public class SessionAdapter extends BaseAdapter {
	private String TAG = "SessionAdapter";
	private List<Order> sessions;
	private LayoutInflater mInflater;
	private AppBaseActivity context;
	/**
	 * Shared by all rows: the row that most recently started a drag, or null before the first one.
	 */
	private TwoPanelScrollView lastView;

	public SessionAdapter(AppBaseActivity context,
			List<Order> sessions) {
		this.sessions = sessions;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		Log.d(TAG, "===== sessions.size():" + sessions.size());
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder and scroll view are built on every call, convertView is never reused, and
		// the scroll view itself is returned as the row.
		ViewHolder holder = new ViewHolder();
		final TwoPanelScrollView scrollView = holder.getScrollView();
		// 填充数据：
		TextView tvName = holder.getTvName();
		TextView tvTime = holder.getTvTime();
		TextView tvLastMsg = holder.getTvMsg();
		// getViewDelete attaches the right panel, and the text getters above attached the left
		// panel through getLeftView, so both panels are in place after these calls.
		View viewDelete = holder.getViewDelete();
		final Order order = sessions.get(position);
		// 考虑到字段为null 数据 的情况
		try {
			// Exceptions such as one from a null order are swallowed, which leaves the row's text
			// fields as inflated.
			String organName = order.getOrderUser();
			Log.d(TAG,"===== organ:"+organName);
			// Names longer than 7 characters are cut to 7 followed by "...". For example, a
			// 10-character name shows its first 7 characters plus "...". A null name is left
			// blank.
			if (organName != null && organName.length() > 7) {
				organName = organName.substring(0, 7) + "...";
			}
			tvName.setText(organName);
			String lastMsg = order.getOrderMessage();
			tvLastMsg.setText(lastMsg);
			String lastTime = order.getOrderTime();
			tvTime.setText(lastTime);
		} catch (Exception e) {
		}
		scrollView.setOnLeftViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SessionDetailActivity.class);
				intent.putExtra("order", order);
				context.startActivityUndoFinish(intent);
			}
		});
		// -------------------点击删除按钮----------------------
		viewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete view only shows a toast; no session is removed.
				Toast.makeText(context, "点击了删除按钮", Toast.LENGTH_SHORT).show();
			}
		});
		// --------------------------------------------------------------
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			// Per row, this is true once the first MOVE of a gesture has been handled and is reset
			// on UP, so the previous row is closed once per gesture.
			private boolean firstTouch = false;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// result starts as true, so when another row is mid-drag the event is consumed and
				// this row does not scroll.
				boolean result = true;
				if (lastView != null && (!lastView.equals(scrollView)) && lastView.isTouched()) {
					// 其他条目正在滑动，拦截本次事件
				} else {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (lastView == null) {
							lastView = scrollView;
						}
						if (!firstTouch) {
							if (!scrollView.equals(lastView)) {
								// 需要张开 rightView,同时关闭上一个打开的 rightView
								lastView.scrollToRigth();
								lastView = scrollView;
							}
							firstTouch = true;
						}
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						firstTouch = false;
					}
					// Returning false lets the scroll view handle the event itself.
					result = false;
				}
				return result;
			}
		});
		return scrollView;
	}

	/*
	 * 包装类
	 */
	private class ViewHolder {
		private TwoPanelScrollView scrollView;
		private int position;
		private View leftView;
		private TextView tvName;
		private TextView tvTime;
		private TextView tvMsg;
		private View viewDelete;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public TwoPanelScrollView getScrollView() {
			if (scrollView == null) {
				scrollView = new TwoPanelScrollView(context);
			}
			return scrollView;
		}

		public View getViewDelete() {
			if (viewDelete == null) {
				viewDelete = mInflater.inflate(R.layout.session_delete_layout, null);
				getScrollView().setRightView(viewDelete);
			}
			return viewDelete;
		}

		public View getLeftView() {
			if (leftView == null) {
				leftView = mInflater.inflate(R.layout.session_item_view, null);
				getScrollView().setLeftView(leftView);
			}
			return leftView;
		}

		public TextView getTvName() {
			if (tvName == null) {
				tvName = (TextView) getLeftView().findViewById(R.id.session_item_tv_name);
			}
			return tvName;
		}

		public TextView getTvTime() {
			if (tvTime == null) {
				tvTime = (TextView) getLeftView().findViewById(R.id.session_item_tv_time);
			}
			return tvTime;
		}
		
		public TextView getTvMsg() {
			if (tvMsg == null) {
				tvMsg = (TextView) getLeftView().findViewById(R.id.session_item_tv_content);
			}
			return tvMsg;
		}
	}

}
