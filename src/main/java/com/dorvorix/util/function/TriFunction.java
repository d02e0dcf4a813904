/*
 * A three-argument counterpart of BiFunction, producing a result of type R.
 */
package com.dorvorix.util.function;

@FunctionalInterface
public interface TriFunction<T, U, S, R> {
  R apply(T t, U u, S s);
}
