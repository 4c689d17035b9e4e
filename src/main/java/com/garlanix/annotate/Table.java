package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 表格基本信息
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Table {
	/***
	 * 表格名称
	 * 
	 * @return
	 */
	String name() default "";

	/***
	 * 表索引, 创建一组字段组合<br>
	 * 例如 {"user, password"}<br>
	 * {"user, password", "phone, password"}
	 * 
	 * @return
	 */
	String[] createIndex() default {};
}
