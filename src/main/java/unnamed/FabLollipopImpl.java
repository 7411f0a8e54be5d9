/*
 * Controls the shadow padding and the elevation animations of a FloatingActionButton. On API 21 it
 * sets elevation and translationZ directly from the button's pressed, focused and hovered state.
 * On later versions it installs a StateListAnimator that plays elevation and translationZ changes
 * per state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d;

import java.util.ArrayList;

public final class FabLollipopImpl extends d {
    @Override
    public final void d(Rect rect) {
        if (((FloatingActionButton.b) this.s).this$0.C) {
            super.d(rect);
        } else {
            int padding = 0;
            FloatingActionButton button = this.r;
            // Padding is used only when b is set and the size is negative. Half the size's
            // magnitude goes on each side, so a size of -40 gives 20.
            if (this.b && button.getSizeDimension() < 0) {
                padding = (0 - button.getSizeDimension()) / 2;
            }

            rect.set(padding, padding, padding, padding);
        }
    }

    public final boolean shouldSkipShadow() {
        // True under the same conditions in which d(Rect) does not use the superclass's padding
        // and the size check.
        return ((FloatingActionButton.b) this.s).this$0.C || (this.b && this.r.getSizeDimension() < 0);
    }

    public FabLollipopImpl(FloatingActionButton button, FloatingActionButton.b delegate) {
        super(button, delegate);
    }

    @Override
    public final float c() {
        return this.r.getElevation();
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
        this.l();
        throw null;
    }

    @Override
    public final void g(int[] state) {
        // On other API levels this does nothing, since h gives them a StateListAnimator instead.
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton button = this.r;
            if (button.isEnabled()) {
                button.setElevation(d_3);
                // Pressed takes precedence over focused or hovered. An enabled button with neither
                // state falls through to translationZ 0.
                if (button.isPressed()) {
                    button.setTranslationZ(this.f);
                    return;
                }
                if (button.isFocused() || button.isHovered()) {
                    button.setTranslationZ(this.e);
                    return;
                }
            } else {
                button.setElevation(0.0F);
            }

            button.setTranslationZ(0.0F);
        }
    }

    @Override
    public final void h(float elevation, float translationZ, float firstStateTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        View button = this.r;
        if (sdkInt == 21) {
            button.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // Each of the states x, y, z and A gets the target elevation. x uses
            // firstStateTranslationZ and the other three use translationZ.
            stateListAnimator.addState(x, this.createElevationAnimator(elevation, firstStateTranslationZ));
            stateListAnimator.addState(y, this.createElevationAnimator(elevation, translationZ));
            stateListAnimator.addState(z, this.createElevationAnimator(elevation, translationZ));
            stateListAnimator.addState(A, this.createElevationAnimator(elevation, translationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(button, "elevation", new float[]{elevation}).setDuration(0L));
            // Only on API 22 to 24, an extra 100 ms step holds the current translationZ before it
            // animates to zero.
            if (sdkInt >= 22 && sdkInt <= 24) {
                animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{button.getTranslationZ()})
                        .setDuration(100L));
            }

            animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(w);
            stateListAnimator.addState(B, set);
            // In state C, both elevation and translationZ animate to zero.
            stateListAnimator.addState(C, this.createElevationAnimator(0.0F, 0.0F));
            button.setStateListAnimator(stateListAnimator);
        }

        if (this.shouldSkipShadow()) {
            this.l();
            throw null;
        }
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }

    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        FloatingActionButton button = this.r;
        // Elevation jumps at once (duration 0) while translationZ animates over 100 ms alongside
        // it, both using the interpolator w.
        set.play(ObjectAnimator.ofFloat(button, "elevation", new float[]{elevation}).setDuration(0L))
                .with(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        set.setInterpolator(w);
        return set;
    }
}
