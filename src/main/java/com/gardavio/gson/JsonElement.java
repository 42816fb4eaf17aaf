package com.gardavio.gson;

/**
 * Gson's JsonElement under this package name (see Gson).
 */
public abstract class JsonElement extends com.google.gson.JsonElement {
}
