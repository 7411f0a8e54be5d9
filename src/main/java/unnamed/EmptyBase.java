/*
 * Final subclass of en that declares no members of its own.
 */
package unnamed;

public final class EmptyBase extends en {
}
