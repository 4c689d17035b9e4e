package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 标注主键
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
	/**
	 * 主键字段名
	 * 
	 * @return
	 */
	String name() default "";

	/**
	 * 主键是否自动增长（默认否，整型）
	 * 
	 * @return
	 */
	boolean autoIncrement() default false;
}
