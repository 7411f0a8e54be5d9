package unnamed;

/**
 * Declares no members; all behaviour comes from DeferredResult.
 */
public final class DefaultEmptyPolicy extends SettableResult {
}
