// Stand-in for an unidentified renamed library class: the value CachedSupplier hands out (also held by ValueHolder).
package unnamed;

public class CachedValue {
}
