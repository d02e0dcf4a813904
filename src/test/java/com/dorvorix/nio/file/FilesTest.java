/*
 * Tests for the Files helpers on real files in a JUnit temporary folder, which the rule deletes
 * after each test. Copies land in the system temporary directory instead, so those tests delete
 * them in finally blocks.
 */
package com.dorvorix.nio.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void createTempCopyKeepsContentPrefixAndSuffix() throws IOException {
    File src = folder.newFile("report.csv");
    Files.writeString(src, "a,b\n1,2\n", StandardCharsets.UTF_8);
    Path copy = Files.createTempCopy(src.toPath());
    try {
      assertArrayEquals(
        java.nio.file.Files.readAllBytes(src.toPath()),
        java.nio.file.Files.readAllBytes(copy));
      // Real paths are compared so the check holds even when java.io.tmpdir reaches the directory
      // through a symbolic link or a different spelling.
      assertEquals(Paths.get(System.getProperty("java.io.tmpdir")).toRealPath(), copy.getParent().toRealPath());
      String name = copy.getFileName().toString();
      // The name splits at its last dot into prefix "report" and suffix ".csv", which frame the
      // generated name.
      assertTrue(name, name.startsWith("report") && name.endsWith(".csv"));
    } finally {
      java.nio.file.Files.delete(copy);
    }
  }

  @Test
  public void createTempCopyOfNameWithoutDotHasNoSuffix() throws IOException {
    Path copy = Files.createTempCopy(folder.newFile("README").toPath(), true);
    try {
      String name = copy.getFileName().toString();
      assertTrue(name, name.startsWith("README"));
      // With no dot the suffix is empty, so no dot appears anywhere in the copy's name.
      assertFalse(name, name.contains("."));
    } finally {
      java.nio.file.Files.delete(copy);
    }
  }

  @Test
  public void deleteRemovesTree() throws IOException {
    File dir = folder.newFolder("tree");
    Files.writeString(new File(dir, "a.txt"), "a");
    File sub = new File(dir, "sub");
    assertTrue(sub.mkdir());
    Files.writeString(new File(sub, "b.txt"), "b");
    // An empty result means nothing was left undeleted, including the nested directory and its
    // file.
    assertTrue(Files.delete(dir).isEmpty());
    assertFalse(dir.exists());
  }

  @Test
  public void getExtension() {
    assertEquals("csv", Files.getExtension(new File("report.csv")));
    assertEquals("", Files.getExtension(new File("README")));
    assertNull(Files.getExtension(null));
  }

  @Test
  public void listAllAndWalkAreSorted() throws IOException {
    Path dir = folder.newFolder("tree").toPath();
    // b is created before a, so the expected order can't come from creation order.
    Path b = java.nio.file.Files.createFile(dir.resolve("b"));
    Path sub = java.nio.file.Files.createDirectory(dir.resolve("a"));
    Path c = java.nio.file.Files.createFile(sub.resolve("c"));
    // Natural Path order: tree/a/c sorts before tree/b because a precedes b at the first differing
    // name.
    List<Path> expected = Arrays.asList(dir, sub, c, b);
    assertEquals(expected, Files.listAll(dir));
    List<Path> reversed = Files.walk(dir, Comparator.reverseOrder()).collect(Collectors.toList());
    // walk sorted by the reversed comparator yields the exact reverse of listAll.
    Collections.reverse(reversed);
    assertEquals(expected, reversed);
  }

  @Test(expected = NoSuchFileException.class)
  public void listAllOfMissingPathThrows() throws IOException {
    Files.listAll(new File(folder.getRoot(), "missing"));
  }

  @Test
  public void writeStringAndReadStringRoundTrip() throws IOException {
    File file = folder.newFile("text.txt");
    Files.writeString(file, "Grüße, ", StandardCharsets.UTF_16);
    Files.writeString(file, "Zoë", StandardCharsets.UTF_16BE, StandardOpenOption.APPEND);
    // UTF_16 writes a byte order mark and big-endian text, so the appended UTF_16BE bytes, which
    // carry no mark, decode as one string; APPEND keeps the first write's bytes.
    assertEquals("Grüße, Zoë", Files.readString(file, StandardCharsets.UTF_16));
  }
}
