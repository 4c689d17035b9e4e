/*
 * Error callback that only prints the stack trace, so passing it to subscribe keeps an error from
 * surfacing as OnErrorNotImplementedException.
 */
package com.sytefen.i28days.http;

import rx.functions.Action1;

public class MyThrowableAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
