// Stand-in for the text shadow a TextStyle carries; TextStyle only stores and shares it.
package unnamed;

public final class TextShadow {
}
