// Stand-in for ExoPlayer's bandwidth-meter listener entry (renamed): one entry of ListenerRegistry,
// bound to a target (b) and flagged released (c).
package unnamed;

public class zp7 {
    public ga7 b;
    public boolean c;
}
