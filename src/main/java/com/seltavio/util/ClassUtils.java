package com.seltavio.util;

import java.lang.reflect.ParameterizedType;

/**
 * 类反射工具类
 *
 */
public class ClassUtils {
	
	/**
	 * 获取某类中的某一个字段的泛型类型
	 * <pre>
	 * 当解析Group<<span style="color:red;">Person</span>> 的Class 时可以用此方法
	 * 获取<span style="color:red;">Person.class</span>
	 * </pre>
	 * @param cls 需要获取泛型的类
	 * @param vname 字段的名字
	 * @return 泛型的类 
	 * @throws Exception
	 */
	public static String getTCalss(Class cls, String vname)
			throws Exception {
		// Only public fields are found, and a field type that is not generic makes the cast throw.
		ParameterizedType pt = (ParameterizedType) cls.getField(vname).getGenericType();
		if(pt.getActualTypeArguments().length >= 1){
			// E.g. List<a.Person> yields 'a.Person'.
			return ((Class<?>) pt.getActualTypeArguments()[0]).getName();
		}
		return null;
	}
}
