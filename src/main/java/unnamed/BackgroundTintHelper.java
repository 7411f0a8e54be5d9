/*
 * Tracks background tints for a single view and reapplies the winning one to the view's current
 * background drawable. Three TintState slots are kept. supportTint comes from a resource ID
 * resolved through the shared DrawableTintManager. backgroundTint comes from explicit setter
 * calls. tempTint is scratch space refilled from the tint stored on the view itself. Every setter
 * ends in applyBackgroundTint, which picks a slot by API level and by which slots are filled, so
 * each change shows at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final View view;
    public final DrawableTintManager tintManager;
    /**
     * Reused across applyBackgroundTint calls instead of allocating; it is cleared and refilled at
     * the start of each use.
     */
    public TintState tempTint;
    /**
     * Tint resolved from tintResId; set to null whenever that lookup yields nothing.
     */
    public TintState supportTint;
    /**
     * Explicit tint list and mode; created by the first setter and never set back to null in this
     * class.
     */
    public TintState backgroundTint;
    /**
     * -1 means no background resource ID is recorded.
     */
    public int tintResId = -1;

    public BackgroundTintHelper(View nonNullView) {
        this.view = nonNullView;
        this.tintManager = DrawableTintManager.get();
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = this.view;
        Context context = view.getContext();
        int[] backgroundAttrs = androidx.appcompat.R.styleable.ViewBackgroundHelper;
        // Attributes are read by index: 0 as a resource ID, 1 as a tint list, 2 as a tint mode.
        TintTypedArray a11 = TintTypedArray.obtainStyledAttributes(context, attrs, backgroundAttrs, defStyleAttr, 0);
        View target = this.view;
        ViewTintCompat.saveAttributeDataForStyleable(
                target, target.getContext(), backgroundAttrs, attrs, a11.getWrappedTypeArray(), defStyleAttr);

        try {

            // Only the resource ID is stored directly. The tint list comes from the manager's
            // lookup, done under the manager's lock, and nothing is applied if that lookup returns
            // null.
            if (a11.hasValue(0)) {
                this.tintResId = a11.getResourceId(0, -1);
                DrawableTintManager manager = this.tintManager;
                Context viewContext = view.getContext();
                int resId = this.tintResId;
                ColorStateList tintList;
                synchronized (manager) {
                    tintList = manager.resourceTints.getTintList(viewContext, resId);
                }
                if (tintList != null) {
                    this.setInternalBackgroundTint(tintList);
                }
            }

            if (a11.hasValue(1)) {
                ColorStateList tintList = a11.getColorStateList(1);
                int version = Build.VERSION.SDK_INT;
                ViewTintCompat.TintApi.setBackgroundTintList(view, tintList);
                // On API 21 the background is set again when a tint is present
                if (version == 21) {
                    Drawable background = view.getBackground();
                    boolean hasTint =
                            ViewTintCompat.TintApi.getBackgroundTintList(view) != null
                                    || ViewTintCompat.TintApi.getBackgroundTintMode(view) != null;
                    // The background is set again, after its state is synced with the view's
                    // drawable state, only when both a drawable and some tint exist.
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(view.getDrawableState());
                        }
                        ViewTintCompat.BackgroundApi.setBackground(view, background);
                    }
                }
            }

            if (a11.hasValue(2)) {
                PorterDuff.Mode tintMode = DrawableUtils.parseTintMode(a11.getInt(2, -1), null);
                int version = Build.VERSION.SDK_INT;
                ViewTintCompat.TintApi.setBackgroundTintMode(view, tintMode);
                if (version == 21) {
                    Drawable background = view.getBackground();
                    boolean hasTint =
                            ViewTintCompat.TintApi.getBackgroundTintList(view) != null
                                    || ViewTintCompat.TintApi.getBackgroundTintMode(view) != null;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(view.getDrawableState());
                        }
                        ViewTintCompat.BackgroundApi.setBackground(view, background);
                    }
                }
            }
        } finally {
            // Recycled in finally so the typed array is returned even if a lookup throws.
            a11.recycle();
        }
    }

    /**
     * Stores the new ID and replaces supportTint with the ID's resolved tint, or clears it when
     * there is no manager or no tint. Tinting runs inside setInternalBackgroundTint and then once
     * more here.
     */
    public final void setBackgroundResource(int resId) {
        this.tintResId = resId;
        DrawableTintManager manager = this.tintManager;
        ColorStateList tintList;
        if (manager != null) {
            Context context = this.view.getContext();
            synchronized (manager) {
                tintList = manager.resourceTints.getTintList(context, resId);
            }
        } else {
            tintList = null;
        }
        this.setInternalBackgroundTint(tintList);
        this.applyBackgroundTint();
    }

    /**
     * The slot is flagged as holding a list even when the list is null, and the slot then counts
     * as present in applyBackgroundTint.
     */
    public final void setBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintState();
        }

        this.backgroundTint.tintList = tintList;
        this.backgroundTint.hasTintList = true;
        applyBackgroundTint();
    }

    /**
     * Returns null both when no tint was ever set and when a null list was set.
     */
    public final ColorStateList getBackgroundTintList() {
        return this.backgroundTint != null ? this.backgroundTint.tintList : null;
    }

    public final void setBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintState();
        }

        this.backgroundTint.tintMode = mode;
        this.backgroundTint.hasTintMode = true;
        applyBackgroundTint();
    }

    public final PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTint != null ? this.backgroundTint.tintMode : null;
    }

    /**
     * Does nothing without a background. Example on API 23: with supportTint null, the view's own
     * tint is skipped and backgroundTint is used if present. With supportTint set, a tint list or
     * mode stored on the view wins over both slots.
     */
    public final void applyBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            int version = Build.VERSION.SDK_INT;
            // Try the tint set on the view itself first
            if (version > 21 ? this.supportTint != null : version == 21) {
                if (this.tempTint == null) {
                    this.tempTint = new TintState();
                }

                // Cleared first so values from an earlier call cannot carry into this one.
                TintState info = this.tempTint;
                info.tintList = null;
                info.hasTintList = false;
                info.tintMode = null;
                info.hasTintMode = false;
                WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewTintCompat.animators;
                ColorStateList tintList = ViewTintCompat.TintApi.getBackgroundTintList(this.view);
                if (tintList != null) {
                    info.hasTintList = true;
                    info.tintList = tintList;
                }

                PorterDuff.Mode tintMode = ViewTintCompat.TintApi.getBackgroundTintMode(this.view);
                if (tintMode != null) {
                    info.hasTintMode = true;
                    info.tintMode = tintMode;
                }

                // Returns early so neither slot below is applied on top of the view's own tint.
                if (info.hasTintList || info.hasTintMode) {
                    DrawableTintManager.tintDrawable(background, info, this.view.getDrawableState());
                    return;
                }
            }

            // backgroundTint takes priority over supportTint when both exist.
            if (this.backgroundTint != null) {
                DrawableTintManager.tintDrawable(background, this.backgroundTint, this.view.getDrawableState());
            } else if (this.supportTint != null) {
                DrawableTintManager.tintDrawable(background, this.supportTint, this.view.getDrawableState());
            }
        }
    }

    /**
     * Forgets the resource ID and its resolved tint; backgroundTint is kept.
     */
    public final void reset() {
        this.tintResId = -1;
        this.setInternalBackgroundTint(null);
        this.applyBackgroundTint();
    }

    /**
     * A non-null list updates supportTint in place, leaving its other fields as they were; null
     * drops the whole slot.
     */
    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.supportTint == null) {
                this.supportTint = new TintState();
            }

            this.supportTint.tintList = tintList;
            this.supportTint.hasTintList = true;
        } else {
            this.supportTint = null;
        }

        this.applyBackgroundTint();
    }
}
