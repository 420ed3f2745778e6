/*
 * Static helpers that turn configuration values into objects and back into DOM attributes. Three
 * factories load a class by name, check it against the expected supertype, instantiate it
 * reflectively and wrap every failure in a SetupException whose text comes from TestSuiteMessages.
 * Two setAttribute overloads write an attribute only when it is required or differs from its
 * default, and a child lookup collects matching elements. The methods share no state and need no
 * call order.
 */
package com.wm.ps.test.model.internal;

import com.wm.ps.test.DefaultResultsValidator;
import com.wm.ps.test.PipelineFilter;
import com.wm.ps.test.ResultsValidator;
import com.wm.ps.test.SetupException;
import com.wm.ps.test.WmTestSuiteUtils;
import com.wm.ps.test.messages.TestSuiteMessages;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Utils
{
  public static Exception createException(String exceptionClassname,
                                          String exceptionMessage)
                                                                  throws SetupException
  {
    String classname = exceptionClassname;
    // A null or blank name falls back to java.lang.Exception, but error messages still quote the
    // caller's original value, which may be null.
    if (classname == null || classname.trim().length() == 0)
      classname = Exception.class.getName();
    
    try
    {
      Class<?> expectedClass = Class.forName(classname);
      // This throw sits inside the try, so the catch-all below rewraps it and the caller sees the
      // instantiation message with this text as its reason; the same holds in the two factories
      // below.
      if (!Exception.class.isAssignableFrom(expectedClass))
        throw new SetupException(MessageFormat.format(TestSuiteMessages.classDoesNotExtendException,
                                                      exceptionClassname));

      // A non-null message needs a public (String) constructor and a null one needs a public
      // no-arg constructor; if it is missing, the NoSuchMethodException is reported as a missing
      // constructor.
      if (exceptionMessage != null)
        return (Exception)expectedClass.getConstructor(String.class).newInstance(exceptionMessage);
      else
        return (Exception)expectedClass.getConstructor().newInstance();
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeFoundInClasspath,
                                                    exceptionClassname));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new SetupException(MessageFormat.format(TestSuiteMessages.classDoesNotHaveConstructor,
                                                    exceptionClassname));
    }
    catch (Throwable t)
    {
      throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeInstantiatedWithReason,
                                                    exceptionClassname,
                                                    t.getMessage()));
    }
  }

  public static ResultsValidator createValidator(String validatorClassname,
                                                 String validatorServiceName)
                                                                             throws SetupException
  {
    // An explicit class name wins over a service name, so passing both ignores the service name.
    if (validatorClassname != null)
    {
      try
      {
        Class<?> validatorClass = Class.forName(validatorClassname);
        if (!ResultsValidator.class.isAssignableFrom(validatorClass))
          throw new SetupException(MessageFormat.format(TestSuiteMessages.validatorClassDoesNotImplementInterface,
                                                        validatorClassname,
                                                        ResultsValidator.class.getName()));

        // Needs an accessible no-arg constructor; any failure here lands in the catch-all.
        return (ResultsValidator)validatorClass.newInstance();
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeFoundInClasspath,
                                                      validatorClassname));
      }
      catch (Throwable t)
      {
        throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeInstantiatedWithReason,
                                                      validatorClassname,
                                                      t.getMessage()));
      }
    }
    else
    {
      // Without a class name this method never returns null: a service name selects
      // ComparatorServiceValidator, otherwise DefaultResultsValidator.
      if (validatorServiceName != null)
        return new ComparatorServiceValidator();
      else
        return new DefaultResultsValidator();
    }
  }

  public static PipelineFilter createPipelineFilter(String pipelineFilterClassname)
                                                                         throws SetupException
  {
    // Unlike createValidator, there is no default here, and callers get null when no class is
    // named.
    if (pipelineFilterClassname != null)
    {
      try
      {
        Class<?> pipelineFilterClass = Class.forName(pipelineFilterClassname);
        if (!PipelineFilter.class.isAssignableFrom(pipelineFilterClass))
          throw new SetupException(MessageFormat.format(TestSuiteMessages.pipelineFilterClassDoesNotImplementInterface,
                                                        pipelineFilterClassname,
                                                        PipelineFilter.class.getName()));

        return (PipelineFilter)pipelineFilterClass.newInstance();
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeFoundInClasspath,
                                                      pipelineFilterClassname));
      }
      catch (Throwable t)
      {
        throw new SetupException(MessageFormat.format(TestSuiteMessages.classCannotBeInstantiatedWithReason,
                                                      pipelineFilterClassname,
                                                      t.getMessage()));
      }
    }
    else
      return null;
  }

  public static void setAttribute(Element element,
                                  String name,
                                  String value,
                                  String defaultValue,
                                  boolean required)
  {
    if (required)
      element.setAttribute(name, ((value == null || (WmTestSuiteUtils.trim(value).length() == 0)) ? defaultValue : value));
    else
    {
      // An optional attribute is omitted when null, empty or equal to the default; for example,
      // value "5" with default "5" writes nothing. Only a zero length counts as empty here, so
      // whitespace is written.
      if (value != null && value.length() > 0 && !value.equals(defaultValue))
        element.setAttribute(name, value);
    }
  }

  public static void setAttribute(Element element,
                                  String name,
                                  boolean value,
                                  boolean defaultValue,
                                  boolean required)
  {
    // For example, required false with value true and default false writes "true", while value
    // false writes nothing.
    if (required || value != defaultValue)
      element.setAttribute(name, String.valueOf(value));
  }

  /**
   * Scans only direct children, not deeper descendants. It compares getNodeName
   * case-insensitively, so a prefixed name must include its prefix. It returns an empty array when
   * nothing matches.
   */
  public static Node[] getFilteredChildElements(Node parentNode,
                                                String name)
  {
    ArrayList<Node> nodeList = new ArrayList<Node>();
    Node node = parentNode.getFirstChild();
    while (node != null)
    {
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        if (node.getNodeName().equalsIgnoreCase(name))
          nodeList.add(node);
      }
      
      node = node.getNextSibling();
    }
      
    return nodeList.toArray(new Node[nodeList.size()]);
  }
}
