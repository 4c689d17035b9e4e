package com.sytefen.i28days.bean;

/**
 * Action of a payment detail entry; no member is read yet.
 */
public class PayDetailAction {

}
