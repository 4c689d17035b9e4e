package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Wrapper of a page of orders (Order/getUserOrder).
 */
public class Orders {
    /**
     * DaysApi.getOrders returns this list as is; it is null if the answer has none.
     */
    List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
