package com.alrilia.ylx.base;

/**
 * The backend's reply: result -1 is a failure whose msg says why; data is the action's payload.
 */
public class BaseBean<T> {

    private int result;
    private String msg;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
