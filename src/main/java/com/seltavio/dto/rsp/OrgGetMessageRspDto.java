/*
 * Response model for a session's chat messages. Parsing fills the public list by matching the JSON
 * key massageList, so the field must keep that exact spelling.
 */
package com.seltavio.dto.rsp;

import com.seltavio.bean.ChatMessage;
import com.seltavio.dto.base.BaseRspModel;

import java.util.List;

/**
 * 类描述：获取会话消息返回包 massageList
 */
public class OrgGetMessageRspDto implements BaseRspModel {

	public List<ChatMessage> massageList;

	public List<ChatMessage> getMassageList() {
		return massageList;
	}
}
