/*
 * Adapts the inherited cutter screen to editing one part of a merge. When a merge item is present,
 * the selection starts from the item's stored range instead of the parent's default; the fade and
 * volume buttons are hidden and the save button is shown. Saving writes the cut range, markers and
 * tag back into the item and opens MergeActivity with it.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylaren.soundrecord.bean.MergeMediaInfoItem;
import com.sylaren.soundrecord.cutter.WaveformView;

import unnamed.Analytics;
import unnamed.CutterBinding;
import unnamed.DurationFormatter;
import unnamed.TrackQueue;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MergeCutterActivity extends CutterActivity {

    @Override
    public final void saveAndOpenResult() {
        // Without an item to edit there is nothing to return to the merge screen, so this one just
        // closes.
        if( mergeItem == null){
            finish();
            return;
        }

        MergeMediaInfoItem requestItem = mergeItem;
        if(requestItem == null){
            return;
        }

        // mergedCount is the start and mergeOffset the end of the range, in milliseconds as
        // initSelectionRange reads them; artist holds the formatted length, end minus start. This
        // first length pairs the new start with the old end and is recomputed once the end is
        // copied below; a negative length leaves artist as it was.
        requestItem.mergedCount = cutterBean.startIndex;
        long duration = requestItem.mergeOffset - requestItem.mergedCount;
        if(duration >= 0) {
            requestItem.artist = DurationFormatter.format(duration);
        }

        MergeMediaInfoItem resultItem = mergeItem;
        if(resultItem == null){
            return;
        }
        resultItem.mergeOffset = cutterBean.endIndex;
        // E.g. start 2000 and end 7000 give DurationFormatter.format(5000).
        duration = resultItem.mergeOffset - resultItem.mergedCount;
        if(duration >= 0) {
            resultItem.artist = DurationFormatter.format(duration);
        }

        MergeMediaInfoItem mergeMediaInfoItem = mergeItem;
        if(mergeMediaInfoItem != null) {
            mergeMediaInfoItem.mergeTimes = cutterBean.markers;
        }

        MergeMediaInfoItem mergeItem2 = mergeItem;
        if(mergeItem2 != null){
            mergeItem2.mergeTag = cutterBean.artist;
        }

        Intrinsics.checkNotNull(mergeItem2);
        // MergeActivity receives the edited item under ModifyItemKey.
        Intent intent = new Intent(this, MergeActivity.class);
        intent.putExtra("ModifyItemKey", mergeItem2);
        startActivity(intent);
    }

    @Override
    public final TrackQueue createViewModel() {
        // The provider scopes the TrackQueue to this activity, so a configuration change gets the
        // same instance back.
        return (TrackQueue) new ViewModelProvider(this).get(TrackQueue.class);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Integer id = view != null ? view.getId() : null;
        // The parent handles its clicks first; the ej button additionally rebuilds the cut bean.
        if(id != null && id == com.sylaren.soundrecord.voiceedit.R.id.ej){
            buildCutBean();
        }
    }

    @Override
    public final void onCutterPageShown() {
        Analytics.trackEvent("PV", "MergeCutterPage");
    }

    @Override
    public final void initSelectionRange() {
        MergeMediaInfoItem item = mergeItem;
        if (item != null) {
            int startOffset = item != null ? item.mergedCount : 0;
            int endOffset = item != null ? item.mergeOffset : 0;

            CutterBinding cutterBinding = binding;
            // Dividing by 1000.0 keeps the fraction, e.g. mergedCount 1500 becomes
            // secondsToPixels(1.5), where integer division would give 1. A missing binding or
            // waveform leaves that edge at pixel 0.
            int startPx = 0;

            if (cutterBinding != null) {
                WaveformView waveformView = cutterBinding.waveformView;
                if (waveformView != null) {
                    startPx = waveformView.secondsToPixels(startOffset / 1000.0);
                }
            }

            selectionStart = startPx;
            CutterBinding binding2 = binding;
            int endPx = 0;
            if (binding2 != null) {
                WaveformView waveformViewEnd = binding2.waveformView;
                if (waveformViewEnd != null) {
                    endPx = waveformViewEnd.secondsToPixels(endOffset / 1000.0);
                }
            }
            selectionEnd = endPx;

            // The previous selection starts out equal to the new one.
            prevSelectionStart = selectionStart;
            prevSelectionEnd = endPx;
        } else {
            super.initSelectionRange();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // After the parent's setup, fade-in, fade-out and volume are hidden and save is made
        // visible and routed to this activity's onClick; each view is null-checked, so a missing
        // binding skips that step.
        super.onCreate(savedInstanceState);
        View v1;
        CutterBinding cutterBinding = binding;
        if(cutterBinding != null){
            v1 = cutterBinding.fadeInButton;
        } else {
            v1 = null;
        }
        if(v1 != null){
            v1.setVisibility(View.GONE);
        }
        CutterBinding binding2 = binding;
        View v2;
        if(binding2 != null){
            v2 = binding2.fadeOutButton;
        } else {
            v2 = null;
        }
        if(v2 != null){
            v2.setVisibility(View.GONE);
        }
        CutterBinding binding2_2 = binding;
        View v3;
        if(binding2_2 != null){
            v3 = binding2_2.volumeButton;
        } else {
            v3 = null;
        }
        if(v3 != null){
            v3.setVisibility(View.GONE);
        }
        CutterBinding binding2_3 = binding;
        View v4;
        if(binding2_3 != null){
            v4 = binding2_3.saveButton;
        } else {
            v4 = null;
        }
        if(v4 != null){
            v4.setVisibility(View.VISIBLE);
        }
        CutterBinding binding2_4 = binding;
        if(binding2_4 != null){
            View cutterSaveButton = binding2_4.saveButton;
            if(cutterSaveButton != null){
                cutterSaveButton.setOnClickListener(this);
            }
        }
    }
}
