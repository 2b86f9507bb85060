/*
 * Feeds JSON strings to BaseReqAction.jsonToBaseRspDtoByClass and checks how replies map onto
 * BaseRspDto and the response models. The first test covers field mapping on success. The second
 * covers each way a reply counts as failed: an error text, a non-1 result and an empty body.
 */
package com.seltavio.action.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltavio.bean.ChatMessage;
import com.seltavio.bean.Order;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.rsp.OrgGetMessageRspDto;
import com.seltavio.dto.rsp.OrgGetOrdersRspDto;
import com.seltavio.dto.rsp.OrgLoginRspDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The parsing rules that every request rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseReqActionTest {

	@Test
	public void successFillsTheModelByFieldName() throws Exception {
		// result arrives as the string "1" but must still land in the int field. The login model
		// exposes the userId value through getOrgId.
		BaseRspDto<?> login = BaseReqAction.jsonToBaseRspDtoByClass(
				"{\"result\":\"1\",\"userId\":\"10\"}", OrgLoginRspDto.class);
		assertFalse(login.haveException());
		assertEquals("10", ((OrgLoginRspDto) login.getRspDto()).getOrgId());

		BaseRspDto<?> orders = BaseReqAction.jsonToBaseRspDtoByClass("{\"result\":\"1\",\"orderList\":["
				+ "{\"commId\":\"2\",\"orderId\":\"1002\",\"orderUser\":\"李女士\",\"orderMessage\":\"下水道堵了\","
				+ "\"orderTime\":\"2026-12-02 14:05:00\"},{\"commId\":\"3\",\"orderId\":\"1003\"}]}",
				OrgGetOrdersRspDto.class);
		// The second order is missing most keys, so its orderMessage must stay null. orderTime is
		// kept exactly as sent, not reformatted.
		List<Order> list = ((OrgGetOrdersRspDto) orders.getRspDto()).getOrderList();
		assertEquals(2, list.size());
		assertEquals("李女士", list.get(0).getOrderUser());
		assertEquals("2026-12-02 14:05:00", list.get(0).getOrderTime());
		assertEquals("1003", list.get(1).getOrderId());
		assertNull(list.get(1).getOrderMessage());

		BaseRspDto<?> messages = BaseReqAction.jsonToBaseRspDtoByClass("{\"result\":\"1\",\"massageList\":["
				+ "{\"ctime\":\"2026-12-01 09:40:00\",\"uid\":\"王先生\",\"text\":\"能来吗？\",\"type\":\"1\"}]}",
				OrgGetMessageRspDto.class);
		// Message JSON keys map onto getters with different names: text to getCommMassage, type to
		// getCommType and uid to getCommName.
		ChatMessage message = ((OrgGetMessageRspDto) messages.getRspDto()).getMassageList().get(0);
		assertEquals("能来吗？", message.getCommMassage());
		assertEquals("1", message.getCommType());
		assertEquals("王先生", message.getCommName());
	}

	@Test
	public void errorMsgOrAResultOtherThanOneIsAnException() throws Exception {
		// An errorMsg next to result 1 must still count as an exception, and its text is kept for
		// display.
		BaseRspDto<?> refused = BaseReqAction.jsonToBaseRspDtoByClass(
				"{\"result\":\"1\",\"errorMsg\":\"账号或密码错误\"}", OrgLoginRspDto.class);
		assertTrue(refused.haveException());
		assertEquals("账号或密码错误", refused.getErrorMsg());

		BaseRspDto<?> failed = BaseReqAction.jsonToBaseRspDtoByClass("{\"result\":\"0\"}", OrgLoginRspDto.class);
		assertTrue(failed.haveException());
		assertNull(failed.getRspDto());

		// An empty body must produce a failed result rather than throw.
		assertTrue(BaseReqAction.jsonToBaseRspDtoByClass("", OrgLoginRspDto.class).haveException());
	}
}
