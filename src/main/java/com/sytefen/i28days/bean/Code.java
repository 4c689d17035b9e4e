package com.sytefen.i28days.bean;

/**
 * Answer of User/getCode; the code itself goes by SMS, so nothing is read.
 */
public class Code {

}
