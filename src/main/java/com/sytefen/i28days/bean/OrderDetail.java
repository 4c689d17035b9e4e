/*
 * Groups an Order, its list of OrderProduct lines and its OrderAddress, each stored and returned
 * as given, with a getter and setter per field. Each one stays null until it is set.
 */
package com.sytefen.i28days.bean;

import java.util.List;

public class OrderDetail {
    Order order;
    List<OrderProduct> orderdetail;
    OrderAddress orderaddress;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderProduct> getOrderdetail() {
        return orderdetail;
    }

    public void setOrderdetail(List<OrderProduct> orderdetail) {
        this.orderdetail = orderdetail;
    }

    public OrderAddress getOrderaddress() {
        return orderaddress;
    }

    public void setOrderaddress(OrderAddress orderaddress) {
        this.orderaddress = orderaddress;
    }
}
