/*
 * Callback that turns a JsonElement into an object of a given Type.
 */
package com.google.gson;

import java.lang.reflect.Type;

public abstract interface JsonDeserializationContext
{
  public abstract <T> T deserialize(JsonElement element, Type type)
    throws JsonParseException;
}
