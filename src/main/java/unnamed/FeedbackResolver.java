/*
 * Declares a single lookup that maps a FunctionValue to its FunctionContext.
 */
package unnamed;

public interface FeedbackResolver {
    FunctionContext resolve(FunctionValue functionValue);
}
