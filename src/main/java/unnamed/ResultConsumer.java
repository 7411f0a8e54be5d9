/*
 * Callback interface that receives a single result of type S.
 */
package unnamed;

public interface ResultConsumer<S> {

    void accept(S result);
}
