/*
 * Declares a final subclass of yc2 that adds no members of its own.
 */
package unnamed;

public final class FontCompat extends yc2
{
}
