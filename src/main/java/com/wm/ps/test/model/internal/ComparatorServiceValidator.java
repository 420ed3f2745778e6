/*
 * Empty ResultsValidator; the tests expect it when only a service name is given.
 */
package com.wm.ps.test.model.internal;

import com.wm.ps.test.ResultsValidator;

public class ComparatorServiceValidator implements ResultsValidator
{
}
