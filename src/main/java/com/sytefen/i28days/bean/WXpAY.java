/*
 * Empty class with no fields or methods.
 */
package com.sytefen.i28days.bean;

public class WXpAY {
}
