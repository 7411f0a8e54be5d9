// Stand-in for a Google Mobile Ads SDK constant holder (renamed internal; play-services-ads is not served) that
// listener glue reads before dispatching.
package unnamed;

public final class Constants {
    private Constants() {
    }

    public static final int DEFAULT_VALUE = 0;
}
