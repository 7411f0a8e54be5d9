package com.sylaren.soundrecord.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.HideShowNavigator;
import unnamed.e81;
import unnamed.oh0;
import unnamed.xs0;
import unnamed.y71;

public final class NavHostFragmentHideShow extends y71 {
    @Override
    public final e81<? extends oh0.a> Q0() {
        Context requireContext = M0();
        FragmentManager childFragmentManager = O();
        xs0.d(childFragmentManager, "childFragmentManager");
        // A container id of 0 or -1 falls back to R.id.lt before the HideShowNavigator is built.
        int containerId = P;
        if (containerId == 0 || containerId == -1) {
            containerId = R.id.lt;
        }
        return new HideShowNavigator(requireContext, childFragmentManager, containerId);
    }
}
