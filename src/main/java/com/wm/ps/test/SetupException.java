/*
 * Checked exception carrying only a message, used to report setup failures.
 */
package com.wm.ps.test;

public class SetupException extends Exception
{
  public SetupException(String message)
  {
    super(message);
  }
}
