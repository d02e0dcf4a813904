package com.dorvorix.nio.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Some more (compared to {@link java.nio.file.Files}) file operations.
 */
public class Files {

  /**
   * <p>Create a temporary file with the same name and suffix as the specified file, and populated
   * with a copy of the content.
   * </p>
   * @param src The source file
   * @return The path to the temporary file
   */
  public static Path createTempCopy(Path src) throws IOException {
    // Registering for deletion keeps the path in a JVM-wide list until exit, so it only happens
    // when the caller asks for it.
    return createTempCopy(src, false); // *** Don't delete and maintain reference unless specifically requested ***
  }

  /**
   * <p>Create a temporary file with the same name and suffix as the specified file, and populated
   * with a copy of the content.
   * </p>
   * @param src The source file
   * @param deleteOnExit Whether the created file should be scheduled for deletion when/if
   * the virtual machine exits
   * @return The path to the temporary file
   */
  public static Path createTempCopy(Path src, boolean deleteOnExit) throws IOException {
    // Prefix and suffix come from the source name, so the copy keeps a recognisable name and its
    // extension; createTempFile inserts random characters between them.
    FileNames.Split fileName = FileNames.Split.apply(src);
    Path tmpPath = java.nio.file.Files.createTempFile(
      fileName.prefix,
      fileName.suffix);
    // createTempFile has already created an empty file at tmpPath; without REPLACE_EXISTING the
    // copy would throw FileAlreadyExistsException.
    java.nio.file.Files.copy(
      src,
      tmpPath,
      StandardCopyOption.REPLACE_EXISTING);
    if (deleteOnExit)
      tmpPath.toFile().deleteOnExit(); // *** This maintains a reference! ***
    return tmpPath;
  }

  /**
   * Attempt to delete a file or a directory tree (files or directories that could not be deleted are
   * reported via a returned map of path vs exception).
   */
  public static Map<Path, IOException> delete(
    File file)
    throws IOException {
    return delete(file.toPath());
  }

  /**
   * Attempt to delete a file or a directory tree (files or directories that could not be deleted are
   * reported via a returned map of path vs exception).
   */
  public static Map<Path, IOException> delete(
    String filePath)
    throws IOException {
    return delete(Paths.get(filePath));
  }

  /**
   * Attempt to delete a file or a directory tree (files or directories that could not be deleted are
   * reported via a returned map of path vs exception).
   */
  public static Map<Path, IOException> delete(
    Path path)
    throws IOException {
    // Failures are collected instead of thrown, so one stuck entry does not stop the rest. An
    // empty map means everything was deleted. A directory above a failed entry also fails, as not
    // empty.
    Map<Path, IOException> failed = new HashMap<>();
    // Reverse order puts children before parents, e.g. a/b/c, a/b, a, so each directory is already
    // empty when reached. A missing path still throws. Closing the stream releases directory
    // handles.
    try (Stream<Path> stream = walk(path, Comparator.reverseOrder())) {
      stream.forEach(p -> {
        try {
          java.nio.file.Files.delete(p);
        } catch (IOException x) {
          failed.put(p, x);
        }
      });
    }
    return failed;
  }

  /**
   * Extract the extension from a file (returns an empty string if no extension).
   * @param file The file to process (may be null)
   * @return The extension (null if the file is null, empty if the file has no extension)
   */
  public static String getExtension(File file) {
    if (null == file)
      return null;
    String fileName = file.getName();
    // The last dot wins: "x.tar.gz" gives "gz", ".bashrc" gives "bashrc", "name." gives "".
    int offset = fileName.lastIndexOf("."); // Strange but true: returns -1 if no match
    if (-1 == offset)
      return "";
    return fileName.substring(offset + 1);
  }

  /**
   * Walk the specified file path, collecting all paths beneath (also throws if the path is bad - so
   * also useful for path existence checks).
   */
  public static List<Path> listAll(
    File file)
    throws IOException {
    return listAll(file.toPath());
  }

  /**
   * Walk the specified file path, collecting all paths beneath (also throws if the path is bad - so
   * also useful for path existence checks).
   */
  public static List<Path> listAll(
    String filePath)
    throws IOException {
    return listAll(Paths.get(filePath));
  }

  /**
   * Walk the specified file path, collecting all paths beneath (also throws if the path is bad - so
   * also useful for path existence checks).
   */
  public static List<Path> listAll(
    Path path)
    throws IOException {
    return walk(path).collect(Collectors.toList());
  }

  public static String readString(final String pathName, Charset encoding) throws IOException {
    return readString(Paths.get(pathName), encoding);
  }

  public static String readString(final Path path, Charset encoding) throws IOException {
    // The whole file is held in memory; malformed bytes are replaced, not reported.
    return new String(java.nio.file.Files.readAllBytes(path), encoding);
  }

  public static String readString(final File file, Charset encoding) throws IOException {
    return readString(file.toPath(), encoding);
  }

  public static void writeString(
    File file,
    String s)
    throws IOException {
    // Uses the platform default charset, so the bytes written can differ between machines.
    writeString(file, s, Charset.defaultCharset());
  }

  public static Stream<Path> walk(File dir) throws IOException {
    return walk(dir.toPath());
  }

  public static Stream<Path> walk(String dir) throws IOException {
    return walk(Paths.get(dir));
  }

  public static Stream<Path> walk(Path dir) throws IOException {
    return walk(dir, Comparator.naturalOrder());
  }

  public static Stream<Path> walk(Path dir, Comparator<Path> sorter) throws IOException {
    // sorted() buffers the whole walk before the first path is emitted. Natural order puts a
    // parent before its children, since a prefix sorts first.
    return java.nio.file.Files.walk(dir).sorted(sorter);
  }

  public static void writeString(
    File file,
    String s,
    Charset encoding)
    throws IOException {
    // With no options the file is created or truncated.
    java.nio.file.Files.write(file.toPath(), s.getBytes(encoding));
  }

  public static void writeString(
    File file,
    String s,
    StandardOpenOption openOption)
    throws IOException {
    writeString(file, s, Charset.defaultCharset(), openOption);
  }

  public static void writeString(
    File file,
    String s,
    Charset encoding,
    StandardOpenOption openOption)
    throws IOException {
    // Only the given option applies, so the create and truncate defaults are dropped; APPEND alone
    // fails if the file does not exist.
    java.nio.file.Files.write(file.toPath(), s.getBytes(encoding), openOption);
  }
}
