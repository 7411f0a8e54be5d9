// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatApi26Impl)
// chosen by TypefaceCompatLoader on API 26 and later; it loads font files as TypefaceCompatImpl does.
package unnamed;

public class TypefaceCompatApi26Impl extends TypefaceCompatImpl {
}
