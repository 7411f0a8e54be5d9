/*
 * Declares a subclass of al that stays open for extension and adds no members.
 */
package unnamed;

public class LegacyBase extends al {
}
