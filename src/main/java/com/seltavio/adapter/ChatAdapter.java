/*
 * Builds chat rows from a list of ChatMessage and picks the layout by the message's comm type: "1"
 * uses the sendfrom layout and "2" the sendto layout, each filled with the message text and time.
 */
package com.seltavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.bean.ChatMessage;
import com.seltavio.seller.R;

import java.util.List;

/**
 * 聊天消息适配器
 */
public class ChatAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	public ChatAdapter(Context context, List<ChatMessage> lists) {
		this.mInflater = LayoutInflater.from(context);
		this.lists = lists;
	}

	/**
	 * The list is held by reference, so changes the caller makes appear after the adapter is
	 * notified.
	 */
	List<ChatMessage> lists;

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage chat = lists.get(position);
		if (chat.getCommType().equals("1")) {
			// A new row is inflated on every call, so the convertView passed in is replaced for
			// both known types.
			convertView = mInflater.inflate(R.layout.chat_item_sendfrom, null);
		} else if (chat.getCommType().equals("2")) {
			convertView = mInflater.inflate(R.layout.chat_item_sendto, null);
		}
		TextView tvMsg = null;
		TextView tvTime = null;
		if (chat.getCommType().equals("2")) {
			tvMsg = (TextView) convertView
					.findViewById(R.id.chat_item_sendto_tv_msgcontent);
			tvTime = (TextView) convertView
					.findViewById(R.id.chat_item_sendto_tv_time);
		} else if (chat.getCommType().equals("1")) {
			tvMsg = (TextView) convertView
					.findViewById(R.id.chat_item_sendfrom_tv_msgcontent);
			tvTime = (TextView) convertView
					.findViewById(R.id.chat_item_sendfrom_tv_time);
		}

		// For a type other than "1" or "2" no TextView was looked up, and the catch then leaves
		// the row as the convertView passed in.
		try {
			tvMsg.setText(chat.getCommMassage());
			tvTime.setText(chat.getCommTime());
		} catch (Exception e) {
		}
		return convertView;
	}
}
