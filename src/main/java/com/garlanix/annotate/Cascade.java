package com.garlanix.annotate;

/**
 * Which operations are passed from a parent record to its related records.
 */
public enum Cascade {
	/***
	 * 级联插入策略
	 */
	INSERT,
	/***
	 * 级联插入或更新策略
	 */
	INSERT_OR_REPLACE,
	/***
	 * 级联更新策略
	 */
	UPDATE,
	/***
	 * 级联删除策略
	 */
	DELETE
}
