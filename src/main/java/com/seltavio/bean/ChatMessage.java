/*
 * Holds one chat message as four strings (time, sender id, text and type), each reached through a
 * getter and setter whose names differ from the field they touch.
 */
package com.seltavio.bean;

/*
 * 和用户的对话bean
 */
public class ChatMessage {

	
	/**
	 * 消息的类型，表示这条消息是自己说的
	 * <br/>
	 * 还是用户说的
	 */
	public static final int RECE_FROM =1;
	public static final int SEND_TO =2;
	
	private String ctime;
	private String uid;
	private String text;
	/**
	 * Kept as a String, so RECE_FROM or SEND_TO has to be turned into text before it is passed to
	 * setCommType.
	 */
	private String type;
	
		
	
	public String getCommTime() {
		return ctime;
	}
	public void setCommTime(String commTime) {
		ctime = commTime;
	}
	public String getCommName() {
		return uid;
	}
	public void setCommName(String commName) {
		uid = commName;
	}
	public String getCommMassage() {
		return text;
	}
	public void setCommMassage(String commMassage) {
		this.text = commMassage;
	}
	public String getCommType() {
		return type;
	}
	public void setCommType(String commType) {
		this.type = commType;
	}
	@Override
	public String toString() {
		return "ChatMessage [commTime=" + ctime + ", commMassage="
				+ text + ", commType=" + type + ", commName="
				+ uid + "]";
	}
	
	
	
	
}
