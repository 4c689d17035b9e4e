package com.sytefen.i28days.bean;

/**
 * Goods answer of Order/getGoods; no member is read yet.
 */
public class Product {

}
