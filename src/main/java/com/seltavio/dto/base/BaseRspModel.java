package com.seltavio.dto.base;

/**
 * 类描述：所有的响应类子类型继承基类
 */
public interface BaseRspModel {
	
}
