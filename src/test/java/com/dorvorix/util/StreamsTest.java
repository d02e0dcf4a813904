/*
 * Checks that Streams.scan reads a whole stream, line break included, decoding it by default or
 * with a charset given by name or as a Charset; the non-ASCII letters expose a wrong charset.
 */
package com.dorvorix.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class StreamsTest {

  private static final String TEXT = "Grüße\nZoë";

  @Test
  public void scanReadsWholeStream() {
    assertEquals(TEXT, Streams.scan(new ByteArrayInputStream(TEXT.getBytes(StandardCharsets.UTF_8))));
    assertEquals(TEXT, Streams.scan(new ByteArrayInputStream(TEXT.getBytes(StandardCharsets.UTF_16)), "UTF-16"));
    assertEquals(TEXT, Streams.scan(new ByteArrayInputStream(TEXT.getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.ISO_8859_1));
  }
}
