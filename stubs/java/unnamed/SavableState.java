// Stand-in for ExoPlayer's marker interface (Bundleable) of MediaPlayback's value types
// (CommandSet, PlaybackPosition) that can be saved; the tree declares no members for it.
package unnamed;

public interface SavableState {
}
