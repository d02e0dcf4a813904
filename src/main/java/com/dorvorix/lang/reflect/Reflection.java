package com.dorvorix.lang.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utilities for reflection based lookups.
 * <p>Used to test for and lookup code that may or may not be present
 * at runtime.
 * </p>
 */
public class Reflection {

  /**
   * Instantiate a class.
   * @param className The name of the class to instantiate
   * @param description A short description of what this relates to
   * (a descriptive comment to prefix error messages with)
   * @param <T> The type returned by invoking the instantiation method
   * @return The newly created instance
   */
  public static <T> T instantiate(
    String className,
    String description) {
    // Empty arrays select the public no-argument constructor and pass it no arguments.
    return instantiate(
      className,
      new Class<?>[0],
      new Object[0],
      description);
  }

  /**
   * Look for an instantiation method on a class.
   * @param className The name of the class from which to obtain the instantiation method
   * @param sig The signature of the method to search for (null if noarg method is to be looked
   * up)
   * @param description A short description of what this relates to
   * (a descriptive comment to prefix error messages with)
   * @param <T> The type returned by invoking the instantiation method
   * @return The result of invoking the instantiation method
   */
  public static <T> T instantiate(
    String className,
    Class<?>[] sig,
    Object[] args,
    String description) {
    try {
      // Unchecked cast: a wrong T shows up as a ClassCastException where the caller assigns the
      // result, not here. Class.forName also initialises the class, so its static initialisers
      // run.
      Class<T> clss = (Class<T>) Class.forName(className);
      // Only public constructors are found; a non-public one ends in the NoSuchMethodException
      // branch.
      Constructor<T> constructor = clss.getConstructor(sig);
      return constructor.newInstance(args);
    } catch (ClassNotFoundException x) {
      throw new IllegalStateException(
        description
          + " class [" + className + "] not available",
        x);
    } catch (NoSuchMethodException x) {
      throw new IllegalStateException(
        description
          + " constructor [" + className + "] not available",
        x);
    } catch (IllegalAccessException | InstantiationException | InvocationTargetException x) {
      // InvocationTargetException wraps whatever the constructor itself threw; that exception is
      // kept in the cause chain.
      throw new IllegalStateException(
        description
          + " [" + className + "] not instantiated",
        x);
    }
  }

  /**
   * Look for a static method on a class.
   * @param className The name of the class from which to obtain the static method
   * @param methodName The name of the method to search for
   * @param sig The signature of the method to search for (null if noarg method is to be looked
   * up)
   * @param description A short description of what this relates to
   * (a descriptive comment to prefix error messages with)
   * @param <T> The type returned by invoking the static method
   * @return The result of invoking the static method
   */
  public static <T> T invoke(
    String className,
    String methodName,
    Class<?>[] sig,
    Object[] args,
    String description) {
    // A null target only works for static methods; an instance method reached this way makes
    // Method.invoke throw NullPointerException, which is not caught here.
    return invoke(
      className,
      methodName,
      null,
      sig,
      args,
      description);
  }

  /**
   * Look for an instance method on a class.
   * @param className The name of the class from which to obtain the object method
   * @param methodName The name of the method to search for
   * @param obj The instance on which the method should be invoked (null for static methods)
   * @param sig The signature of the method to search for (null if noarg method is to be looked
   * up)
   * @param description A short description of what this relates to
   * (a descriptive comment to prefix error messages with)
   * @param <T> The type returned by invoking the instance method
   * @return The result of invoking the instance or static method
   */
  public static <T> T invoke(
    String className,
    String methodName,
    Object obj,
    Class<?>[] sig,
    Object[] args,
    String description) {
    // Blank names are rejected up front, so they fail with IllegalArgumentException rather than a
    // lookup failure.
    if (null == className || className.trim().isEmpty())
      throw new IllegalArgumentException("No class name provided");
    if (null == methodName || methodName.trim().isEmpty())
      throw new IllegalArgumentException("No method name provided");
    try {
      Class<?> clss = Class.forName(className);
      // getDeclaredMethod sees only methods declared on this class, of any access, not inherited
      // ones. Non-public ones still fail at invoke with IllegalAccessException, because
      // accessibility is never changed.
      Method method = clss.getDeclaredMethod(methodName, sig);
      // Primitive results come back boxed, and void methods return null.
      return (T) method.invoke(obj, args);
    } catch (ClassNotFoundException x) {
      throw new IllegalStateException(
        description
          + " class [" + className + "] not available",
        x);
    } catch (NoSuchMethodException x) {
      throw new IllegalStateException(
        description
          + " constructor [" + className + "] not available",
        x);
    } catch (IllegalAccessException | InvocationTargetException x) {
      throw new IllegalStateException(
        description
          + " [" + className + "] not instantiated",
        x);
    }
  }
}
