package com.sytefen.i28days.bean;

/**
 * Express tracking answer; no member is read yet.
 */
public class ExpressStatus {

}
