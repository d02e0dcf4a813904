/*
 * Checks that each Require method passes a valid value and throws AssertionError for an invalid
 * one, with zero as the boundary of every sign check.
 */
package com.dorvorix.util;

import static org.junit.Assert.fail;

import java.util.Collections;
import org.junit.Test;

public class RequireTest {

  private static void fails(Runnable check) {
    try {
      check.run();
    } catch (AssertionError x) {
      return;
    }
    // fail sits outside the try, so its own AssertionError is not caught, and a check that passes
    // makes the test fail.
    fail("no AssertionError");
  }

  @Test
  public void checksPassGoodAndFailBadValues() {
    Require.notNull("");
    fails(() -> Require.notNull(null));
    Require.notEmpty("a");
    fails(() -> Require.notEmpty((String) null));
    fails(() -> Require.notEmpty(""));
    Require.notEmpty(Collections.singleton(1));
    fails(() -> Require.notEmpty(Collections.emptyList()));
    Require.positive(1);
    fails(() -> Require.positive(0));
    Require.nonNegative(0);
    fails(() -> Require.nonNegative(-1));
    Require.negative(-1);
    fails(() -> Require.negative(0));
    Require.nonPositive(0);
    fails(() -> Require.nonPositive(1));
  }
}
