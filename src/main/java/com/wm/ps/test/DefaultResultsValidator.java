/*
 * Empty ResultsValidator; the tests expect it when no class or service name is given.
 */
package com.wm.ps.test;

public class DefaultResultsValidator implements ResultsValidator
{
}
