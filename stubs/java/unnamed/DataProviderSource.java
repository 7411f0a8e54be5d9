// Stand-in for the Google Mobile Ads SDK's copy of Dagger's provider (renamed internal;
// play-services-ads is not served): get() gives the value.
package unnamed;

public interface DataProviderSource {
    Object get();
}
