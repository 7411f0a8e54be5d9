/*
 * Abstract subclass of rs0 that adds no members of its own.
 */
package unnamed;

public abstract class BaseHelper extends rs0 {
}
