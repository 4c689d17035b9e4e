package com.garlanix.xmai_fast_lib.exception;

/**
 * The server refused a request: its status code and message.
 */
public class ServerException extends RuntimeException {
    /**
     * 0 unless setCode is called; the constructor takes only the message.
     */
    private int code;

    public ServerException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
