/*
 * Static string checks and small transforms. isEmpty also treats the text "null" as empty, and the
 * other helpers build on it.
 */
package com.seltavio.util;

public class StringUtils {

	public static boolean isEmpty(String str) {
		// Empty means null, blank after trim, "null" in any case, or "null\n". " null " is not
		// empty, because trim only affects the length check.
		return !(str != null && str.trim().length() != 0
				&& !str.equalsIgnoreCase("null") 
				&& !str.equalsIgnoreCase("null\n"));
	}
	
	public static boolean isNumber(String str) {
		boolean result = false;
		try{
			if(!isEmpty(str)){
				// Parses as a double, so "1e3", " 12 " and "NaN" count as numbers, while "abc"
				// throws and leaves result false.
				Double.parseDouble(str);
				result = true;
			}
		}catch(Exception e){
		}
		return result;
	}
	
	/**
	 * 首字母小写
	 */
	public static String firstLower(String str){
		if(!isEmpty(str)){
			String firstChar = String.valueOf(str.charAt(0));
			// Only a first letter that changes under toLowerCase is replaced. Example: "Name"
			// gives "name", and "name" is returned as it is.
			if(!firstChar.toLowerCase().equals(firstChar))
				str = firstChar.toLowerCase() + str.substring(1);
		}
		return str;
	}
	
	/**
	 * 首字母大写
	 */
	public static String firstUpper(String str){
		if(!isEmpty(str)){
			String firstChar = String.valueOf(str.charAt(0));
			// Example: "name" gives "Name". Empty or "null" input is returned unchanged.
			if(!firstChar.toUpperCase().equals(firstChar))
				str = firstChar.toUpperCase() + str.substring(1);
		}
		return str;
	}
	
	/**
	 * 判断字符串是否为空 如果是则返回defaultStr 否则返回本身
	 * @param str
	 * @param defaultStr
	 * @return
	 */
	public static String convertEmpty(String str, String defaultStr){
		return isEmpty(str)?defaultStr:str;
	}

	/**
	 * 密码是否只含可见的ASCII字符
	 *
	 * @param mPwd
	 * @return
	 */
	public static boolean isPasswordAvailable(String mPwd) {
		boolean result = false;
		if(mPwd != null) {
			char[] temp = mPwd.toCharArray();
			for(int i=0; i<temp.length; ++i) {
				// Codes 33 to 126 are printable ASCII without the space character, so "a b" fails.
				// An empty string passes.
				if( temp[i] >= 33 && temp[i] <= 126) {
					continue;
				} else {
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * 用户名是否只含数字、'A'到'z'之间的字符或非ASCII字符
	 * @param userName
	 */
	public static boolean isUserNameAvailable(String userName) {
		boolean result = false;
		if(userName != null) {
			char[] temp = userName.toCharArray();
			for(int i=0; i<temp.length; ++i) {
				// 65 to 122 also includes [ \ ] ^ _ and `. Codes above 127 pass, and an empty
				// string passes.
				if( (temp[i] >= 48 && temp[i] <= 57)
					|| (temp[i] >= 65 && temp[i] <= 122)
					|| (temp[i] > 127) ) {
					continue;
				} else {
					return result;
				}
			}
			result = true;
		}
		return result;
	}
}
