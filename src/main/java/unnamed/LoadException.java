/*
 * Exception for load failures, built from a message and, optionally, the underlying cause.
 */
package unnamed;

public final class LoadException extends BaseException {
  public LoadException(String message, Exception e) {
    super(message, e);
  }

  public LoadException(String message) {
    super(message);
  }
}
