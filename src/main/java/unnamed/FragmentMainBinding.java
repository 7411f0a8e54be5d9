/*
 * Holds fifteen views of the main page, including two nested bindings, all handed in through the
 * constructor and kept as public final fields. Nothing here looks views up or checks them, so the
 * caller decides which views are bound. getRoot returns the layout given first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of layout bt (MainFragment), bound by hand in MainFragment.onCreateView.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * Every field is public and final: set once in the constructor and read directly by callers,
     * with no getters.
     */
    @NonNull
    public final ConstraintLayout root;
    /** bm: the title (app name). */
    @NonNull
    public final TextView tvTitle;
    /** e6: closes multi-select. */
    @NonNull
    public final ImageButton btnClose;
    /** f6: deletes the selection. */
    @NonNull
    public final ImageButton btnDelete;
    /** k2: the multi-select bar. */
    @NonNull
    public final LinearLayout llMultiSelect;
    /** mm: the list toolbar. */
    @NonNull
    public final MainToolbarBinding toolbar;
    /** n_: opens the premium screen. */
    @NonNull
    public final ImageView ivPremium;
    /** na: shown instead of ivPremium after a purchase. */
    @NonNull
    public final TextView tvPremium;
    /** pp: the search bar. */
    @NonNull
    public final SearchBarBinding searchBar;
    @NonNull
    public final ImageButton btnSelectAll;
    @NonNull
    public final ImageButton btnShare;
    @NonNull
    public final TabLayout tabLayout;
    /** s_: lies over the tabs. */
    @NonNull
    public final View tabOverlay;
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentMainBinding(@NonNull ConstraintLayout root, @NonNull TextView tvTitle,
            @NonNull ImageButton btnClose, @NonNull ImageButton btnDelete,
            @NonNull LinearLayout llMultiSelect, @NonNull MainToolbarBinding toolbar,
            @NonNull ImageView ivPremium, @NonNull TextView tvPremium,
            @NonNull SearchBarBinding searchBar, @NonNull ImageButton btnSelectAll,
            @NonNull ImageButton btnShare, @NonNull TabLayout tabLayout, @NonNull View tabOverlay,
            @NonNull TextView tvSelectedCount, @NonNull ViewPager2 viewPager) {
        // Fields are assigned in parameter order. Swapping two arguments of the same type, such as
        // btnClose and btnDelete or btnSelectAll and btnShare, still compiles and wires the wrong
        // buttons.
        this.root = root;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.btnDelete = btnDelete;
        this.llMultiSelect = llMultiSelect;
        this.toolbar = toolbar;
        this.ivPremium = ivPremium;
        this.tvPremium = tvPremium;
        this.searchBar = searchBar;
        this.btnSelectAll = btnSelectAll;
        this.btnShare = btnShare;
        this.tabLayout = tabLayout;
        this.tabOverlay = tabOverlay;
        this.tvSelectedCount = tvSelectedCount;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The same object as the public root field, so both name the page's top view.
        return root;
    }
}
