/*
 * Generic interface with three type parameters and no declared methods.
 */
package unnamed;

public interface TriFunction<T1, T2, R> {

}
