/*
 * Makes the nav host build a HideShowNavigator for fragment destinations instead of the default
 * fragment navigator. It passes in the context, the child fragment manager and a container id.
 */
package com.sylaren.soundrecord.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.HideShowNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class NavHostFragmentHideShow extends NavHostFragment {
    @Override
    protected final Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        Context requireContext = requireContext();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        int containerId = getId();
        // A getId() of 0 or -1 (View.NO_ID) gives no usable container id, so R.id.lt is used
        // instead.
        if (containerId == 0 || containerId == -1) {
            containerId = R.id.lt;
        }
        return new HideShowNavigator(requireContext, childFragmentManager, containerId);
    }
}
