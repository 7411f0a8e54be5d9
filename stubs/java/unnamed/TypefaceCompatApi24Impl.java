// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatApi24Impl)
// chosen by TypefaceCompatLoader on API 24 and 25 when the platform's private FontFamily method it
// needs, privateMethod (FontFamily.addFontWeightStyle, looked up once), exists; it loads font files
// as TypefaceCompatImpl does.
package unnamed;

import java.lang.reflect.Method;

public class TypefaceCompatApi24Impl extends TypefaceCompatImpl {
    public static final Method privateMethod = findPrivateMethod();

    private static Method findPrivateMethod() {
        try {
            Class<?> fontFamily = Class.forName("android.graphics.FontFamily");
            return fontFamily.getMethod("addFontWeightStyle", java.nio.ByteBuffer.class, Integer.TYPE, java.util.List.class, Integer.TYPE, Boolean.TYPE);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
