/*
 * Class-retained annotation for a type, carrying a required database name and a version number.
 */
package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 数据库基本信息
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DataBase {
	/***
	 * 数据库名，必填字段
	 * 
	 * @return
	 */
	String name();

	/**
	 * Defaults to 1 when omitted.
	 */
	int version() default 1;
}
