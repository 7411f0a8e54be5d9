/*
 * Concrete subclass of BaseComponent that adds no members and inherits all of its behaviour
 * unchanged.
 */
package unnamed;

public class DefaultBase extends BaseComponent
{
}
