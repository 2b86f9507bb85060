/*
 * Base for request actions: it turns a request DTO into form POST parameters, sends them to
 * SystemConfig.ACTION_HTTP_BASE plus an endpoint path, reads the body as a string and maps the
 * JSON onto a response model by reflection. doHttpForObject is the entry point; it calls
 * doHttpPost, turns network exceptions into a BaseRspDto holding only an error message, then calls
 * jsonToBaseRspDtoByClass. That method checks result and errorMsg before filling the model's
 * declared fields, using jsonArrayToListByClass for JSON arrays. The only instance state is
 * defaultRspClass, read just by the two-argument overload.
 */
package com.seltavio.action.base;

import android.util.Log;

import com.seltavio.dto.base.BaseReqDto;
import com.seltavio.dto.base.BaseRspDto;
import com.seltavio.dto.base.BaseRspModel;
import com.seltavio.session.SystemConfig;
import com.seltavio.util.ClassUtils;
import com.seltavio.util.StreamUtils;
import com.seltavio.util.StringUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 用于发送http请求和处理返回数据的基类
 * 子类仅需要根据需求实现Req方法，去调用这个基类的方法达到获取数据的目的
 */
public abstract class BaseReqAction<R extends BaseReqDto, T extends BaseRspModel> {
	private static String TAG = "BaseReqAction";
	
	/**
	 * Read only by the two-argument doHttpForObject; if it is still null there, a successful reply
	 * cannot be mapped and that overload returns null.
	 */
	protected Class<? extends BaseRspModel> defaultRspClass;

    // 未连接网络提示信息
    public static final String NETWORK_NOT_CONNECT = "检查启用网络连接!";
    // 网络速度太慢提示信息
    public static final String NETWORK_SPEED_ERR = "网络不给力啊!";
    //返回结果：成功
    public static final int SUCCESS = 1;
    //返回结果，失败
    public static final int FAILED = 0;
    public static final int FORBIDDEN = 403;// 没有权限


	public BaseReqAction(){

	}

	public void setDefaultRspClass(Class<? extends BaseRspModel> defaultRspClass){
		this.defaultRspClass = defaultRspClass;
	}

    /**
     * 把得到的结果JSON字符串处理成相应的Model里
     * 
     * @return 出现异常时返回带错误信息的dto，解析失败时返回null
     */
    protected BaseRspDto<T> doHttpForObject(R req, String actionName) {

    	String json = "";
    	Exception exteption = null;
    	String error = "";
    	try {
    		// 调用doHttpPost方法，出现异常时记录错误信息
    		json = doHttpPost(req, actionName);
    	} catch (ConnectException e) {
    		exteption = e;
    		// ConnectException must be caught before Exception, since it is a subclass; swapped,
    		// every failure would get the slower-network message.
    		error = "检查启用网络连接!";
    	} catch (Exception e) {
    		exteption = e;
    		error = "网络不给力啊!";
    	}

    	BaseRspDto dto = null;
    	if(exteption != null){
    		dto = new BaseRspDto<T>();
    		dto.setErrorMsg(error);
    	}else{
    		try{
    			// 将返回信息json数据转换成响应模型
    			dto = jsonToBaseRspDtoByClass(json,defaultRspClass);
    		}catch(Exception e){

    		}
    	}

    	return dto;
    }

    protected BaseRspDto<? extends BaseRspModel> doHttpForObject(BaseReqDto req, String actionName, Class<? extends BaseRspModel> clazz) {
    	String json = "";
    	Exception exteption = null;
    	String error = "";
    	// Created before the request so the method never returns null: network and parse failures
    	// both put their message on this object.
    	BaseRspDto<? extends BaseRspModel> dto = new BaseRspDto();
    	try {
    		// 调用doHttpPost方法，出现异常时记录错误信息
    		json = doHttpPost(req, actionName);
    		Log.d(TAG, "===== json :" + json);
    	} catch (ConnectException e) {
    		exteption = e;
    		error = "检查启用网络连接!";
    	} catch (Exception e) {
    		exteption = e;
    		error = "网络不给力啊!";
    	}

    	if(exteption != null){
    		dto.setErrorMsg(error);
    		Log.d(TAG, "===== error 001");
    	}else{
    		Log.d(TAG, "===== error 002");
    		try{
    			// 将返回信息json数据转换成响应模型
    			dto = jsonToBaseRspDtoByClass(json, clazz);
    		}catch(Exception e){
    			// Reached on malformed JSON, a missing "result" key or a field type mismatch; dto
    			// is still the empty one created before the request.
    			error = "网络不给力啊!";
    			dto.setErrorMsg(error);
    		}
    	}
    	return dto;
    }

    /**
     * 通信核心，调用http的post方发发送请求，得到返回的信息json数据
     * 
     * @param req
     *            请求模型
     * @param actionName
     *            接口名称
     * @return String 服务器发给客户端的信息
     * @throws Exception
     * @throws ConnectException
     */
    protected String doHttpPost(BaseReqDto req, String actionName) throws ConnectException, Exception {
        // 生成一个POST请求
    	HttpPost request = new HttpPost(SystemConfig.ACTION_HTTP_BASE + actionName);
    	Log.d(TAG, "===== actionName:" + SystemConfig.ACTION_HTTP_BASE + actionName);
        
        // 生成参数列表
        List<NameValuePair> pos = new ArrayList<NameValuePair>();
        // propsToUrl output is split into pairs and then at "=", so "uid=12&commId=" gives commId
        // an empty value, because split drops the trailing empty part and leaves only the key.
        String[] pairs = req.propsToUrl().split("&");
        for(int i=0;i<pairs.length;i++){
        	String[] keyvalue = pairs[i].split("=");
        	String value = "";
        	if(keyvalue.length > 1){
        		// values come encoded by BaseReqDto.encode; the form entity below encodes them for sending
        		value = URLDecoder.decode(keyvalue[1], BaseReqDto.ENCODING);
        	}
        	Log.d(TAG, "===== keyvalue[0] :" + keyvalue[0]);
        	pos.add(new BasicNameValuePair(keyvalue[0], value));
        }

        // A new client is made per call and shut down in the finally block, so no connections are
        // kept between requests.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // 超时设置
        httpClient.getParams().setParameter("http.connection.timeout", 1000 * 15);
        httpClient.getParams().setParameter("http.socket.timeout", 1000 * 15);

        // 设置请求的参数
        request.setEntity(new UrlEncodedFormEntity(pos, "utf-8"));
        HttpResponse res = null;

        
        // Shutting the client's connection manager down also closes the response stream.
        try {
            res = httpClient.execute(request);// 执行请求
            String data = "";
            HttpEntity httpEntity = res.getEntity();// 获取返回的数据
            if (httpEntity != null) {

                InputStream instreams = httpEntity.getContent();// 获取返回的数据流
                data = StreamUtils.convertStreamToString(instreams);// 将数据流转化为字符串
                Log.d(TAG, "=====001 data:" + data);
            }
            Log.d(TAG, "=====002 data:" + data);
            return data;
        } finally {
            // Runs after the body has been read into data, so shutting down does not lose the
            // returned string.
            httpClient.getConnectionManager().shutdown();
        }
    }

    

    /**
     * 将Json对象转换为BaseRspDto<BaseRspModel>对象
     * 
     * @return
     * @throws Exception
     */
    public static BaseRspDto<? extends BaseRspModel> jsonToBaseRspDtoByClass(String json, Class<? extends BaseRspModel> clazz) throws Exception {

        Log.d(TAG, "===== jsonToBaseRspDtoByClass() 001");

    	BaseRspDto<BaseRspModel> baseRspDto = new BaseRspDto<BaseRspModel>();

        // 如果json 字符串为空，则表示没有从服务器得到结果
        if (StringUtils.isEmpty(json)) {
            // An empty body gives a dto with only this message and result left unset.
            baseRspDto.setErrorMsg("没有后台返回数据");
            return baseRspDto;
        }

        JSONObject jsonObj = new JSONObject(json);
        Log.d(TAG, "===== jsonToBaseRspDtoByClass() ,json:" + json);
        // 获取result
        String resultStr = jsonObj.getString("result");
        Log.d(TAG, "===== jsonToBaseRspDtoByClass() ,resultStr:" + resultStr);
        String errorMsg = "";
        // errorMsg is optional; an absent key leaves it empty and parsing goes on.
        try{
        	errorMsg = jsonObj.getString("errorMsg");
        }catch(Exception e){

        }

        // A non-empty errorMsg takes precedence over result, and no model is built.
        if (!StringUtils.isEmpty(errorMsg)) {
            baseRspDto.setErrorMsg(errorMsg);
            return baseRspDto;
        }

        // Both a missing-value empty result and "1" count as success; any other value goes to the
        // integer branch.
        if (StringUtils.isEmpty(resultStr) || resultStr.equals("1")) {


            // 将json转换成的实体对象
            BaseRspModel md = getRspDtoByClass(clazz);
            Log.d(TAG, "===== jsonToBaseRspDtoByClass() ,002");
            // 使用反射机制遍历对象的所有属性
            // 取得model对象中所有的属性
            Field[] fieldTps = md.getClass().getDeclaredFields();
            // 对每一个属性,进行赋值
            for (Field fdTp : fieldTps) {

                String tpName = fdTp.getName();

                Log.d(TAG, "===== jsonToBaseRspDtoByClass() ,003 tpName:" + tpName);

                fdTp.setAccessible(true);

                // isNull is true both for absent keys and JSON null, so those fields keep their
                // defaults.
                if (!jsonObj.isNull(tpName)) {
                    Object value1 = jsonObj.get(tpName);
                    Log.d(TAG, "===== jsonToBaseRspDtoByClass() ,004 value1:" + value1);
                    // True for List and its supertypes such as Collection or Object, so an Object
                    // field also lands here and is set only when the value is a JSONArray.
                    if (fdTp.getType().isAssignableFrom(List.class)) {

                        // List
                        if (value1 instanceof JSONArray) {
                            // 若是json数组形式
                            JSONArray arr = (JSONArray) value1;

                            // 取得list的泛型
                            String className4Listtp = ClassUtils.getTCalss(clazz, tpName);
                            // The returned name is passed to Class.forName, so it must be a fully
                            // qualified class name; when it is null the list field stays unset.
                            if (className4Listtp != null) {
                            	List<Object> list = jsonArrayToListByClass(arr, className4Listtp);

                                fdTp.set(md, list);
                            }
                        }

                    } else if (value1 == null || value1.toString().equals("null")) {
                        // 属性为null，则跳过
                        continue;
                    } else {
                        // 其他属性可直接赋值的过程
                        fdTp.set(md, value1);
                    }

                }

            }
            baseRspDto.setResult(SUCCESS);
            baseRspDto.setRspDto(md);
        } else {
            
            // For example "0" gives result 0 with no model set; a non-numeric result throws
            // NumberFormatException to the caller.
            baseRspDto.setResult(Integer.parseInt(resultStr));

        }


        return baseRspDto;
    }

    /**
     * 将JsonArray转换成List<Object>
     * 
     * @throws Exception
     */
    private static  List<Object> jsonArrayToListByClass(JSONArray jsonArray, String clazzName) throws Exception {

    	List<Object> list = new ArrayList<Object>();
        Class<?> c = Class.forName(clazzName);

        Log.d(TAG, "===== jsonArrayToListByClass(),clazzName:" + clazzName);
        

        for (int i = 0; i < jsonArray.length(); i++) {

            // The element class needs an accessible no-argument constructor; each array element
            // must be a JSON object, or getJSONObject throws.
            Object obj = c.newInstance();
            // 取得所有的属性
            
            Field[] fieldTps = obj.getClass().getDeclaredFields();
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            // 对每一个属性,进行赋值
            for (Field fdTp : fieldTps) {

                String tpName = fdTp.getName();
                Log.d(TAG, "===== tpName:" + tpName);
                fdTp.setAccessible(true);

                if (!jsonObj.isNull(tpName)) {

                    Object value1 = jsonObj.get(tpName);
                    if (value1 == null || value1.toString().equals("null")) {
                        // 属性为null，则跳过
                        continue;
                    }

                    // Integer fields are parsed from the value's text, so both 5 and "5" in the
                    // JSON become 5; other field types receive the raw value.
                    if (fdTp.getType().equals(Integer.class)) {
                        fdTp.set(obj, Integer.parseInt(value1.toString()));
                    } else {
                        fdTp.set(obj, value1);
                    }

                }
            }
            list.add(obj);
        }

        return list;

    }

    /**
     * Returns a fresh model or null; a null then makes the caller's getClass call throw, which
     * doHttpForObject turns into an error message or a null result.
     */
    private static BaseRspModel getRspDtoByClass(Class<? extends BaseRspModel> clazz) {

        BaseRspModel model = null;
        try {
            Class<?> c = Class.forName(clazz.getName());
            model = (BaseRspModel) c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        return model;
    }
}
