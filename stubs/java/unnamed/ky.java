// Stand-in for ky, an obfuscated ExoPlayer class that AnalyticsListener names only as the
// parameter type of onVideoFrameRendered; no member of it is used.
package unnamed;

public class ky {
}
