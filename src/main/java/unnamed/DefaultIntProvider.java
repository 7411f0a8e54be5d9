package unnamed;

import java.util.List;

public final class DefaultIntProvider implements ValueSupplier {
    public static final DefaultIntProvider INSTANCE = new DefaultIntProvider();

    @Override
    public final Object getValue() {
        // reading the defaults makes sure their class is loaded first
        List list = FlagDefaults.ENTRIES;
        // Returns the flag value narrowed to int and boxed.
        return (int) ConfigFlags.INSTANCE.get().value();
    }
}
