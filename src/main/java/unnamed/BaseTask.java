/*
 * Abstract subclass of c37 that adds no members of its own.
 */
package unnamed;

public abstract class BaseTask extends c37 {
}
