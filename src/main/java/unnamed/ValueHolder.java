/*
 * Mutable holder for one CachedValue, which stays null until a caller sets it.
 */
package unnamed;

public final class ValueHolder
{
    public CachedValue value = null;    
}
