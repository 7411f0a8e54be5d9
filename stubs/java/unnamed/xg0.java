// Stand-in for xg0, an obfuscated ExoPlayer class that AnalyticsListener names only as a parameter
// type (of onAudioEnabled and onAudioInputFormatChanged); no member of it is used.
package unnamed;

public class xg0 {
}
