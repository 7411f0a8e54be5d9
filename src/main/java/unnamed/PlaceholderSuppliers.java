/*
 * Two shared, distinct EmptySupplier instances with no state, told apart only by identity.
 */
package unnamed;

public final class PlaceholderSuppliers implements EmptySupplier {
   public static final PlaceholderSuppliers primary = new PlaceholderSuppliers();
   public static final PlaceholderSuppliers secondary = new PlaceholderSuppliers();
}
