/*
 * Abstract subclass of BaseTask that adds no members of its own.
 */
package unnamed;

public abstract class CustomBase extends BaseTask {
}
