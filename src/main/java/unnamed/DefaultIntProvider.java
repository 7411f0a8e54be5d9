package unnamed;

import java.util.List;

public final class DefaultIntProvider implements Supplier {
    public static final DefaultIntProvider INSTANCE = new DefaultIntProvider();

    @Override
    public final Object get() {
        // reading the defaults makes sure their class is loaded first
        List list = fc5.a;
        // Returns the flag value narrowed to int and boxed.
        return (int) ConfigFlags.INSTANCE.get().value();
    }
}
