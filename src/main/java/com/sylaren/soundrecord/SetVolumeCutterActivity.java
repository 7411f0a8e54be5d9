/*
 * Drives the volume-editing variant of the cutter screen: it hides the other editing panels, shows
 * a volume seek bar whose progress is a percentage, and applies that percentage to the preview
 * player as progress / 100. A playback-state listener registered in onWaveformReady reapplies the
 * volume when playback reaches state 3, and onDestroy unregisters it. Saving at 200% or below goes
 * straight to saveEditVolumePage. Above 200%, it proceeds only for purchasers or subscribers and
 * otherwise offers a reward ad or the purchase screen. The icon beside the volume label is
 * recomputed from purchase and ad state and shown only above 200%.
 */
package com.sylaren.soundrecord;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BillingManager;
import unnamed.PlaybackCallback;
import unnamed.RewardAdLoader;
import unnamed.RewardCallback;
import unnamed.ScreenUtils;
import unnamed.SubscriptionManager;
import unnamed.TitleBarBinding;
import unnamed.TrackQueue;

import androidx.lifecycle.ViewModelProvider;

import kotlin.math.MathKt;

public final class SetVolumeCutterActivity
        extends CutterActivity
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Icon drawn beside the volume label above 200%. refreshVolumeIcon sets it to null for
     * purchasers and subscribers.
     */
    public Drawable volumeIcon;
    /**
     * Records whether the volume reward ad had a loaded ad at the last icon refresh.
     * saveAndOpenResult reads it and clears it before showing the ad.
     */
    public boolean rewardAdReady;
    /**
     * Previous playback state seen by volumeListener, used to detect the transition into state 3.
     */
    public int lastVolumeState;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View titleRoot;
        titleRoot = null;
        TitleBarBinding titleBar;
        View volumeRoot;
        View footerPanel;
        View rightPanel;
        View leftPanel;
        // Hides the title bar and the left, right and footer panels and reveals the volume panel,
        // skipping each step when the binding or view is absent. Registering this activity as the
        // seek-bar listener is what routes drags into onProgressChanged.
        if (
            (binding != null)
            && ((titleBar = binding.titleBar) != null)
        ) {
            titleRoot = titleBar.root;
        }
        if (titleRoot != null) {
            titleRoot.setVisibility(View.GONE);
        }
        if (binding != null) {
            leftPanel = binding.leftPanel;
        } else {
            leftPanel = null;
        }
        if (leftPanel != null) {
            leftPanel.setVisibility(View.GONE);
        }
        if (binding != null) {
            rightPanel = binding.rightPanel;
        } else {
            rightPanel = null;
        }
        if (rightPanel != null) {
            rightPanel.setVisibility(View.GONE);
        }
        if (binding != null) {
            footerPanel = binding.footerPanel;
        } else {
            footerPanel = null;
        }
        if (footerPanel != null) {
            footerPanel.setVisibility(View.GONE);
        }
        if (
            (binding != null)
            && (binding.volumePanel != null)
        ) {
            volumeRoot = binding.volumePanel.volumeRoot;
        } else {
            volumeRoot = null;
        }
        if (volumeRoot != null) {
            volumeRoot.setVisibility(View.VISIBLE);
        }
        SeekBar seekBar;
        if (
            (binding != null)
            && (binding.volumePanel != null)
            && ((seekBar = binding.volumePanel.seekBar) != null)
        ) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes first so that updateVolumeIcon, which reuses volumeIcon above 200%, sees
        // current purchase and ad state.
        refreshVolumeIcon();
        final int seekBar;
        if (
            (binding != null)
            && (binding.volumePanel != null)
            && (binding.volumePanel.seekBar != null)
        ) {
            seekBar = binding.volumePanel.seekBar.getProgress();
        } else {
            // 100 is the neutral volume, used whenever the seek bar cannot be read. The same
            // fallback appears in hasUnsavedChanges and saveAndOpenResult.
            seekBar = 100;
        }
        updateVolumeIcon(seekBar);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AdManager.companion.getInstance().showVolumeAd();
    }

    @Override
    public final void onDestroy() {
        // Removes the listener added in onWaveformReady from the player's list before teardown.
        // The anonymous listener holds a reference to this activity.
        if (
            (volumeListener != null)
            && (playerController != null)
            && (playerController.player != null)
        ) {
            final ArrayList stateListeners;
            stateListeners = playerController.player.listeners;
            if (stateListeners != null) {
                stateListeners.remove(volumeListener);
            }
        }
        super.onDestroy();
    }

    @Override
    public final TrackQueue createViewModel() {
        final ViewModelProvider provider;
        // The TrackQueue comes from ViewModelProvider scoped to this activity, so the same
        // instance is returned across configuration changes.
        provider = new ViewModelProvider(this);
        return (TrackQueue) provider.get(TrackQueue.class);
    }

    @Override
    public final void onCutterPageShown() {
        Analytics.logEvent("PV", "EditVolumePage");
    }

    @Override
    public final void initSelectionRange() {
        final long duration;
        // Selects the whole file. The duration is in milliseconds and is converted to seconds
        // before mapping to waveform pixels, so 90000 ms becomes 90.0 s. With no sound file or
        // waveform, the end falls to 0.
        duration = soundFile != null ? soundFile.duration : 0;
        this.selectionStart = 0;
        final int endPos;
        if (
            (binding != null)
            && (binding.waveformView != null)
        ) {
            endPos = binding.waveformView.secondsToPixels(duration / 1000.0);
        } else {
            endPos = 0;
        }
        this.selectionEnd = endPos;
        prevSelectionStart = this.selectionStart;
        prevSelectionEnd = this.selectionEnd;
    }

    @Override
    public final boolean hasUnsavedChanges() {
        final int seekBar;
        if (
            (binding != null)
            && (binding.volumePanel != null)
            && (binding.volumePanel.seekBar != null)
        ) {
            seekBar = binding.volumePanel.seekBar.getProgress();
        } else {
            seekBar = 100;
        }
        // Any position other than 100% counts as an edit, so both 99 and 101 report unsaved
        // changes.
        return seekBar != 100;
    }

    /**
     * Created in onWaveformReady and removed in onDestroy; it stays null until the waveform is
     * ready.
     */
    public PlaybackCallback volumeListener;

    @Override
    public final void onWaveformReady() {
        volumeListener = new PlaybackCallback() {
            @Override
            public void onPlaybackCleared() {
            }

            @Override
            public void onStateChanged(int state) {
                // Re-apply the chosen volume whenever playback enters state 3.
                if (
                    (state == 3)
                    && (lastVolumeState != state)
                ) {
                    final int i;
                    if (
                        (binding != null)
                        && (binding.volumePanel != null)
                        && (binding.volumePanel.seekBar != null)
                    ) {
                        i = binding.volumePanel.seekBar.getProgress();
                    } else {
                        i = 100;
                    }
                    if (playerController != null) {
                        // Volume is scaled as progress / 100, so 150 sends 1.5f.
                        playerController.setVolume(((float) i) / 100f);
                    }
                }
                // Recorded after the check so the comparison above sees the previous state. For
                // example, states 2, 3, 3 apply the volume once, and any other state re-arms it.
                lastVolumeState = state;
            }
        };
        if (
            (playerController != null)
            && (playerController.player != null)
        ) {
            playerController.player.addStateListener(volumeListener);
        }
    }

    @Override
    public final void onProgressChanged(
            SeekBar seekBar,
            int progress,
            boolean fromUser
    ) {
        // Ignores programmatic progress changes, so only drags update the label, player and icon.
        if (!fromUser) {
            return;
        }
        TextView percentText;
        percentText = null;
        if (
            (binding != null)
            && (binding.volumePanel != null)
        ) {
            percentText = binding.volumePanel.percentText;
        }
        if (percentText != null) {
            percentText.setText(progress + "%");
        }
        if (playerController != null) {
            playerController.setVolume(
                    ((float) progress) / 100f);
        }
        updateVolumeIcon(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void refreshVolumeIcon() {
        // Purchasers and subscribers get no icon, so above 200% their label shows none.
        if (
                BillingManager.holder.getInstance().hasPurchase
                || SubscriptionManager.Companion.getInstance().subscribed
        ) {
            volumeIcon = null;
            return;
        }
        final AdManager adManager;
        adManager = AdManager.companion.getInstance();
        // Counts as ready only when the volume ad loader exists and holds a loaded ad.
        rewardAdReady = (adManager.volumeAd != null)
                && (adManager.volumeAd.loadedAd != null);
        final int iconSize;
        final int drawablePadding;
        // The icon is 18 dp square. With a ready ad, the top bound moves down by 1 dp, so at 3
        // px/dp the bounds become 0, 3, 54, 54.
        iconSize = ScreenUtils.dpToPx(this, 18.0);
        final Drawable drawable;
        Resources resources;
        Resources.Theme theme;
        // Uses one drawable when an ad is ready and another otherwise; both receive the same tint
        // list.
        if (rewardAdReady) {
            drawablePadding = ScreenUtils.dpToPx(this, 1.0);
            resources = getResources();
            theme = getTheme();
            drawable = resources.getDrawable(R.drawable.gr, theme);
        } else {
            drawablePadding = 0;
            resources = getResources();
            theme = getTheme();
            drawable = resources.getDrawable(R.drawable.ga, theme);
        }
        volumeIcon = drawable;
        volumeIcon.setTintList(getResources().getColorStateList(R.color.b7));
        if (volumeIcon != null) {
            volumeIcon.setBounds(0, drawablePadding, iconSize, iconSize);
        }
    }

    public final void updateVolumeIcon(final int progress) {
        // At 200% or below, the icon is refreshed but removed from the label. Above 200%, the last
        // computed volumeIcon is placed on the right; it may be null, which leaves the label
        // without an icon.
        if (progress <= 200) {
            refreshVolumeIcon();
            if (
                (binding != null)
                && (binding.volumeLabel != null)
            ) {
                binding.volumeLabel.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                );
            }
            return;
        }
        if (
                (binding != null)
                && (binding.volumeLabel != null)
        ) {
            binding.volumeLabel.setCompoundDrawables(
                    null,
                    null,
                    volumeIcon,
                    null
            );
        }
    }

    @Override
    public final void saveAndOpenResult() {
        final int seekBar;
        if (
            (binding != null)
            && (binding.volumePanel != null)
            && (binding.volumePanel.seekBar != null)
        ) {
            seekBar = binding.volumePanel.seekBar.getProgress();
        } else {
            seekBar = 100;
        }
        // Volumes above 200% need a purchase, a subscription or a watched reward ad.
        if (seekBar > 200) {
            final boolean adReady;
            // Copied before the flag is cleared below, so the branch uses the value from the last
            // refresh.
            adReady = rewardAdReady;
            if (
                    BillingManager.holder.getInstance().hasPurchase
                    || SubscriptionManager.Companion.getInstance().subscribed
            ) {
                // Paid users skip ads and save at the requested level.
                saveEditVolumePage(seekBar);
                return;
            }
            final String eventName;
            if (adReady) {
                // Cleared so a repeated save takes the purchase-screen path until
                // refreshVolumeIcon recomputes readiness.
                rewardAdReady = false;
                final AdManager adManager;
                adManager = AdManager.companion.getInstance();
                // On reward, the subscription flag is set and saveAndOpenResult reruns. That
                // second pass finds subscribed true and saves through saveEditVolumePage.
                final RewardCallback rewardCallback = new RewardCallback() {
                    @Override
                    public void onRewardEarned() {
                        SubscriptionManager.Companion.getInstance().lastShowTime = System.currentTimeMillis();
                        SubscriptionManager.Companion.getInstance().subscribed = true;
                        saveAndOpenResult();
                    }
                };
                if (!BillingManager.holder.getInstance().hasPurchase) {
                    final AdConfig adConfig;
                    adConfig = adManager.adConfig;
                    // The ad is shown only when an ad config exists, is enabled and allows ads.
                    // Otherwise nothing appears, but "WatchAd" is still logged.
                    if (
                            (adConfig != null)
                            && adConfig.enabled
                            && adConfig.adsEnabled()
                    ) {
                        // The loader is created on first need with a fixed unit id and the
                        // "EditVolumeTag" tag, then reused on later saves.
                        if (adManager.volumeAd == null) {
                            final Application application;
                            application = App.ServiceLocator.getApplication();
                            adManager.volumeAd = new RewardAdLoader(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                            adManager.volumeAd.tag = "EditVolumeTag";
                        }
                        final RewardAdLoader volumeAd;
                        volumeAd = adManager.volumeAd;
                        if (volumeAd != null) {
                            volumeAd.rewardCallback = rewardCallback;
                        }
                        if (volumeAd != null) {
                            volumeAd.show(this);
                        }
                    }
                }
                eventName = "WatchAd";
            } else {
                // Without a ready ad, the edit ad is triggered and the purchase screen opens with
                // ActionType set to "EditVolumeActionType".
                AdManager.companion.getInstance().showEditAd();
                final Intent intent;
                intent = new Intent(this, IAPActivity.class);
                intent.putExtra("ActionType", "EditVolumeActionType");
                startActivity(intent);
                eventName = "Subscribe";
            }
            // Logs which path was taken, "WatchAd" or "Subscribe". Either way, nothing is saved on
            // this call.
            Analytics.logEvent("EditVolume", eventName);
            return;
        }
        saveEditVolumePage(seekBar);
    }

    private void saveEditVolumePage(final int progress) {
        cutterBean.channels = 3;
        float progressF;
        // Converts the percentage to a gain clamped to 0..5, so 250 gives 2.5 and 600 is capped at
        // 5.
        progressF = (float) progress / 100;
        if (progressF < 0) {
            progressF = 0;
        } else {
            if (progressF > 5) {
                progressF = 5;
            }
        }
        cutterBean.volume = progressF;
        super.saveAndOpenResult();
        final float finalProg;
        finalProg = progressF;
        // Logs the gain rounded to an integer, so 120% gives 1.2 and is reported as "1".
        Analytics.logEvent("EditVolumeValue", String.valueOf(
                MathKt.roundToInt(finalProg)));
    }
}
