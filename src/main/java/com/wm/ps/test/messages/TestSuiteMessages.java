/*
 * Holds message templates whose {0} placeholder takes a class name and whose {1} takes a reason or
 * interface name.
 */
package com.wm.ps.test.messages;

public class TestSuiteMessages
{
  /**
   * These fields are public and non-final, so any code can replace a template at run time.
   */
  public static String classDoesNotExtendException = "Class {0} does not extend java.lang.Exception";
  public static String classCannotBeFoundInClasspath = "Class {0} cannot be found in the classpath";
  public static String classDoesNotHaveConstructor = "Class {0} does not have the required public constructor";
  public static String classCannotBeInstantiatedWithReason = "Class {0} cannot be instantiated: {1}";
  public static String validatorClassDoesNotImplementInterface = "Validator class {0} does not implement {1}";
  public static String pipelineFilterClassDoesNotImplementInterface = "Pipeline filter class {0} does not implement {1}";
}
