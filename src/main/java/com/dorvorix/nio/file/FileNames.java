package com.dorvorix.nio.file;

import java.nio.file.Path;

/**
 * File name operations.
 */
public class FileNames {

  /**
   * A file name split at its last dot into a prefix and a suffix.
   */
  public static class Split {

    /**
     * The file name before its last dot (the whole name if there is no dot).
     */
    public final String prefix;

    /**
     * The file name from its last dot on, dot included (empty if there is no dot).
     */
    public final String suffix;

    private Split(
      String prefix,
      String suffix)
    {
      this.prefix = prefix;
      this.suffix = suffix;
    }

    /**
     * Split the file name of the specified path at its last dot.
     * @param path The path whose file name is split
     * @return The prefix and suffix of the file name
     */
    public static Split apply(Path path) {
      String fileName = path.getFileName().toString();
      // Only the last dot splits, so "archive.tar.gz" gives "archive.tar" and ".gz".
      int offset = fileName.lastIndexOf(".");
      // A leading dot splits too: ".profile" gives an empty prefix and the suffix ".profile".
      if (-1 == offset)
        return new Split(fileName, "");
      return new Split(fileName.substring(0, offset), fileName.substring(offset));
    }
  }
}
