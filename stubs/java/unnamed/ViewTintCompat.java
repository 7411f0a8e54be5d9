// Stand-in for a renamed AndroidX (core) internal: view background and tint calls, forwarded to
// the served androidx.core ViewCompat (BackgroundTintHelper).
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewTintCompat {
    /** The property animators made for views. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();

    private ViewTintCompat() {
    }

    /**
     * Unlike ViewCompat's own method, this takes no defStyleRes argument and always passes 0 for
     * it.
     */
    public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, array, defStyleAttr, 0);
    }

    public static final class TintApi {
        private TintApi() {
        }

        public static ColorStateList getBackgroundTintList(View view) {
            return ViewCompat.getBackgroundTintList(view);
        }

        public static void setBackgroundTintList(View view, ColorStateList tintList) {
            ViewCompat.setBackgroundTintList(view, tintList);
        }

        public static PorterDuff.Mode getBackgroundTintMode(View view) {
            return ViewCompat.getBackgroundTintMode(view);
        }

        public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
            ViewCompat.setBackgroundTintMode(view, mode);
        }
    }

    public static final class BackgroundApi {
        private BackgroundApi() {
        }

        public static void setBackground(View view, Drawable background) {
            ViewCompat.setBackground(view, background);
        }
    }
}
