// Stand-in for kotlinx.coroutines' marker symbol (internal there) that ThreadContext.kt builds
// for NO_THREAD_ELEMENTS: an object compared by identity that prints its name.
package unnamed;

public final class ThreadSymbol {
    public final int id;
    public final String symbol;

    public ThreadSymbol(int id, String symbol) {
        this.id = id;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
