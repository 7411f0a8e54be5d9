/*
 * Accepts a file name only when the whole name matches the regex; the directory is ignored, and a
 * null pattern throws at construction.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {

  public final Pattern pattern;

  public PatternFilenameFilter(Pattern pattern) {
    pattern.getClass();
    this.pattern = pattern;
  }

  @Override
  public final boolean accept(File dir, String name) {
    return this.pattern.matcher(name).matches();
  }
}
