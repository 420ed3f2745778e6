/*
 * Trims surrounding whitespace from a value; a null value throws NullPointerException.
 */
package com.wm.ps.test;

public class WmTestSuiteUtils
{
  public static String trim(String value)
  {
    return value.trim();
  }
}
