import com.dorvorix.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Makes a temporary copy of the file named on the command line, prints its path, extension and
 * text, then deletes it.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    // args[0] must name an existing file.
    Path copy = Files.createTempCopy(Paths.get(args[0]));
    System.out.println("copy:      " + copy);
    System.out.println("extension: " + Files.getExtension(copy.toFile()));
    System.out.println(Files.readString(copy, StandardCharsets.UTF_8));
    // Files.delete returns what it could not remove, so an empty result means the copy is gone.
    System.out.println("not deleted: " + Files.delete(copy));
  }
}
