package com.garlanix.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 一对一映射。<br>
 * 若对方表删除了某条记录，则本条数据的此字段会加上删除前对方表那条记录的所有值<br>
 * 
 * 
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface OneToOne {
	/**
	 * 默认延迟加载（true）
	 * 
	 * @return
	 */
	boolean lazy() default true;

	/**
	 * 设置级联策略（对于本关联表的字段，若父表增加/更新/删除时，把增加/更新/删除策略传递给子表）
	 * 
	 * @return
	 */
	Cascade[] cascade() default {};

}
