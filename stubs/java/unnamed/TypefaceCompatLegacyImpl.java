// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatApi21Impl
// and the base) chosen by TypefaceCompatLoader below API 24; it loads font files as TypefaceCompatImpl does.
package unnamed;

public class TypefaceCompatLegacyImpl extends TypefaceCompatImpl {
}
