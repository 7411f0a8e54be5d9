// Stand-in for the Google Mobile Ads SDK's ad config source type that AsyncAdLoader holds.
package unnamed;

public interface AdConfigSource {
}
