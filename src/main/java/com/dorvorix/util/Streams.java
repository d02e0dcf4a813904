/*
 * Reads a whole input stream into one string, in UTF-8 unless a charset or charset name is given.
 */
package com.dorvorix.util;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class Streams {

  public static String scan(
    InputStream is,
    String name)
  {
    return scan(is, Charset.forName(name));
  }

  public static String scan(InputStream is) {
    return scan(is, StandardCharsets.UTF_8);
  }

  public static String scan(
    InputStream is,
    Charset cs)
  {
    Require.notNull(is);
    Require.notNull(cs);
    try (Scanner scan = new Scanner(is, cs.name())) {
      // Delimiter \Z matches only at input end, so next() returns everything; empty input makes
      // next() throw, and closing the scanner closes the stream.
      return scan.useDelimiter("\\Z").next();
    }
  }
}
