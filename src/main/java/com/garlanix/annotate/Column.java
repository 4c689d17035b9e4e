package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段信息
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Column {
	/**
	 * 字段名
	 * 
	 * @return
	 */
	String name() default "";

	/**
	 * 如果字段是不为空的，则值为false
	 * 
	 * @return
	 */
	boolean isNull() default true;

	/***
	 * 是否唯一索引
	 * 
	 * @return
	 */
	boolean unique() default false;
}
