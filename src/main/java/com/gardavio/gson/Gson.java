package com.gardavio.gson;

/**
 * Gson under this package name: hands on to the served com.google.gson.Gson (which is final, so it
 * is wrapped, not extended).
 */
public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
