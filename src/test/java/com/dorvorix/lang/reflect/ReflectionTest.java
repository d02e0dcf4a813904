/*
 * Tests for Reflection's instantiate and invoke helpers, which create objects and call methods by
 * class name, with parameter types and arguments passed as parallel arrays; each call also takes a
 * label, which starts the message of the IllegalStateException thrown on failure.
 */
package com.dorvorix.lang.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import org.junit.Test;

public class ReflectionTest {

  @Test
  public void instantiateByName() {
    // Without type and argument arrays, ArrayList is built with no arguments, so it starts empty.
    ArrayList<?> list = Reflection.instantiate("java.util.ArrayList", "list");
    assertTrue(list.isEmpty());
    StringBuilder sb = Reflection.instantiate(
      "java.lang.StringBuilder",
      new Class<?>[] {String.class},
      new Object[] {"abc"},
      "builder");
    assertEquals("abc", sb.toString());
  }

  @Test
  public void instantiateMissingClassOrConstructorThrows() {
    try {
      Reflection.instantiate("com.dorvorix.Missing", "plug-in");
      fail();
    } catch (IllegalStateException x) {
      assertTrue(x.getMessage(), x.getMessage().startsWith("plug-in"));
    }
    try {
      // StringBuilder has no constructor taking a Thread, so the lookup fails and the label leads
      // the message.
      Reflection.instantiate("java.lang.StringBuilder", new Class<?>[] {Thread.class}, new Object[] {null}, "builder");
      fail();
    } catch (IllegalStateException x) {
      assertTrue(x.getMessage(), x.getMessage().startsWith("builder"));
    }
  }

  @Test
  public void invokeStaticAndInstanceMethods() {
    Integer i = Reflection.invoke("java.lang.Integer", "parseInt", new Class<?>[] {String.class}, new Object[] {"42"}, "parse");
    assertEquals(Integer.valueOf(42), i);
    // The overload with a target object between the method name and the arrays calls an instance
    // method: "abc".length() gives 3.
    Integer length = Reflection.invoke("java.lang.String", "length", "abc", new Class<?>[0], new Object[0], "length");
    assertEquals(Integer.valueOf(3), length);
  }

  @Test
  public void invokeWithBlankNamesThrows() {
    try {
      Reflection.invoke(" ", "length", new Class<?>[0], new Object[0], "blank");
      fail();
    } catch (IllegalArgumentException x) {
      // expected
    }
    try {
      Reflection.invoke("java.lang.String", null, new Class<?>[0], new Object[0], "blank");
      fail();
    } catch (IllegalArgumentException x) {
      // expected
    }
  }
}
