// Stand-in for the text shadow an ExoPlayer subtitle TextStyle carries; TextStyle only stores and shares it.
package unnamed;

public final class TextShadow {
}
