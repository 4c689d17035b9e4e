/*
 * One callback with no arguments; BaseActivity gives it an empty body.
 */
package com.sytefen.i28days.base;

public interface NotificationListener {
    void notifyMessage();
}
