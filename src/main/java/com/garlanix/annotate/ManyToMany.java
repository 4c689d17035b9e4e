package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 多对多映射.<br>
 * 
 * </p> 若对应其他表某个字段值变更，则更新本表字段值<br>
 * 
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ManyToMany {
	/**
	 * 自定义中间表的字段名（必填字段）
	 * 
	 * @return
	 */
	String type();

	/**
	 * 默认延迟加载（true）
	 * 
	 * @return
	 */
	boolean lazy() default true;

	/**
	 * 子表插入/删除/更新时给父表本表字段增加/删除一条记录值（更新则先删后加）
	 * 
	 * @return
	 */
	boolean inverse();

	/**
	 * 设置级联策略（对于本关联表的字段，若父表增加/更新/删除时，把增加/更新/删除策略传递给子表）
	 * 
	 * @return
	 */
	Cascade[] cascade() default {};
}
