// Stand-in for a built-in function of the Firebase Analytics (measurement) script runtime: a value
// with a name that is called with its scope and arguments.
package unnamed;

import java.util.List;

public abstract class NativeFunction implements FunctionValue {

    public final String name;

    public NativeFunction(String name) {
        this.name = name;
    }

    public abstract FunctionValue call(FunctionContext context, List args);

    @Override
    public String toString() {
        return name;
    }
}
