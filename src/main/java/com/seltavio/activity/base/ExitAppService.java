package com.seltavio.activity.base;

/**
 * 程序入口，退出 主线
 */
public interface ExitAppService {

}
