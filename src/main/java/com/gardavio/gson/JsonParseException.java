package com.gardavio.gson;

/**
 * Gson's JsonParseException under this package name (see Gson).
 */
public class JsonParseException extends com.google.gson.JsonParseException {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
