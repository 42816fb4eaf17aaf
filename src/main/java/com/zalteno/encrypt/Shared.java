/*
 * Holds a 64-character alphabet and its padding character for this package.
 */
package com.zalteno.encrypt;

class Shared
{
  static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  static char pad = '=';
}
