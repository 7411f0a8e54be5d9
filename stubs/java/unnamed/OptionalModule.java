// Stand-in for the Google Mobile Ads SDK's optional dagger module: a kind and an optional value.
package unnamed;

public class OptionalModule {
    public final int kind;
    public final Object value;

    public OptionalModule(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
