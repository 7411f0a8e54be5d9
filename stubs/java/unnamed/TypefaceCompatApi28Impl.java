// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatApi28Impl)
// chosen by TypefaceCompatLoader on API 28 and later; it loads font files as TypefaceCompatImpl does.
package unnamed;

public class TypefaceCompatApi28Impl extends TypefaceCompatImpl {
}
