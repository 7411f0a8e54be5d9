package unnamed;

/**
 * Adds no members to ComponentBase.
 */
public final class EmptyComponent extends ComponentBase {


}
