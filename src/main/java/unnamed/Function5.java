/*
 * A method-less generic interface over four input types and a result type.
 */
package unnamed;

public interface Function5<P1, P2, P3, P4, R> {}
