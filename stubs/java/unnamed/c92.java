// Stand-in for c92, an obfuscated ExoPlayer class that AnalyticsListener names only as the
// parameter type of onVideoInputFormatChanged; no member of it is used.
package unnamed;

public class c92 {
}
