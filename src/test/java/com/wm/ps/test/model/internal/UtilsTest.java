/*
 * Exercises the Utils helpers against JUnit 4 assertions. Factory tests check that a class name
 * becomes an instance and that bad names become SetupException. The setAttribute test checks when
 * a value, its default or nothing is written, and the last test checks case-insensitive matching
 * of direct child elements.
 */
package com.wm.ps.test.model.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.wm.ps.test.DefaultResultsValidator;
import com.wm.ps.test.PipelineFilter;
import com.wm.ps.test.SetupException;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UtilsTest
{
  public static class TestFilter implements PipelineFilter
  {
  }

  /**
   * Parses from UTF-8 bytes so each test can build a DOM from an inline literal.
   */
  private static Document parse(String xml) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  /**
   * Checks only that the message contains "Class " plus the name, so an empty name at the
   * createPipelineFilter("") call needs just "Class " in the message.
   */
  private static void assertSetupException(String classname, ThrowingRunnable call)
  {
    SetupException se = assertThrows(SetupException.class, call);
    assertTrue(se.getMessage(), se.getMessage().contains("Class " + classname));
  }

  @Test
  public void createExceptionMakesNamedClassWithMessage() throws Exception
  {
    Exception e = Utils.createException(IllegalStateException.class.getName(), "broken");
    assertSame(IllegalStateException.class, e.getClass());
    assertEquals("broken", e.getMessage());
    assertNull(Utils.createException(IllegalStateException.class.getName(), null).getMessage());
    // A blank class name falls back to a plain Exception rather than failing.
    assertSame(Exception.class, Utils.createException(" ", "m").getClass());
  }

  @Test
  public void createExceptionFailuresBecomeSetupException()
  {
    assertSetupException("no.such.Exception", () -> Utils.createException("no.such.Exception", "m"));
    assertSetupException("java.lang.String", () -> Utils.createException("java.lang.String", "m"));
    // InvocationTargetException extends Exception but has no public constructor taking a single
    // String, so this covers the missing-constructor case.
    String noStringConstructor = InvocationTargetException.class.getName();
    assertSetupException(noStringConstructor, () -> Utils.createException(noStringConstructor, "m"));
  }

  @Test
  public void createValidatorChoosesByClassThenServiceName() throws Exception
  {
    assertSame(DefaultResultsValidator.class, Utils.createValidator(DefaultResultsValidator.class.getName(), "svc").getClass());
    // With no class name, the service name selects the comparator validator; with neither, the
    // default validator is chosen.
    assertSame(ComparatorServiceValidator.class, Utils.createValidator(null, "svc").getClass());
    assertSame(DefaultResultsValidator.class, Utils.createValidator(null, null).getClass());
    assertSetupException("java.lang.String", () -> Utils.createValidator("java.lang.String", "svc"));
  }

  @Test
  public void createPipelineFilterByClassName() throws Exception
  {
    assertSame(TestFilter.class, Utils.createPipelineFilter(TestFilter.class.getName()).getClass());
    // A null name yields null, while an empty string is treated as a class name and fails.
    assertNull(Utils.createPipelineFilter(null));
    assertSetupException("", () -> Utils.createPipelineFilter(""));
    assertSetupException("java.lang.String", () -> Utils.createPipelineFilter("java.lang.String"));
  }

  @Test
  public void setAttributeFollowsRequiredAndDefaultRules() throws Exception
  {
    Element element = parse("<e/>").getDocumentElement();
    // A whitespace-only value counts as blank, so the required attribute takes the default.
    Utils.setAttribute(element, "required", "  ", "dflt", true);
    // Optional attributes equal to their default, or empty, are left off the element entirely.
    Utils.setAttribute(element, "sameAsDefault", "dflt", "dflt", false);
    Utils.setAttribute(element, "empty", "", "dflt", false);
    Utils.setAttribute(element, "optional", "v", "dflt", false);
    // A required flag is written even when it equals its default.
    Utils.setAttribute(element, "flagRequired", false, false, true);
    Utils.setAttribute(element, "flagDefault", true, true, false);
    Utils.setAttribute(element, "flagChanged", true, false, false);
    assertEquals("dflt", element.getAttribute("required"));
    assertFalse(element.hasAttribute("sameAsDefault"));
    assertFalse(element.hasAttribute("empty"));
    assertEquals("v", element.getAttribute("optional"));
    assertEquals("false", element.getAttribute("flagRequired"));
    assertFalse(element.hasAttribute("flagDefault"));
    assertEquals("true", element.getAttribute("flagChanged"));
  }

  @Test
  public void getFilteredChildElementsMatchesDirectChildrenIgnoringCase() throws Exception
  {
    // The text node "item" and the nested item element must not match; only direct element
    // children Item and ITEM count, returned in document order.
    Element root = parse("<root>item<Item a='1'><item/></Item><other/><ITEM a='2'/></root>").getDocumentElement();
    Node[] nodes = Utils.getFilteredChildElements(root, "item");
    assertEquals(2, nodes.length);
    assertEquals("1", ((Element)nodes[0]).getAttribute("a"));
    assertEquals("2", ((Element)nodes[1]).getAttribute("a"));
    // No match gives an empty array rather than null.
    assertEquals(0, Utils.getFilteredChildElements(root, "missing").length);
  }
}
