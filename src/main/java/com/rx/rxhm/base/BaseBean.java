package com.rx.rxhm.base;

import java.io.Serializable;

/**
 * Common head of the server's replies: result (1 success, 0 failure), state (the same for the
 * supermarket services) and message.
 */
public class BaseBean implements Serializable {
    private int result;
    private int state;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
