/*
 * Demonstrates the reflective factory and DOM helpers in Utils. It prints an exception built by
 * class name, shows a non-exception class name raising SetupException, and builds a validator from
 * a service name and a filter from a class name. Last, it writes two attributes on a parsed suite
 * element and lists the child elements whose name matches "test" in any case.
 */
import com.wm.ps.test.PipelineFilter;
import com.wm.ps.test.SetupException;
import com.wm.ps.test.model.internal.Utils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Example
{
  public static class ExampleFilter implements PipelineFilter
  {
  }

  public static void main(String[] args) throws Exception
  {
    System.out.println("createException: " + Utils.createException("java.lang.IllegalStateException", "bad state"));
    try
    {
      // java.lang.String does not extend Exception, so the tests expect SetupException here rather
      // than a returned value.
      Utils.createException("java.lang.String", "not an exception");
    }
    catch (SetupException se)
    {
      System.out.println("createException failed: " + se.getMessage());
    }

    // With no class name but a service name, the tests expect a ComparatorServiceValidator.
    System.out.println("createValidator by service name: " + Utils.createValidator(null, "compareService").getClass().getName());
    System.out.println("createPipelineFilter: " + Utils.createPipelineFilter(ExampleFilter.class.getName()).getClass().getName());

    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader("<suite><Test name='a'/><other/><TEST name='b'/></suite>"))).getDocumentElement();
    // Per the tests, a blank value on a required attribute takes the default, so timeout becomes
    // "30".
    Utils.setAttribute(root, "timeout", "", "30", true);
    // The value false differs from the default true, so the tests expect "false" to be written
    // even though the attribute is optional.
    Utils.setAttribute(root, "enabled", false, true, false);
    System.out.println("setAttribute: timeout=" + root.getAttribute("timeout") + " enabled=" + root.getAttribute("enabled"));

    // Only the direct children Test and TEST match, so this prints " a b".
    Node[] tests = Utils.getFilteredChildElements(root, "test");
    System.out.print("getFilteredChildElements(\"test\"):");
    for (Node test : tests)
      System.out.print(" " + ((Element)test).getAttribute("name"));
    System.out.println();
  }
}
