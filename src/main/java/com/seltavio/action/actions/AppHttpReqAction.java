/*
 * Wraps each server endpoint used by the organization side in a typed method. Each method fills a
 * request DTO from its arguments and picks a relative endpoint path. It hands both to the
 * inherited three-argument doHttpForObject, together with the response class to fill. The base
 * class posts the DTO's fields as a form, maps the JSON reply onto a new instance of that class
 * and wraps it in a BaseRspDto, so the cast back to the specific generic type matches what was
 * built. Calls are blocking and independent and share no state, so they must not run on a thread
 * that cannot wait on the network.
 */
package com.seltavio.action.actions;

import com.seltavio.action.base.BaseReqAction;
import com.seltavio.dto.base.BaseReqDto;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.base.BaseRspModel;
import com.seltavio.dto.req.OrgGetMessageReqDto;
import com.seltavio.dto.req.OrgGetOrdersReqDto;
import com.seltavio.dto.req.OrgLoginReqDto;
import com.seltavio.dto.req.OrgReceiveOrderReqDto;
import com.seltavio.dto.req.OrgRegistReqDto;
import com.seltavio.dto.req.SendMsgToUserReqDto;
import com.seltavio.dto.rsp.OrgGetMessageRspDto;
import com.seltavio.dto.rsp.OrgGetOrdersRspDto;
import com.seltavio.dto.rsp.OrgLoginRspDto;
import com.seltavio.dto.rsp.OrgReceiveOrderRsqDto;
import com.seltavio.dto.rsp.OrgRegistRspDto;
import com.seltavio.dto.rsp.SendMsgToUserRspDto;

public class AppHttpReqAction extends BaseReqAction<BaseReqDto, BaseRspModel> {
	/**
	 * 登录组织
	 * @param orgName
	 * @param orgPassword
	 * @return
	 */
	public BaseRspDto<OrgLoginRspDto> orgLogin(String orgName, String orgPassword) {
		// 1 构建请求模型
		OrgLoginReqDto reqDto = new OrgLoginReqDto();
		// The organization name goes in through setOrgNama, the setter this request DTO declares;
		// the password is passed through as given, with no check here.
		reqDto.setOrgNama(orgName);
		reqDto.setOrgPassword(orgPassword);
		String actionName = "/orgLogin.php";

		// 2 调用基类方法
		BaseRspDto<OrgLoginRspDto> result = (BaseRspDto<OrgLoginRspDto>) this.doHttpForObject(reqDto, actionName, OrgLoginRspDto.class);
		// Never null: the three-argument doHttpForObject always returns a dto, either carrying an
		// error message on network or parse failure or holding result and the filled model, so
		// callers check errorMsg and result rather than null.
		return result;
	}
	
	/**
	 * 注册组织
	 * @param orgAddress
	 * @param orgInfo
	 * @param orgName
	 * @param orgTel
	 * @return
	 */
	public BaseRspDto<OrgRegistRspDto> orgRegist(String orgAddress, String orgInfo, String orgName, String orgTel) {
		OrgRegistReqDto reqDto = new OrgRegistReqDto();
		reqDto.setOrgAddress(orgAddress);
		reqDto.setOrgInfo(orgInfo);
		reqDto.setOrgName(orgName);
		reqDto.setOrgTel(orgTel);
		// Registration sends no password; only address, info, name and telephone are set on the
		// request.
		String actionName = "/orgRegister.php";

		BaseRspDto<OrgRegistRspDto> result = (BaseRspDto<OrgRegistRspDto>) this.doHttpForObject(reqDto, actionName, OrgRegistRspDto.class);
		return result;
	}
	
	/**
	 * 给个人发信息
	 * @param uid 个人id
	 * @param commId 沟通内容id
	 * @param communication 内容
	 * @return
	 */
	public BaseRspDto<SendMsgToUserRspDto> sendMsgToUser(String uid, String commId, String communication){
		SendMsgToUserReqDto reqDto = new SendMsgToUserReqDto();
		reqDto.setCommId(commId);
		reqDto.setCommunication(communication);
		reqDto.setUid(uid);
		// The message goes to /commToOrg.php with uid, commId and the communication text as posted
		// fields.
		String actionName = "/commToOrg.php";
		
		BaseRspDto<SendMsgToUserRspDto> result = (BaseRspDto<SendMsgToUserRspDto>) this.doHttpForObject(reqDto, actionName, SendMsgToUserRspDto.class);
		return result;
	}
	
	/**
	 * 获得organization订单列表
	 * @param uid
	 * @param orderStatus 订单状态
	 * @return
	 */
	public BaseRspDto<OrgGetOrdersRspDto> orgGetOrders(String uid, String orderStatus){
		OrgGetOrdersReqDto reqDto = new OrgGetOrdersReqDto();
		reqDto.setUid(uid);
		// orderStatus is sent exactly as given; an empty or null status is not rejected here.
		reqDto.setOrderStatus(orderStatus);
		String actionName = "/orgOrder.php";
		
		BaseRspDto<OrgGetOrdersRspDto> result = (BaseRspDto<OrgGetOrdersRspDto>) this.doHttpForObject(reqDto, actionName, OrgGetOrdersRspDto.class);
		return result;
	}
	
	/**
	 * 接单
	 * @param userId
	 * @param commId
	 * @return
	 */
	public BaseRspDto<OrgReceiveOrderRsqDto> orgReceiveOrder(String userId, String commId){
		OrgReceiveOrderReqDto reqDto = new OrgReceiveOrderReqDto();
		reqDto.setUserId(userId);
		reqDto.setCommId(commId);
		String actionName = "/orgReceiveOrder.php";
		
		// On a reply with result "1", the OrgReceiveOrderRsqDto fields are filled from the
		// same-named JSON keys; any other numeric result leaves the model unset.
		BaseRspDto<OrgReceiveOrderRsqDto> result = (BaseRspDto<OrgReceiveOrderRsqDto>) this.doHttpForObject(reqDto, actionName, OrgReceiveOrderRsqDto.class);
		return result;
	}
	
	/**
	 * Fetches one communication by its commId from /getComm.php and returns it in the same
	 * error-or-model wrapper as the other calls.
	 */
	public BaseRspDto<OrgGetMessageRspDto> orgGetMessage(String commId){
		OrgGetMessageReqDto reqDto = new OrgGetMessageReqDto();
		reqDto.setCommId(commId);
		String actionName = "/getComm.php";
		
		BaseRspDto<OrgGetMessageRspDto> result = (BaseRspDto<OrgGetMessageRspDto>) this.doHttpForObject(reqDto, actionName, OrgGetMessageRspDto.class);
		return result;
	}
}
