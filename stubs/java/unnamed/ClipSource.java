// Stand-in for an unidentified library class: the media source that a PlaybackRange points into;
// PlaybackRange only stores it.
package unnamed;

public interface ClipSource {
}
