/*
 * Lets the user arrange several audio files, preview them as one continuous timeline and hand them
 * off to be merged. The items live in the single mergeItems list; the adapter and the
 * MergedMediaPlayer are pointed at it, view model events observed in initViews refill or shrink
 * it, drags reorder it, and onNewIntent rewrites one entry's bounds. Each item covers mergeOffset
 * minus mergedCount on the timeline, and the seek bar progress, boundary markers, previous and
 * next button states and position text all come from summing those lengths in list order. Saving
 * builds a trim-and-concat filter graph into a MergeBean and opens CutResultActivity, while a
 * banner ad follows the activity lifecycle.
 */
package com.sylaren.soundrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.MergeMediaInfoItem;
import com.sylaren.soundrecord.cutter.bean.MergeBean;
import com.sylaren.soundrecord.mediaselect.MediaInfoItem;
import com.sylaren.soundrecord.mediaselect.MediaSelectActivity;
import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.PlayerSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityMergeBinding;
import unnamed.ActivityStackUtils;
import unnamed.AdBannerManager;
import unnamed.AdManager;
import com.google.android.gms.ads.AdView;
import unnamed.Analytics;
import unnamed.AudioSegment;
import kotlin.Pair;
import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.DurationFormatter;
import unnamed.EmptyViewBinding;
import unnamed.FileUtils;
import unnamed.ItemListAdapter;
import androidx.lifecycle.Observer;
import unnamed.MergeAdapter;
import unnamed.MergeCacheHelper;
import unnamed.MergeMediaCache;
import unnamed.MergeMediaInfoLoader;
import unnamed.MergeViewModel;
import unnamed.MergedMediaPlayer;
import unnamed.PlaybackCallback;
import unnamed.PlaybackEngine;
import unnamed.PlaybackUiCallback;
import unnamed.ShareUtils;
import unnamed.SubscriptionManager;
import unnamed.ToastUtils;
import kotlinx.coroutines.Dispatchers;

public final class MergeActivity extends BaseActivity<MergeViewModel> implements View.OnClickListener,
        PlaybackUiCallback,
        SeekBar.OnSeekBarChangeListener,
        ItemListAdapter.DragListener,
        ItemListAdapter.Callback<MergeMediaInfoItem>,
        PlaybackCallback,
        MediaPlayerController.ProgressListener {
    public static final int INITIAL_STATE;
    /**
     * Built in createContentView. Every method below null-checks it before touching a view, so a
     * call without views skips its UI work instead of failing.
     */
    public ActivityMergeBinding binding;
    public MergeAdapter mergeAdapter;
    /**
     * Paths read from the SelectedListKey extra. They set the first count text, start the
     * background load, and are handed back to MergeViewModel.saveResult whenever the screen saves
     * or closes.
     */
    public ArrayList selectedPaths;
    /**
     * Drives drag reordering of the rows, with the ItemListAdapter built in initData as its
     * callback; onStartDrag starts a drag through it.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Created only by the first listEvent from the view model, so it stays null until items
     * arrive, and set back to null in onDestroy. Every use below null-checks it.
     */
    public MergedMediaPlayer mergePlayer;
    /**
     * True while the user holds the seek bar thumb. onProgress then returns before updating the
     * bar and texts, so player ticks do not overwrite the position the finger is choosing.
     */
    public boolean isTrackingTouch;
    /**
     * Set by resetPlaylist(true) after a reorder and cleared when onStateChanged receives state 3.
     * While it is set, a state 5 report for a non-last item does not fill the seek bar.
     */
    public boolean isPlaybackPending;
    /**
     * Last value passed to onStateChanged; the playbackEvent observer compares it with 5 to choose
     * between seeking back and toggling.
     */
    public int playerState;
    /**
     * Item parsed from the ModifyItemKey extra in the latest onNewIntent. Its bounds and tags are
     * copied onto the matching entry of mergeItems and into MergeMediaCache.
     */
    public MergeMediaInfoItem modifiedItem;
    /**
     * Timeline position computed from the thumb in onProgressChanged while the user drags, and
     * only applied to the player on release in onStopTrackingTouch.
     */
    public long seekPosition;
    /**
     * The one list object shared with the adapter, the drag callback and the player. It is
     * refilled in place with clear and addAll rather than replaced, so every holder of the
     * reference sees the change.
     */
    public final ArrayList<MergeMediaInfoItem> mergeItems = new ArrayList<>();

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void initData(Bundle bundle) {
        SubscriptionManager.Companion.getInstance().lastShowTime = 0L;
        // Null when the intent has no such extra; every reader below treats null as zero items.
        selectedPaths = getIntent().getStringArrayListExtra("SelectedListKey");
        ActivityMergeBinding mergeBinding = binding;
        TextView textView = mergeBinding != null ? mergeBinding.countText : null;
        if (textView != null) {
            Object[] objArr = new Object[1];
            List list = selectedPaths;
            // This first count comes from the raw path list; later refreshes in resetPlaylist and
            // the listEvent observer count mergeItems instead.
            objArr[0] = list != null ? list.size() : 0;
            textView.setText(getResources().getString(R.string.fn, objArr));
        }
        // The ItemListAdapter wraps both the MergeAdapter and mergeItems and serves as the
        // ItemTouchHelper callback; its listener is this activity, which receives onDragStarted.
        MergeAdapter adapter = mergeAdapter = new MergeAdapter(this, getViewModel());
        ItemListAdapter<MergeMediaInfoItem> touchCallback = new ItemListAdapter<>(adapter, mergeItems);
        touchCallback.listener = this;
        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        itemTouchHelper = helper;
        ActivityMergeBinding mergeBinding2 = binding;
        // ItemTouchHelper accepts a null RecyclerView, so a missing binding here detaches instead
        // of throwing.
        helper.attachToRecyclerView(mergeBinding2 != null ? mergeBinding2.recyclerView : null);
        ActivityMergeBinding mergeBinding3 = binding;
        RecyclerView recyclerView = mergeBinding3 != null ? mergeBinding3.recyclerView : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        MergeAdapter mergeAdapter2 = this.mergeAdapter;
        if (mergeAdapter2 != null) {
            // The adapter gets the shared list before it is installed on the RecyclerView, so its
            // first layout already reads mergeItems.
            mergeAdapter2.items = mergeItems;
        }
        ActivityMergeBinding mergeBinding4 = binding;
        RecyclerView recyclerView2 = mergeBinding4 != null ? mergeBinding4.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(mergeAdapter2);
        }
        MergeViewModel viewModel = getViewModel();
        ArrayList list = selectedPaths;
        if (list != null && !list.isEmpty()) {
            // Title and album are cleared before the load. At merge time album is filled from the
            // first item with a non-empty mergeNote, so a stale value here would block that.
            viewModel.title = "";
            viewModel.album = "";
            // Load the media info of the selected files in the background
            Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.getIO(),
                    new MergeMediaInfoLoader(list, viewModel, null), 2);
        }
        // Starts loading the banner with this activity passed as both context and listener;
        // onFinished attaches it once called back.
        AdManager.companion.getInstance().loadThirdInterstitial(this, this);
        ActivityMergeBinding binding1 = this.binding;
        if (binding1 != null) {
            View view = binding1.backButton;
            if (view != null) {
                // Back, add, previous, play, next and save all route to onClick, which dispatches
                // on the clicked view's id.
                view.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding2 = this.binding;
        if (binding2 != null) {
            View view2 = binding2.addButton;
            if (view2 != null) {
                view2.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding3 = this.binding;
        if (binding3 != null) {
            View view3 = binding3.previousButton;
            if (view3 != null) {
                view3.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding4 = this.binding;
        if (binding4 != null) {
            View view4 = binding4.playButton;
            if (view4 != null) {
                view4.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding5 = this.binding;
        if (binding5 != null) {
            View view5 = binding5.nextButton;
            if (view5 != null) {
                view5.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding6 = this.binding;
        if (binding6 != null) {
            View view6 = binding6.saveButton;
            if (view6 != null) {
                view6.setOnClickListener(this);
            }
        }
        ActivityMergeBinding binding7 = this.binding;
        if (binding7 != null) {
            PlayerSeekBar playerSeekBar = binding7.seekBar;
            if (playerSeekBar != null) {
                // Thumb drags arrive in onProgressChanged with fromUser true, and presses and
                // releases in onStartTrackingTouch and onStopTrackingTouch.
                playerSeekBar.setOnSeekBarChangeListener(this);
            }
        }
        MergeAdapter mergeAdapter3 = this.mergeAdapter;
        if (mergeAdapter3 != null) {
            mergeAdapter3.listener = this;
        }
    }

    /**
     * Dims the previous and next buttons to 0.3 alpha when no item lies before or after the thumb
     * on the merged timeline. The thumb maps to progress / max * total duration. Previous is lit
     * once that passes the first item's length; next while it is before the start of the last
     * item. Example: lengths 20000, 25000 and 15000 with the thumb at 500 of 1000 over 60000 give
     * 30000, past 20000 and before 45000, so both stay at full alpha.
     */
    public final void updateButtonAlpha() {
        ActivityMergeBinding activityMergeBinding = binding;
        ProgressBar playerSeekBar;
        int progress;
        if (activityMergeBinding != null && (playerSeekBar = activityMergeBinding.seekBar) != null) {
            progress = playerSeekBar.getProgress();
        } else {
            progress = 0;
        }
        ActivityMergeBinding activityMergeBinding2 = binding;
        if (activityMergeBinding2 != null) {
            ProgressBar progressBar = activityMergeBinding2.seekBar;
            if (progressBar != null) {
                int max = progressBar.getMax();
                MergedMediaPlayer mergedMediaPlayer = mergePlayer;
                int position = (int) (progress * 1.0 / max
                        * (mergedMediaPlayer != null ? mergedMediaPlayer.getTotalDuration() : 0L));
                ActivityMergeBinding activityMergeBinding3 = binding;
                View previousButton = activityMergeBinding3 != null ? activityMergeBinding3.previousButton : null;
                if (previousButton != null) {
                    boolean hasPrevious = false;
                    MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
                    if (mergedMediaPlayer2 != null) {
                        List<MergeMediaInfoItem> list = mergedMediaPlayer2.mergeItems;
                        // With one item or none, previous stays dimmed whatever the position.
                        if (list != null && list.size() > 1) {
                            MergeMediaInfoItem firstItem = mergedMediaPlayer2.mergeItems.get(0);
                            int firstLength = firstItem.mergeOffset - firstItem.mergedCount;
                            // Only the first item's length matters: any position beyond it has an
                            // item before it.
                            hasPrevious = mergedMediaPlayer2.currentItem != null && position > firstLength;
                        }
                    }
                    previousButton.setAlpha(hasPrevious ? 1.0f : 0.3f);
                }
                ActivityMergeBinding activityMergeBinding4 = binding;
                View nextButton = activityMergeBinding4 != null ? activityMergeBinding4.nextButton : null;
                if (nextButton != null) {
                    boolean hasNext = false;
                    MergedMediaPlayer mergedMediaPlayer3 = mergePlayer;
                    if (mergedMediaPlayer3 != null) {
                        List<MergeMediaInfoItem> list2 = mergedMediaPlayer3.mergeItems;
                        if (list2 != null) {
                            int size = list2.size();
                            if (size > 1) {
                                // End of the second to last item on the whole timeline
                                long lastStart = 0L;
                                // Sums all lengths except the last item's, giving where the last
                                // item starts; 20000 plus 25000 gives 45000 in the example above.
                                for (int index = 0; index < size - 1; index++) {
                                    MergeMediaInfoItem mergeMediaInfoItem = mergedMediaPlayer3.mergeItems.get(index);
                                    lastStart += (long) (mergeMediaInfoItem.mergeOffset - mergeMediaInfoItem.mergedCount);
                                }
                                // A null current item keeps next lit.
                                hasNext = mergedMediaPlayer3.currentItem == null || position < lastStart;
                            }
                        }
                    }
                    nextButton.setAlpha(hasNext ? 1.0f : 0.3f);
                }
            }
        }
    }

    /**
     * Rebuilds playback around the current order of mergeItems after a reorder, removal or edit.
     * It releases the player, makes the first item current, sets its file as the source, seeks to
     * 0, resets the bar and position text, redraws the markers and refreshes the row highlight.
     * With z true it only marks playback as pending; with z false it instead refreshes the
     * duration text, button alpha and count text.
     */
    public final void resetPlaylist(boolean z) {
        MediaPlayerController mediaPlayerController = mergePlayer;
        if (mediaPlayerController != null) {
            // Release comes before the new source so the previous file is dropped first.
            mediaPlayerController.release();
        }
        MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
        ArrayList<MergeMediaInfoItem> arrayList = mergeItems;
        if (mergedMediaPlayer2 != null) {
            mergedMediaPlayer2.mergeItems = arrayList;
            if (arrayList != null && !arrayList.isEmpty()) {
                // An empty list leaves the player's old currentItem in place, and its file is set
                // as the source again below.
                mergedMediaPlayer2.currentItem = mergedMediaPlayer2.mergeItems.get(0);
            }
        }
        MergedMediaPlayer mergedMediaPlayer3 = mergePlayer;
        if (mergedMediaPlayer3 != null) {
            MediaInfoItem mediaInfoItem = mergedMediaPlayer3.currentItem;
            if (mediaInfoItem != null) {
                mergedMediaPlayer3.setSource(mediaInfoItem.filePath);
            }
        }
        String playingPath = null;
        if (z) {
            isPlaybackPending = true;
        } else {
            ActivityMergeBinding activityMergeBinding = binding;
            TextView textView2 = activityMergeBinding != null ? activityMergeBinding.durationText : null;
            if (textView2 != null) {
                MergedMediaPlayer mergedMediaPlayer4 = mergePlayer;
                textView2.setText(DurationFormatter.format((int) (mergedMediaPlayer4 != null ? mergedMediaPlayer4.getTotalDuration() : 0L)));
            }
            updateButtonAlpha();
            ActivityMergeBinding activityMergeBinding2 = binding;
            TextView textView3 = activityMergeBinding2 != null ? activityMergeBinding2.countText : null;
            if (textView3 != null) {
                textView3.setText(getResources().getString(R.string.fn,
                        Integer.valueOf(arrayList != null ? arrayList.size() : 0)));
            }
        }
        MergedMediaPlayer mergedMediaPlayer5 = mergePlayer;
        if (mergedMediaPlayer5 != null) {
            // Timeline position 0 is passed, so playback restarts at the start of the whole list,
            // not of the current file.
            mergedMediaPlayer5.seekToMergedPosition(0L);
        }
        MergedMediaPlayer mergedMediaPlayer6 = mergePlayer;
        // Total duration with position 0 moves the bar to its start and refreshes the buffered
        // indicator.
        updateProgress((int) (mergedMediaPlayer6 != null ? mergedMediaPlayer6.getTotalDuration() : 0L), 0);
        ActivityMergeBinding activityMergeBinding3 = binding;
        TextView textView4 = activityMergeBinding3 != null ? activityMergeBinding3.positionText : null;
        if (textView4 != null) {
            textView4.setText(DurationFormatter.format(0));
        }
        updateSeekBarMarkers();
        MergeAdapter mergeAdapter2 = mergeAdapter;
        if (mergeAdapter2 != null) {
            MergedMediaPlayer mergedMediaPlayer7 = mergePlayer;
            if (mergedMediaPlayer7 != null) {
                MediaInfoItem mediaInfoItem = mergedMediaPlayer7.currentItem;
                if (mediaInfoItem != null) {
                    playingPath = mediaInfoItem.filePath;
                }
            }
            if (playingPath == null) {
                playingPath = "";
            }
            // A missing current item counts as the empty path. All rows are redrawn only when the
            // playing path really changed, and the adapter then remembers it for the next
            // comparison.
            if (!TextUtils.equals(playingPath, mergeAdapter2.currentItem)) {
                mergeAdapter2.notifyDataSetChanged();
            }
            mergeAdapter2.currentItem = playingPath;
        }
    }

    /**
     * Maps position i2 out of total i onto the seek bar as i2 / i * max, then shows the player's
     * buffer percentage as secondary progress. A total of zero or below leaves both the enabled
     * state and the primary progress untouched. Example: total 60000, position 15000 and max 1000
     * give progress 250.
     */
    public final void updateProgress(int i, int i2) {
        ActivityMergeBinding activityMergeBinding = binding;
        if (activityMergeBinding != null) {
            ProgressBar progressBar = activityMergeBinding.seekBar;
            if (progressBar != null) {
                int max = progressBar.getMax();
                if (i > 0) {
                    ActivityMergeBinding activityMergeBinding2 = binding;
                    View progressBar3 = activityMergeBinding2 != null ? activityMergeBinding2.seekBar : null;
                    if (progressBar3 != null) {
                        // Enabled only once a positive total is known.
                        progressBar3.setEnabled(true);
                    }
                    int progress = (int) (i2 * 1.0 / i * max);
                    ActivityMergeBinding activityMergeBinding3 = binding;
                    ProgressBar progressBar4 = activityMergeBinding3 != null ? activityMergeBinding3.seekBar : null;
                    if (progressBar4 != null) {
                        progressBar4.setProgress(progress);
                    }
                }
                MediaPlayerController mediaPlayerController = mergePlayer;
                int bufferedPercentage = 0;
                if (mediaPlayerController != null) {
                    PlaybackEngine engine = mediaPlayerController.player;
                    if (engine != null) {
                        bufferedPercentage = engine.getBufferPercent();
                    }
                }
                // At 95 percent or more the buffered bar fills to max; below that the percentage
                // is scaled by ten, so 40 becomes 400, and a missing player counts as 0.
                if (bufferedPercentage >= 95) {
                    ActivityMergeBinding activityMergeBinding4 = binding;
                    ProgressBar progressBar5 = activityMergeBinding4 != null ? activityMergeBinding4.seekBar : null;
                    if (progressBar5 != null) {
                        progressBar5.setSecondaryProgress(max);
                    }
                } else {
                    int i3 = bufferedPercentage * 10;
                    ActivityMergeBinding activityMergeBinding5 = binding;
                    ProgressBar progressBar6 = activityMergeBinding5 != null ? activityMergeBinding5.seekBar : null;
                    if (progressBar6 != null) {
                        progressBar6.setSecondaryProgress(i3);
                    }
                }
            }
        }
    }

    /**
     * Places a marker at each boundary between items, taken as running sums of mergeOffset minus
     * mergedCount with the final sum dropped. Example: lengths 20000, 25000 and 15000 give sums
     * 20000, 45000 and 60000 and markers at 20000 and 45000. The seek bar also gets the total
     * duration, and postInvalidate asks it to redraw from any thread. An empty list gives no
     * markers.
     */
    public final void updateSeekBarMarkers() {
        ArrayList<Long> arrayList = new ArrayList<>();
        ArrayList<MergeMediaInfoItem> arrayList2 = mergeItems;
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            long j = 0;
            for (MergeMediaInfoItem mergeMediaInfoItem : arrayList2) {
                j += (long) (mergeMediaInfoItem.mergeOffset - mergeMediaInfoItem.mergedCount);
                arrayList.add(Long.valueOf(j));
            }
        }
        // The end of the last item is the end of the bar, no marker needed
        if (arrayList.size() >= 1) {
            arrayList.remove(arrayList.size() - 1);
        }
        ActivityMergeBinding activityMergeBinding = binding;
        if (activityMergeBinding != null) {
            PlayerSeekBar playerSeekBar = activityMergeBinding.seekBar;
            if (playerSeekBar != null) {
                MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
                long x = mergedMediaPlayer2 != null ? mergedMediaPlayer2.getTotalDuration() : 0L;
                playerSeekBar.markers = arrayList;
                playerSeekBar.duration = x;
                playerSeekBar.postInvalidate();
            }
        }
    }

    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        ItemTouchHelper helper = this.itemTouchHelper;
        if (helper != null) {
            helper.startDrag(viewHolder);
        }
        MediaPlayerController mediaPlayerController = this.mergePlayer;
        if (mediaPlayerController != null) {
            mediaPlayerController.pause();
        }
    }

    @Override
    public final void onFinished() {
        // Skipped once the activity is finishing, so the banner is not attached to a layout about
        // to go away.
        if (isFinishing()) {
            return;
        }
        AdManager instance = AdManager.companion.getInstance();
        ActivityMergeBinding binding = this.binding;
        FrameLayout frameLayout = binding != null ? binding.adContainer : null;
        AdBannerManager bannerManager = instance.thirdInterstitialAd;
        if (bannerManager != null) {
            // Attaches whatever banner the AdManager singleton holds into adContainer; a missing
            // banner does nothing.
            bannerManager.attachAdTo(frameLayout);
        }
    }

    @Override
    public final void onDragStarted() {
        MergeAdapter adapter = this.mergeAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // true leaves isPlaybackPending set, so onStateChanged will not fill the bar for a
        // non-last item until state 3 clears the flag.
        resetPlaylist(true);
        Analytics.logEvent("MergePage", "Drag");
    }

    @Override
    public final void onProgress(int i, int i2) {
        MergedMediaPlayer mergedMediaPlayer = mergePlayer;
        // Whenever a player exists its merged total replaces i.
        int total = mergedMediaPlayer != null ? (int) mergedMediaPlayer.getTotalDuration() : i;
        MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
        long j;
        if (mergedMediaPlayer2 != null) {
            MediaInfoItem mediaInfoItem = mergedMediaPlayer2.currentItem;
            if (mediaInfoItem != null && !TextUtils.isEmpty(mediaInfoItem.filePath)) {
                // Position of the current item converted to the whole timeline
                j = 0L;
                for (MergeMediaInfoItem mergeMediaInfoItem : mergedMediaPlayer2.mergeItems) {
                    if (mergeMediaInfoItem.filePath.equals(mergedMediaPlayer2.currentItem.filePath)) {
                        j += (long) (i2 - mergeMediaInfoItem.mergedCount);
                        break;
                    }
                    // If no item matches the current path, j ends as the sum of every length.
                    j += (long) (mergeMediaInfoItem.mergeOffset - mergeMediaInfoItem.mergedCount);
                }
            } else {
                j = i2;
            }
        } else {
            j = i2;
        }
        int position = (int) j;
        // The position is computed first but not shown while the thumb is held.
        if (this.isTrackingTouch) {
            return;
        }
        updateProgress(total, position);
        ActivityMergeBinding activityMergeBinding = binding;
        TextView textView = activityMergeBinding != null ? activityMergeBinding.durationText : null;
        if (textView != null) {
            textView.setText(DurationFormatter.format(total));
        }
        ActivityMergeBinding activityMergeBinding2 = binding;
        TextView textView2 = activityMergeBinding2 != null ? activityMergeBinding2.positionText : null;
        if (textView2 != null) {
            textView2.setText(DurationFormatter.format(position));
        }
    }

    @Override
    public void onClick(View view) {
        MergeMediaInfoItem previousItem = null;
        ArrayList<MergeMediaInfoItem> arrayList = null;
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        ArrayList<MergeMediaInfoItem> arrayList2 = mergeItems;
        if (id != null && id.intValue() == R.id.by) {
            getViewModel();
            // The original paths and current items go to the static saveResult before the screen
            // closes.
            MergeViewModel.saveResult(selectedPaths, arrayList2);
            finish();
        } else if (id != null && id.intValue() == R.id.bd) {
            int size = arrayList2 != null ? arrayList2.size() : 0;
            String event;
            // At most 10 items; at that limit a toast shows the cap and the event is logged as
            // AddDenied instead of Add.
            if (size >= 10) {
                ToastUtils.show(this, getResources().getString(R.string.fl, Integer.valueOf(10)));
                event = "AddDenied";
            } else {
                // Paths already in the list go to the picker as AlreadySelectList, skipping null
                // or empty ones, with EditType 1.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (arrayList2 != null) {
                        MediaInfoItem mediaInfoItem = arrayList2.get(i);
                        if (mediaInfoItem != null) {
                            String str = mediaInfoItem.filePath;
                            if (str != null && str.length() != 0) {
                                list.add(mediaInfoItem.filePath);
                            }
                        }
                    }
                }
                Intent intent = new Intent(this, MediaSelectActivity.class);
                intent.putExtra("EditType", 1);
                intent.putExtra("AlreadySelectList", list);
                startActivity(intent);
                event = "Add";
            }
            Analytics.logEvent("MergePage", event);
        } else if (id != null && id.intValue() == R.id.gq) {
            Analytics.logEvent("MergePage", "PlayPrevious");
            MergedMediaPlayer mergedMediaPlayer = mergePlayer;
            if (mergedMediaPlayer == null) {
                return;
            }
            // Nothing happens with an empty or single-item playlist.
            List<MergeMediaInfoItem> list2 = mergedMediaPlayer.mergeItems;
            if (list2 == null || list2.isEmpty()) {
                return;
            }
            int size2 = mergedMediaPlayer.mergeItems.size();
            if (size2 == 1) {
                return;
            }
            // Finds the current item by filePath. A previous item exists only when that index is
            // above zero, so on the first item, or when no path matches, nothing is played.
            int i2 = 0;
            while (i2 < size2) {
                MediaInfoItem mediaInfoItem2 = mergedMediaPlayer.mergeItems.get(i2);
                if (mediaInfoItem2 == null || TextUtils.isEmpty(mediaInfoItem2.filePath)
                        || !mediaInfoItem2.filePath.equals(mergedMediaPlayer.currentItem.filePath)) {
                    i2++;
                    continue;
                }
                if (i2 > 0) {
                    previousItem = mergedMediaPlayer.mergeItems.get(i2 - 1);
                }
                break;
            }
            if (previousItem != null && !TextUtils.isEmpty(previousItem.filePath)) {
                // Releases, loads the previous file, sets lastPosition to its mergedCount and
                // plays; currentItem is updated after play is called.
                mergedMediaPlayer.release();
                mergedMediaPlayer.setSource(previousItem.filePath);
                mergedMediaPlayer.lastPosition = previousItem.mergedCount;
                mergedMediaPlayer.play();
                mergedMediaPlayer.currentItem = previousItem;
            }
        } else if (id != null && id.intValue() == R.id.n5) {
            Analytics.logEvent("MergePage", "Play");
            MediaPlayerController mediaPlayerController = mergePlayer;
            if (mediaPlayerController != null) {
                mediaPlayerController.togglePlayPause();
            }
        } else if (id != null && id.intValue() == R.id.gp) {
            Analytics.logEvent("MergePage", "PlayNext");
            MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
            if (mergedMediaPlayer2 != null) {
                // The boolean from skipToNextItem is not used here; onProgressChanged uses it to
                // decide whether to pause.
                mergedMediaPlayer2.skipToNextItem();
            }
        } else if (id != null && id.intValue() == R.id.ke) {
            // The fixed title Merge.mp3 is written into the shared RecordSettings before the merge
            // is built.
            RecordSettings.getInstance().title = "Merge.mp3";
            getViewModel();
            // Only items with sizeBytes above zero are merged. If none remain, no result screen
            // opens, but the analytics below still run.
            if (arrayList2 != null && !arrayList2.isEmpty()) {
                arrayList = new ArrayList<>();
                Iterator<MergeMediaInfoItem> iterator = arrayList2.iterator();
                while (iterator.hasNext()) {
                    MergeMediaInfoItem mergeMediaInfoItem2 = iterator.next();
                    if (mergeMediaInfoItem2.sizeBytes > 0L) {
                        arrayList.add(mergeMediaInfoItem2);
                    }
                }
            }
            MergeViewModel viewModel3 = getViewModel();
            if (arrayList != null && !arrayList.isEmpty()) {
                // Builds the ffmpeg filter graph: trim every input, then concat the trimmed streams
                StringBuilder sb = new StringBuilder();
                ArrayList<String> arrayList4 = new ArrayList<>();
                ArrayList<AudioSegment> arrayList5 = new ArrayList<>();
                StringBuilder sb2 = new StringBuilder();
                Iterator<MergeMediaInfoItem> it = arrayList.iterator();
                long j = 0;
                // i5 is the input index inside the filter graph and i6 the 1-based output label,
                // so the first input is [0] and its trimmed output [a1].
                int i5 = 0;
                while (it.hasNext()) {
                    int i6 = i5 + 1;
                    MergeMediaInfoItem mergeMediaInfoItem3 = it.next();
                    if (mergeMediaInfoItem3.sizeBytes > 0L) {
                        // j holds the summed length of the merged items before this one, and the
                        // parsed segments are collected in arrayList5.
                        List<AudioSegment> list3 = MergeCacheHelper.parse(mergeMediaInfoItem3.mergeTag).segments;
                        // Shift the segments of this item to its place in the merged output
                        for (AudioSegment audioSegment : list3) {
                            audioSegment.timeMs += j;
                            audioSegment.label = "";
                        }
                        arrayList5.addAll(list3);
                        // album takes the first non-empty mergeNote in list order and is not
                        // overwritten after that.
                        if (viewModel3.album.length() == 0) {
                            String str2 = mergeMediaInfoItem3.mergeNote;
                            if (str2.length() > 0) {
                                viewModel3.album = mergeMediaInfoItem3.mergeNote;
                            }
                        }
                        j += (long) (mergeMediaInfoItem3.mergeOffset - mergeMediaInfoItem3.mergedCount);
                        arrayList4.add(mergeMediaInfoItem3.filePath);
                        // z is true when the item's length differs from sizeBytes. Then atrim gets
                        // start and end from mergedCount and mergeOffset through formatSeconds;
                        // otherwise it gets duration=sizeBytes.
                        boolean z = (mergeMediaInfoItem3.mergeOffset - mergeMediaInfoItem3.mergedCount) != mergeMediaInfoItem3.sizeBytes;
                        sb2.append("[a" + i6 + "]");
                        sb.append("[");
                        sb.append(i5);
                        sb.append("]");
                        float formatSeconds = DurationFormatter.formatSeconds(mergeMediaInfoItem3.mergedCount * 1.0f);
                        if (z) {
                            sb.append("atrim=");
                            sb.append(formatSeconds);
                            sb.append(":");
                            sb.append(DurationFormatter.formatSeconds(mergeMediaInfoItem3.mergeOffset * 1.0f));
                        } else {
                            sb.append("atrim=duration=");
                            sb.append(mergeMediaInfoItem3.sizeBytes);
                        }
                        sb.append("[a" + i6 + "]");
                        // Semicolons separate the per-input chains; the separator after the last
                        // chain is appended with the concat stage.
                        if (i5 < arrayList.size() - 1) {
                            sb.append(";");
                        }
                    }
                    i5 = i6;
                }
                // For two items the graph reads
                // [0]atrim=…[a1];[1]atrim=duration=…[a2];[a1][a2]concat=n=2:v=0:a=1, where v=0:a=1
                // tells concat to output no video and one audio stream.
                StringBuilder filterGraphBuilder = sb.append(";").append(sb2.toString()).append("concat=n=")
                        .append(arrayList4.size()).append(":v=0:a=1");
                MergeBean mergeBean = new MergeBean();
                // startMs and endMs both receive the summed length j, and inputPaths and
                // inputNames share one array of the merged paths.
                mergeBean.channels = 2;
                mergeBean.startMs = j;
                mergeBean.endMs = j;
                mergeBean.inputPaths = mergeBean.inputNames = arrayList4.toArray(new String[0]);
                mergeBean.mergedOutputPath = filterGraphBuilder.toString();
                // The shifted segments are formatted by MergeCacheHelper into artist, and their
                // times are copied into markers below.
                mergeBean.artist = MergeCacheHelper.formatSegments(arrayList5.size(), arrayList5);
                int size3 = arrayList5.size();
                long[] jArr = new long[size3];
                for (int i7 = 0; i7 < size3; i7++) {
                    try {
                        jArr[i7] = arrayList5.get(i7).timeMs;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mergeBean.markers = jArr;
                mergeBean.album = viewModel3.album;
                App app = App.instance;
                Context instance2 = App.ServiceLocator.getApplication();
                ActivityStackUtils.Companion companion = ActivityStackUtils.Companion;
                companion.getInstance();
                // Any open CutResultActivity is finished first, so the new result replaces it
                // instead of stacking on it.
                if (ActivityStackUtils.isActivityExist(CutResultActivity.class)) {
                    companion.getInstance();
                    ActivityStackUtils.finishActivity(CutResultActivity.class);
                }
                Intent intent2 = new Intent(instance2, CutResultActivity.class);
                intent2.putExtra("CutterBean", mergeBean);
                // The application context is used. When it is not an Activity, a flag is set on
                // the intent and it goes through ShareUtils.sendPendingIntent instead of
                // startActivity.
                if (!(instance2 instanceof Activity)) {
                    intent2.setFlags(268435456);
                    ShareUtils.sendPendingIntent(instance2, intent2);
                } else {
                    instance2.startActivity(intent2);
                }
            }
            Analytics.logEvent("MergeAudio", "ClickSave");
            MergedMediaPlayer mergedMediaPlayer3 = mergePlayer;
            // The merged length is bucketed for analytics after dividing by 1000: up to 30 logs
            // 0.5, up to 60 logs 1, otherwise whole minutes plus one, so 150000 gives 150, then
            // 2.5, then 3.
            float x = (mergedMediaPlayer3 != null ? mergedMediaPlayer3.getTotalDuration() : 0L) * 1.0f;
            if (x / 1000 <= 30.0f) {
                Analytics.logEvent("MergeDstDuration", String.valueOf(0.5d));
            } else if (x / 1000 <= 60.0f) {
                Analytics.logEvent("MergeDstDuration", String.valueOf(1));
            } else {
                Analytics.logEvent("MergeDstDuration", String.valueOf((int) ((x / 1000) / 60) + 1));
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                // Count the merged files per extension
                HashMap<String, List<String>> hashMap = new HashMap<>();
                for (MergeMediaInfoItem mergeMediaInfoItem4 : arrayList) {
                    String extension = FileUtils.getExtension(mergeMediaInfoItem4.filePath);
                    List<String> list4 = hashMap.get(extension);
                    if (list4 == null) {
                        list4 = new ArrayList<>();
                        hashMap.put(extension, list4);
                    }
                    list4.add(mergeMediaInfoItem4.filePath);
                }
                if (!hashMap.isEmpty()) {
                    StringBuilder reportEvent = new StringBuilder();
                    // HashMap order is not fixed, so the report reads like mp3: 2, wav: 1, in any
                    // order and with a trailing comma.
                    for (Map.Entry<String, List<String>> entry : hashMap.entrySet()) {
                        reportEvent.append(entry.getKey());
                        reportEvent.append(": ");
                        reportEvent.append(entry.getValue().size());
                        reportEvent.append(", ");
                    }
                    Analytics.logEvent("MergeExtension", reportEvent.toString());
                }
            }
            // Counts only items with sizeBytes above zero, and 0 when nothing qualified.
            Analytics.logEvent("MergeCount", String.valueOf(arrayList != null ? arrayList.size() : 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerController mediaPlayerController = this.mergePlayer;
        if (mediaPlayerController != null) {
            ArrayList listeners = mediaPlayerController.stateListeners;
            if (listeners != null) {
                listeners.remove(this);
            }
        }
        MediaPlayerController mediaPlayerController2 = this.mergePlayer;
        if (mediaPlayerController2 != null) {
            mediaPlayerController2.release();
        }
        ViewGroup frameLayout = null;
        this.mergePlayer = null;
        AdManager.Companion companion = AdManager.companion;
        AdManager instance = companion.getInstance();
        AdBannerManager bannerManager = instance.thirdInterstitialAd;
        if (bannerManager != null) {
            // suppressCallbacks is raised on the banner manager before destroyAd runs.
            bannerManager.suppressCallbacks = true;
        }
        if (bannerManager != null) {
            bannerManager.destroyAd();
        }
        instance.thirdInterstitialAd = null;
        companion.getInstance();
        ActivityMergeBinding binding2 = this.binding;
        if (binding2 != null) {
            frameLayout = binding2.adContainer;
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        // The parsed item is kept in modifiedItem even when the list turns out to be empty.
        if ((this.modifiedItem = (MergeMediaInfoItem) intent.getParcelableExtra("ModifyItemKey")) == null) {
            return;
        }
        ArrayList<MergeMediaInfoItem> arrayList = mergeItems;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (MergeMediaInfoItem mergeMediaInfoItem2 : arrayList) {
            String str = mergeMediaInfoItem2.filePath;
            MediaInfoItem mergeMediaInfoItem3 = modifiedItem;
            if (!TextUtils.equals(str, mergeMediaInfoItem3 != null ? mergeMediaInfoItem3.filePath : null)) {
                continue;
            }
            MergeMediaInfoItem mergeMediaInfoItem4 = modifiedItem;
            // Same start and end means nothing changed. This return also skips the playlist reset
            // and the cache update.
            if (mergeMediaInfoItem4 != null && mergeMediaInfoItem2.mergedCount == mergeMediaInfoItem4.mergedCount
                    && mergeMediaInfoItem2.mergeOffset == mergeMediaInfoItem4.mergeOffset) {
                return;
            }
            int i = mergeMediaInfoItem4 != null ? mergeMediaInfoItem4.mergedCount : 0;
            mergeMediaInfoItem2.mergedCount = i;
            // artist is first formatted from the new mergedCount with the old mergeOffset, then
            // overwritten once mergeOffset is updated; a negative length leaves it as it was.
            // Example: old bounds 0 and 30000 with new 5000 and 25000 give 25000 and then 20000.
            long j = mergeMediaInfoItem2.mergeOffset - i;
            if (j >= 0L) {
                mergeMediaInfoItem2.artist = DurationFormatter.format(j);
            }
            MergeMediaInfoItem mergeMediaInfoItem5 = modifiedItem;
            mergeMediaInfoItem2.mergeOffset = mergeMediaInfoItem5 != null
                    ? mergeMediaInfoItem5.mergeOffset : (int) mergeMediaInfoItem2.sizeBytes;
            long j2 = mergeMediaInfoItem2.mergeOffset - mergeMediaInfoItem2.mergedCount;
            if (j2 >= 0L) {
                mergeMediaInfoItem2.artist = DurationFormatter.format(j2);
            }
            MergeMediaInfoItem mergeMediaInfoItem6 = modifiedItem;
            mergeMediaInfoItem2.mergeTimes = mergeMediaInfoItem6 != null ? mergeMediaInfoItem6.mergeTimes : null;
            mergeMediaInfoItem2.mergeTag = mergeMediaInfoItem6 != null ? mergeMediaInfoItem6.mergeTag : null;
            // Only the first entry with a matching path is updated.
            break;
        }
        // Also runs when no entry matched the path.
        resetPlaylist(false);
        MergeAdapter adapter = this.mergeAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MergeMediaCache mergeMediaCache = MergeMediaCache.holder.getInstance();
        MergeMediaInfoItem mergeMediaInfoItem7 = this.modifiedItem;
        if (mergeMediaInfoItem7 != null) {
            String str2 = mergeMediaInfoItem7.filePath;
            if (str2 != null && str2.length() != 0) {
                // With no cache entry for the path the edited item itself is stored; otherwise
                // only its bounds are copied into the cached object and artist is recomputed the
                // same two-step way.
                HashMap<String, MergeMediaInfoItem> hashMap = mergeMediaCache.items;
                MergeMediaInfoItem mergeMediaInfoItem8 = hashMap.get(mergeMediaInfoItem7.filePath);
                if (mergeMediaInfoItem8 == null) {
                    hashMap.put(mergeMediaInfoItem7.filePath, mergeMediaInfoItem7);
                } else {
                    mergeMediaInfoItem8.mergedCount = mergeMediaInfoItem7.mergedCount;
                    long j3 = mergeMediaInfoItem8.mergeOffset - mergeMediaInfoItem8.mergedCount;
                    if (j3 >= 0L) {
                        mergeMediaInfoItem8.artist = DurationFormatter.format(j3);
                    }
                    mergeMediaInfoItem8.mergeOffset = mergeMediaInfoItem7.mergeOffset;
                    long j4 = mergeMediaInfoItem8.mergeOffset - mergeMediaInfoItem8.mergedCount;
                    if (j4 >= 0L) {
                        mergeMediaInfoItem8.artist = DurationFormatter.format(j4);
                    }
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateButtonAlpha();
        MergeAdapter mergeAdapter2 = mergeAdapter;
        if (mergeAdapter2 != null) {
            MergedMediaPlayer mergedMediaPlayer = mergePlayer;
            MediaInfoItem mediaInfoItem;
            String playingPath;
            if (mergedMediaPlayer != null && (mediaInfoItem = mergedMediaPlayer.currentItem) != null) {
                playingPath = mediaInfoItem.filePath;
            } else {
                playingPath = null;
            }
            if (playingPath == null) {
                playingPath = "";
            }
            if (!TextUtils.equals(playingPath, mergeAdapter2.currentItem)) {
                mergeAdapter2.notifyDataSetChanged();
            }
            mergeAdapter2.currentItem = playingPath;
        }
        MergedMediaPlayer mergedMediaPlayer2 = mergePlayer;
        if (!fromUser) {
            if ((mergedMediaPlayer2 != null ? mergedMediaPlayer2.currentItem : null) != null) {
                // The current item has played past its end: go on with the next one or pause
                if (mergedMediaPlayer2 != null && !mergedMediaPlayer2.isWithinCurrentItem()) {
                    MediaPlayerController mediaPlayerController = mergePlayer;
                    // Checked only while playing, so a paused player past an item's end stays
                    // where it is.
                    if (mediaPlayerController != null && mediaPlayerController.isPlaying()) {
                        MergedMediaPlayer mergedMediaPlayer3 = mergePlayer;
                        if (mergedMediaPlayer3 != null && !mergedMediaPlayer3.skipToNextItem()) {
                            MediaPlayerController mediaPlayerController2 = mergePlayer;
                            if (mediaPlayerController2 != null) {
                                mediaPlayerController2.pause();
                            }
                        }
                    }
                }
            }
            return;
        }
        if (mergedMediaPlayer2 != null) {
            long x = mergedMediaPlayer2.getTotalDuration();
            ActivityMergeBinding activityMergeBinding = binding;
            if (activityMergeBinding != null) {
                ProgressBar progressBar = activityMergeBinding.seekBar;
                if (progressBar != null) {
                    // Example: total 60000, progress 250 and max 1000 give 15000; the product is
                    // taken in long before dividing, so no precision is lost to integer division
                    // first.
                    long max = this.seekPosition = x * progress / progressBar.getMax();
                    ActivityMergeBinding activityMergeBinding2 = binding;
                    TextView textView = activityMergeBinding2 != null ? activityMergeBinding2.positionText : null;
                    if (textView != null) {
                        textView.setText(DurationFormatter.format((int) max));
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Logs a page view each time the screen returns to the foreground.
        super.onResume();
        Analytics.logEvent("PV", "MergePage");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The singleton's banner may have been cleared by an onDestroy, so it is reloaded when
        // missing, then its AdView is resumed.
        AdManager instance = AdManager.companion.getInstance();
        if (instance.thirdInterstitialAd == null) {
            instance.loadThirdInterstitial(this, this);
        }
        AdBannerManager bannerManager = instance.thirdInterstitialAd;
        if (bannerManager != null) {
            AdView bannerAd = bannerManager.adView;
            if (bannerAd != null) {
                bannerAd.resume();
            }
        }
    }

    @Override
    public final void onStop() {
        // Pauses the AdView that onStart resumed.
        super.onStop();
        AdBannerManager bannerManager = AdManager.companion.getInstance().thirdInterstitialAd;
        if (bannerManager != null) {
            AdView bannerAd = bannerManager.adView;
            if (bannerAd != null) {
                bannerAd.pause();
            }
        }
    }

    @Override
    public final void onStateChanged(int i) {
        this.playerState = i;
        switch (i) {
            case -1:
            case 1:
            case 2:
            case 4:
            case 8: {
                ActivityMergeBinding activityMergeBinding = binding;
                ImageView imageView = activityMergeBinding != null ? activityMergeBinding.playButton : null;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.g7);
                }
                return;
            }
            case 3: {
                ActivityMergeBinding activityMergeBinding2 = binding;
                ImageView imageView2 = activityMergeBinding2 != null ? activityMergeBinding2.playButton : null;
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.g4);
                }
                isPlaybackPending = false;
                return;
            }
            case 5: {
                ActivityMergeBinding activityMergeBinding5 = binding;
                if (activityMergeBinding5 == null) {
                    return;
                }
                ProgressBar progressBar = activityMergeBinding5.seekBar;
                if (progressBar == null) {
                    return;
                }
                int max = progressBar.getMax();
                ActivityMergeBinding activityMergeBinding6 = binding;
                if (activityMergeBinding6 == null) {
                    return;
                }
                ProgressBar progressBar2 = activityMergeBinding6.seekBar;
                if (progressBar2 == null) {
                    return;
                }
                int progress = progressBar2.getProgress();
                MergedMediaPlayer mergedMediaPlayer3 = mergePlayer;
                boolean isLast = false;
                if (mergedMediaPlayer3 != null) {
                    MediaInfoItem mediaInfoItem = mergedMediaPlayer3.currentItem;
                    isLast = mergedMediaPlayer3.isLastItem(mediaInfoItem != null ? mediaInfoItem.filePath : null);
                }
                // For a non-last item state 5 is ignored while progress lies between 20 and 980,
                // and outside that range is still ignored when max is positive and playback is
                // pending. Example: a non-last item at progress 500 changes nothing, while the
                // last item always gets the bar filled to max and g7.
                if (!isLast) {
                    if (20 <= progress && progress < 981) {
                        return;
                    }
                    if (max > 0 && isPlaybackPending) {
                        return;
                    }
                }
                ActivityMergeBinding activityMergeBinding7 = binding;
                ProgressBar progressBar5 = activityMergeBinding7 != null ? activityMergeBinding7.seekBar : null;
                if (progressBar5 != null) {
                    progressBar5.setProgress(max);
                }
                ActivityMergeBinding activityMergeBinding8 = binding;
                ProgressBar progressBar6 = activityMergeBinding8 != null ? activityMergeBinding8.seekBar : null;
                if (progressBar6 != null) {
                    progressBar6.setSecondaryProgress(max);
                }
                ActivityMergeBinding activityMergeBinding9 = binding;
                ImageView imageView5 = activityMergeBinding9 != null ? activityMergeBinding9.playButton : null;
                if (imageView5 != null) {
                    imageView5.setImageResource(R.drawable.g7);
                }
                return;
            }
            case 6:
            case 7: {
                ActivityMergeBinding activityMergeBinding3 = binding;
                ImageView imageView3 = activityMergeBinding3 != null ? activityMergeBinding3.playButton : null;
                if (imageView3 != null) {
                    MediaPlayerController mediaPlayerController3 = mergePlayer;
                    boolean isPlaying = mediaPlayerController3 != null && mediaPlayerController3.isPlaying();
                    imageView3.setImageResource(!isPlaying ? R.drawable.g7 : R.drawable.g4);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.ac, (ViewGroup) null, false);
        int i = R.id.b7;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.b7);
        if (frameLayout != null) {
            i = R.id.bc;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.bc);
            if (cardView != null) {
                i = R.id.bd;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.bd);
                if (imageButton != null) {
                    i = R.id.by;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.by);
                    if (imageButton2 != null) {
                        i = R.id.fr;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.fr);
                        if (textView != null) {
                            i = R.id.gp;
                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.gp);
                            if (imageButton3 != null) {
                                i = R.id.gq;
                                ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.gq);
                                if (imageButton4 != null) {
                                    i = R.id.ke;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ke);
                                    if (textView2 != null) {
                                        i = R.id.n5;
                                        ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.n5);
                                        if (imageButton5 != null) {
                                            i = R.id.n6;
                                            PlayerSeekBar playerSeekBar = (PlayerSeekBar) ViewBindings.findChildViewById(inflate, R.id.n6);
                                            if (playerSeekBar != null) {
                                                i = R.id.n7;
                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.n7);
                                                if (frameLayout2 != null) {
                                                    i = R.id.nl;
                                                    View findChildView = ViewBindings.findChildViewById(inflate, R.id.nl);
                                                    if (findChildView != null) {
                                                        // The nl child is wrapped as a nested
                                                        // EmptyViewBinding.
                                                        EmptyViewBinding bind = EmptyViewBinding.bind(findChildView);
                                                        i = R.id.nm;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.nm);
                                                        if (textView3 != null) {
                                                            i = R.id.om;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.om);
                                                            if (recyclerView != null) {
                                                                i = R.id.qf;
                                                                // qf and tl must exist too, or the screen fails to
                                                                // open.
                                                                ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.qf);
                                                                if (imageButton6 != null) {
                                                                    i = R.id.tk;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tk);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tl;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tl);
                                                                        if (linearLayout != null) {
                                                                            ConstraintLayout rootView = (ConstraintLayout) inflate;
                                                                            this.binding = new ActivityMergeBinding(rootView, frameLayout, imageButton, imageButton2, textView, imageButton3, imageButton4, textView2, imageButton5, playerSeekBar, frameLayout2, bind, textView3, recyclerView, textView4);
                                                                            return rootView;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        MergeViewModel viewModel = getViewModel();
        viewModel.listEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Pair audioSourceChangedEvent = (Pair) obj;
                if (audioSourceChangedEvent == null) {
                    return;
                }
                // The Pair's first value is the new item list; the second says whether to show the
                // fk toast and refresh the count text.
                List<MergeMediaInfoItem> list = (List<MergeMediaInfoItem>) audioSourceChangedEvent.getFirst();
                MergeActivity activity = MergeActivity.this;
                ArrayList<MergeMediaInfoItem> arrayList = activity.mergeItems;
                if (arrayList != null) {
                    // clear then addAll keeps the same list object the adapter and player already
                    // hold.
                    arrayList.clear();
                }
                if (arrayList != null) {
                    arrayList.addAll(list);
                }
                MergeAdapter mergeAdapter = activity.mergeAdapter;
                if (mergeAdapter != null) {
                    mergeAdapter.notifyDataSetChanged();
                }
                if (activity.mergePlayer == null) {
                    // The player is created on the first list event and reused by later ones.
                    activity.mergePlayer = new MergedMediaPlayer();
                }
                MergedMediaPlayer mergedMediaPlayer = activity.mergePlayer;
                ArrayList<MergeMediaInfoItem> arrayList2 = activity.mergeItems;
                if (mergedMediaPlayer != null) {
                    mergedMediaPlayer.mergeItems = arrayList2;
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        mergedMediaPlayer.currentItem = mergedMediaPlayer.mergeItems.get(0);
                    }
                }
                MergedMediaPlayer mergedMediaPlayer2 = activity.mergePlayer;
                if (mergedMediaPlayer2 != null) {
                    MediaInfoItem mediaInfoItem = mergedMediaPlayer2.currentItem;
                    if (mediaInfoItem != null) {
                        mergedMediaPlayer2.setSource(mediaInfoItem.filePath);
                    }
                }
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    MergeMediaInfoItem mediaInfoItem2 = arrayList2.get(0);
                    if (mediaInfoItem2 != null) {
                        MediaPlayerController mediaPlayerController = activity.mergePlayer;
                        if (mediaPlayerController != null) {
                            // lastPosition starts at the first item's mergedCount.
                            mediaPlayerController.lastPosition = mediaInfoItem2.mergedCount;
                        }
                    }
                }
                MediaPlayerController mediaPlayerController2 = activity.mergePlayer;
                if (mediaPlayerController2 != null) {
                    // Progress and state listeners are added each time this event fires.
                    mediaPlayerController2.addProgressListener(activity);
                }
                MediaPlayerController mediaPlayerController3 = activity.mergePlayer;
                if (mediaPlayerController3 != null) {
                    mediaPlayerController3.addStateListener(activity);
                }
                MergedMediaPlayer mergedMediaPlayer3 = activity.mergePlayer;
                activity.updateProgress((int) (mergedMediaPlayer3 != null ? mergedMediaPlayer3.getTotalDuration() : 0L), 0);
                ActivityMergeBinding mergeBinding = activity.binding;
                TextView textView = mergeBinding != null ? mergeBinding.durationText : null;
                if (textView != null) {
                    MergedMediaPlayer mergedMediaPlayer4 = activity.mergePlayer;
                    textView.setText(DurationFormatter.format((int) (mergedMediaPlayer4 != null ? mergedMediaPlayer4.getTotalDuration() : 0L)));
                }
                activity.updateSeekBarMarkers();
                if ((Boolean) audioSourceChangedEvent.getSecond()) {
                    ToastUtils.show(activity, activity.getString(R.string.fk));
                    ActivityMergeBinding mergeBinding2 = activity.binding;
                    TextView textView2 = mergeBinding2 != null ? mergeBinding2.countText : null;
                    if (textView2 != null) {
                        textView2.setText(activity.getResources().getString(R.string.fn,
                                Integer.valueOf(arrayList2 != null ? arrayList2.size() : 0)));
                    }
                }
                // The save view is enabled only once two or more items are present.
                activity.updateMergeButton();
            }
        });
        MergeViewModel viewModel2 = getViewModel();
        viewModel2.playbackEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                MergeMediaInfoItem mergeMediaInfoItem3 = (MergeMediaInfoItem) obj;
                if (mergeMediaInfoItem3 == null) {
                    return;
                }
                MergeActivity mergeActivity = MergeActivity.this;
                MergedMediaPlayer mergedMediaPlayer = mergeActivity.mergePlayer;
                MergeMediaInfoItem mergeMediaInfoItem = null;
                MergeMediaInfoItem mergeMediaInfoItem4 = mergedMediaPlayer != null ? mergedMediaPlayer.currentItem : null;
                // A tapped item other than the current one becomes current and plays. Tapping the
                // current item, or any item while nothing is current, goes to the toggle branch.
                if (mergeMediaInfoItem4 != null && !mergeMediaInfoItem3.filePath.equals(mergeMediaInfoItem4.filePath)) {
                    // Another item was tapped: switch playback to it
                    MergedMediaPlayer mergedMediaPlayer2 = mergeActivity.mergePlayer;
                    if (mergedMediaPlayer2 != null) {
                        List<MergeMediaInfoItem> list = mergedMediaPlayer2.mergeItems;
                        if (list != null && !list.isEmpty()) {
                            for (MergeMediaInfoItem candidate : mergedMediaPlayer2.mergeItems) {
                                if (candidate != null && !TextUtils.isEmpty(candidate.filePath)
                                        && candidate.filePath.equals(mergeMediaInfoItem3.filePath)) {
                                    mergeMediaInfoItem = candidate;
                                    break;
                                }
                            }
                            // An item missing from the player's list is ignored.
                            if (mergeMediaInfoItem == null) {
                                return;
                            }
                            long j = mergeMediaInfoItem.mergedCount;
                            mergedMediaPlayer2.release();
                            mergedMediaPlayer2.setSource(mergeMediaInfoItem.filePath);
                            // Same order as the previous button, except currentItem is set before
                            // play here.
                            mergedMediaPlayer2.lastPosition = (int) j;
                            mergedMediaPlayer2.currentItem = mergeMediaInfoItem;
                            mergedMediaPlayer2.play();
                            return;
                        }
                    }
                } else {
                    // In state 5 on the last item, a tap seeks back to the current item's
                    // mergedCount instead of toggling.
                    if (mergeActivity.playerState == 5) {
                        MergedMediaPlayer mergedMediaPlayer3 = mergeActivity.mergePlayer;
                        boolean isLast = mergedMediaPlayer3 != null && mergedMediaPlayer3.isLastItem(
                                mergeMediaInfoItem4 != null ? mergeMediaInfoItem4.filePath : null);
                        if (isLast) {
                            MediaPlayerController mediaPlayerController = mergeActivity.mergePlayer;
                            if (mediaPlayerController != null) {
                                mediaPlayerController.seekTo(mergeMediaInfoItem4 != null ? mergeMediaInfoItem4.mergedCount : 0);
                            }
                            return;
                        }
                    }
                    MediaPlayerController mediaPlayerController2 = mergeActivity.mergePlayer;
                    if (mediaPlayerController2 != null) {
                        mediaPlayerController2.togglePlayPause();
                    }
                }
            }
        });
        MergeViewModel viewModel3 = getViewModel();
        viewModel3.removeEvent.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                // Removes the tapped item from MergeMediaCache by path and from mergeItems by
                // equals, redraws, updates the save view and rebuilds the playlist with the play
                // button reset to g7.
                MediaInfoItem mediaInfoItem = (MergeMediaInfoItem) obj;
                if (mediaInfoItem == null) {
                    return;
                }
                MergeActivity mergeActivity = MergeActivity.this;
                MergeMediaCache mergeMediaCache = MergeMediaCache.holder.getInstance();
                String str2 = mediaInfoItem.filePath;
                if (str2 != null && str2.length() != 0) {
                    mergeMediaCache.items.remove(str2);
                }
                ArrayList<MergeMediaInfoItem> arrayList = mergeActivity.mergeItems;
                if (arrayList != null) {
                    arrayList.remove(mediaInfoItem);
                }
                MergeAdapter mergeAdapter = mergeActivity.mergeAdapter;
                if (mergeAdapter != null) {
                    mergeAdapter.notifyDataSetChanged();
                }
                mergeActivity.updateMergeButton();
                mergeActivity.resetPlaylist(false);
                ActivityMergeBinding activityMergeBinding = mergeActivity.binding;
                ImageView imageView = activityMergeBinding != null ? activityMergeBinding.playButton : null;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.g7);
                }
                // Removing the last item saves the now empty list and closes the screen.
                if (arrayList != null && arrayList.isEmpty()) {
                    mergeActivity.getViewModel();
                    MergeViewModel.saveResult(mergeActivity.selectedPaths, arrayList);
                    mergeActivity.finish();
                }
            }
        });
    }

    @Override
    public final void bindEvents() {
        ActivityMergeBinding activityMergeBinding = binding;
        EmptyViewBinding emptyViewBinding;
        View root;
        if (activityMergeBinding != null && (emptyViewBinding = activityMergeBinding.loadingView) != null) {
            root = emptyViewBinding.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(8);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    public final void loadData() {
        ActivityMergeBinding activityMergeBinding = binding;
        EmptyViewBinding emptyViewBinding;
        View root;
        if (activityMergeBinding != null && (emptyViewBinding = activityMergeBinding.loadingView) != null) {
            root = emptyViewBinding.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(0);
        }
    }

    /**
     * Fewer than two items dims the save view to 0.3 and makes it unclickable; two or more restore
     * full alpha and clicks.
     */
    public final void updateMergeButton() {
        ArrayList<MergeMediaInfoItem> arrayList = mergeItems;
        View view = null;
        if ((arrayList != null ? arrayList.size() : 0) >= 2) {
            ActivityMergeBinding activityMergeBinding = binding;
            View view3 = activityMergeBinding != null ? activityMergeBinding.saveButton : null;
            if (view3 != null) {
                view3.setAlpha(1.0f);
            }
            ActivityMergeBinding activityMergeBinding2 = binding;
            if (activityMergeBinding2 != null) {
                view = activityMergeBinding2.saveButton;
            }
            if (view != null) {
                view.setClickable(true);
            }
        } else {
            ActivityMergeBinding activityMergeBinding3 = binding;
            View view4 = activityMergeBinding3 != null ? activityMergeBinding3.saveButton : null;
            if (view4 != null) {
                view4.setAlpha(0.3f);
            }
            ActivityMergeBinding activityMergeBinding4 = binding;
            if (activityMergeBinding4 != null) {
                view = activityMergeBinding4.saveButton;
            }
            if (view != null) {
                view.setClickable(false);
            }
        }
    }

    @Override
    public final void onPlaybackCleared() {
    }

    @Override
    public final void onPause() {
        // Playback pauses whenever the screen leaves the foreground.
        super.onPause();
        MediaPlayerController mediaPlayerController = this.mergePlayer;
        if (mediaPlayerController != null) {
            mediaPlayerController.pause();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.isTrackingTouch = true;
        MediaPlayerController mediaPlayerController = this.mergePlayer;
        if (mediaPlayerController != null) {
            mediaPlayerController.stopProgressUpdates();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.isTrackingTouch = false;
        MediaPlayerController mediaPlayerController = this.mergePlayer;
        if (mediaPlayerController != null) {
            mediaPlayerController.startProgressUpdates();
        }
        MediaPlayerController mediaPlayerController2 = this.mergePlayer;
        if (mediaPlayerController2 != null) {
            mediaPlayerController2.pause();
        }
        MergedMediaPlayer mergedMediaPlayer = this.mergePlayer;
        if (mergedMediaPlayer != null) {
            mergedMediaPlayer.seekToMergedPosition((int) this.seekPosition);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getViewModel();
        MergeViewModel.saveResult(selectedPaths, mergeItems);
    }
}
