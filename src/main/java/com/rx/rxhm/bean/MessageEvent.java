package com.rx.rxhm.bean;

/**
 * EventBus event: a message text, the simple name of the posting class, and optionally a code or
 * an object (the chosen address). Missing texts are empty strings, so receivers can compare them.
 */
public class MessageEvent {
    private String message = "";
    private String className = "";
    private String code = "";
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String className) {
        this.message = message;
        this.className = className;
    }

    public MessageEvent(String className, Object object) {
        this.className = className;
        this.object = object;
    }

    public MessageEvent(String message, String className, String code) {
        this.message = message;
        this.className = className;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
