// Stand-in for the Google Mobile Ads SDK's network state snapshot: availability and network type.
package unnamed;

public class NetworkSnapshot {
    public final boolean available;
    public final int networkType;

    public NetworkSnapshot(boolean available, int networkType) {
        this.available = available;
        this.networkType = networkType;
    }
}
