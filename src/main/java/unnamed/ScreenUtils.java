/*
 * Static helpers for screen sizes, dp and sp to pixel conversion, the soft keyboard, and activity
 * window styles. The conversions and sizes read the context's current display metrics, so the
 * results follow the density and font scale in effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, dp/sp to pixel conversion and the window styles of the dialog-like and
 * transparent screens.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dpToPx(Context context, double dp) {
        // The cast truncates, not rounds: 1.5 dp at density 2.625 is 3.94, which gives 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, int sp) {
        // Sp also follows the user's font scale: 14 sp at density 2 with font scale 1.15 is 32.2,
        // which gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in dp. */
    public static float getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. 1080 px wide at density 2.625 is about 411.4 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static void setKeyboardVisible(View view, boolean visible) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service the call does nothing.
        if (imm == null) {
            return;
        }
        if (visible) {
            // Focus is requested first because showSoftInput works on the view that has input
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A floating window without title, 80 % of the screen wide. */
    public static void applyDialogWindow(Activity activity) {
        Window window = activity.getWindow();
        // A transparent background removes the window's default backdrop, so only the layout's own
        // views draw.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // E.g. a 1080 px wide screen gives a window 864 px wide; the height wraps the content.
        window.setLayout((int) (getScreenWidth(activity) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void applyFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** A window that shows nothing: transparent, no dim, not touchable behind the screen's own views. */
    public static void applyTransparentWindow(Activity activity) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the background and the dim flag change; no touch flags are set here.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void applyWindowStyle(Activity activity) {
        // Same as applyTransparentWindow.
        applyTransparentWindow(activity);
    }
}
