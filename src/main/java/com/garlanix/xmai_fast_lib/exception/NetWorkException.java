package com.garlanix.xmai_fast_lib.exception;

/**
 * No network when a request starts.
 */
public class NetWorkException extends RuntimeException {

    /**
     * Unchecked, so it passes through callbacks without being declared.
     */
    public NetWorkException(String message) {
        super(message);
    }
}
