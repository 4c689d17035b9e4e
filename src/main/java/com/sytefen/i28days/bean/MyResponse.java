package com.sytefen.i28days.bean;

/**
 * Server answer envelope: status 1 is success, any other status is a refusal whose
 * reason is in message; result holds the payload.
 */
public class MyResponse<T> {
    int status;
    String message;
    T result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints result through its own toString, so a null payload shows as null.
        return "MyResponse{status=" + status + ", message='" + message + "', result=" + result + '}';
    }
}
