// Stand-in for an unidentified renamed library class: makes the CachedValue a FactorySupplier supplies.
package unnamed;

public class ValueFactory {
    public ValueFactory() {
    }

    public CachedValue create() {
        return new CachedValue();
    }
}
