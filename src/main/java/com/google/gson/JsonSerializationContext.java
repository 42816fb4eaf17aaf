/*
 * Callback that turns an object into a JsonElement, with or without an explicit Type.
 */
package com.google.gson;

import java.lang.reflect.Type;

public abstract interface JsonSerializationContext
{
  public abstract JsonElement serialize(Object src);
  
  public abstract JsonElement serialize(Object src, Type type);
}
