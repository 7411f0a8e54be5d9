// Stand-in for the scope that Firebase Analytics (measurement) script functions are called in:
// resolving a value that is already evaluated gives the value itself.
package unnamed;

public class FunctionContext {
    public FunctionValue resolve(FunctionValue value) {
        return value;
    }
}
