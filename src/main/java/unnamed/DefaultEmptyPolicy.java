package unnamed;

/**
 * Declares no members; all behaviour comes from SettableResult.
 */
public final class DefaultEmptyPolicy extends SettableResult {
}
