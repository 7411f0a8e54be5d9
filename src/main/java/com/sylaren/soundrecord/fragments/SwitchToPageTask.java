/*
 * Posted by the tab-1 touch listener to turn the pager to page 1; binding is read when it runs, so
 * after onDestroyView it does nothing.
 */
package com.sylaren.soundrecord.fragments;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.FragmentMainBinding;

public final class SwitchToPageTask implements Runnable {
    public final MainFragment fragment;

    public SwitchToPageTask(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        FragmentMainBinding binding = this.fragment.binding;
        ViewPager2 viewPager = null;
        if (binding != null) {
            viewPager = binding.viewPager;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }
}
