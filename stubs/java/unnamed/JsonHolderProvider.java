// Stand-in for the Google Mobile Ads SDK's provider of a JSON value: holds its source, whose value it is.
package unnamed;

public class JsonHolderProvider implements Provider3 {
    /** Holds the value. */
    public static class Source {
        public final Object value;

        public Source(Object value) {
            this.value = value;
        }
    }

    public final Source source;

    public JsonHolderProvider(Source source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source.value;
    }
}
