// Stand-in for ExoPlayer's bandwidth-meter event listener (renamed): the target a ListenerRegistry
// entry is bound to.
package unnamed;

public class ga7 {
}
