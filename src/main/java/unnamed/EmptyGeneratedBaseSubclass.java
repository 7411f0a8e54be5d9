/*
 * A final subclass that adds nothing to GeneratedBase's behavior.
 */
package unnamed;

public final class EmptyGeneratedBaseSubclass extends GeneratedBase {}
