/*
 * Marker interface with no methods, implemented by both validator classes here.
 */
package com.wm.ps.test;

public interface ResultsValidator
{
}
