// Stand-in for g30, ExoPlayer's span that SubtitleCueProvider looks for to find text that is to be
// removed from a cue; it carries nothing but its type.
package unnamed;

public final class g30 {
}
