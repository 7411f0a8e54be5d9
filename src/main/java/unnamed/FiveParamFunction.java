/*
 * Generic type with five parameter types and a result type. It declares no methods.
 */
package unnamed;

public interface FiveParamFunction<P1, P2, P3, P4, P5, R> {
}
