// Stand-in for the supertype that PlaceholderSuppliers implements (a Google Mobile Ads SDK type
// whose members it neither declares nor calls; the name it used, ValueSupplier, is an unrelated
// final class in this tree).
package unnamed;

public interface EmptySupplier {
}
