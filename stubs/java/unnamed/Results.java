// Stand-in for the Google Mobile Ads SDK's future helpers under the name AdsInitTask uses.
package unnamed;

public final class Results {
    private Results() {
    }

    public static AsyncResult immediate(Object value) {
        return new CompletedFuture(value);
    }
}
