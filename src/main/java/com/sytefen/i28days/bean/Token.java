package com.sytefen.i28days.bean;

/**
 * Token answer of Create/token; no member is read yet.
 */
public class Token {

}
