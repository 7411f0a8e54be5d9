// Stand-in for the Google Mobile Ads SDK's ad info: wraps the remote info (null when unavailable).
package unnamed;

public class AdInfo {
    public final RemoteAdInfo remote;

    public AdInfo(RemoteAdInfo remote) {
        this.remote = remote;
    }
}
