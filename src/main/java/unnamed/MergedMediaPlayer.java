/*
 * Plays a list of audio files as one continuous track, each item contributing the span from
 * mergedCount to mergeOffset within its own file. Merged positions map to an item and in-file
 * position by summing spans in list order, skipping null items and items without a path. Changing
 * item releases the player, sets the new source and stores the start in lastPosition; completion
 * advances through skipToNextItem. Items are matched by filePath, not identity.
 */
package unnamed;

import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.MergeMediaInfoItem;
import com.sylaren.soundrecord.player.MediaPlayerController;

import java.util.List;

/**
 * Merged Media Player, support merged media player multiple audios.
 */


public final class MergedMediaPlayer extends MediaPlayerController {
    public MergeMediaInfoItem currentItem;
    public List<MergeMediaInfoItem> mergeItems;

    /**
     * Add seek to position
     * @param position merge duration position
     */
    public final void seekToMergedPosition(long position) {
        if (mergeItems == null || mergeItems.isEmpty()) {
            return;
        }

        // Walks the spans in order and stops at the first item whose cumulative end reaches
        // position, so a boundary position maps to the end of the earlier item and a position past
        // the total matches nothing. Example: spans 0..5000 and 2000..6000 with position 7000 give
        // totals 5000 then 9000, so the second item is chosen.
        long totalPlayed = 0;
        MergeMediaInfoItem seekToItem = null;
        for (MergeMediaInfoItem item : mergeItems) {
            if (item == null || TextUtils.isEmpty(item.filePath)) {
                continue;
            }

            totalPlayed += (long) (item.mergeOffset - item.mergedCount);
            if (position <= totalPlayed) {
                seekToItem = item;
                break;
            }
        }

        if (seekToItem == null) {
            return;
        }

        long remaining = totalPlayed - position;
        // Reduces to mergeOffset minus remaining; in the example remaining is 9000 - 7000 = 2000,
        // giving 6000 - 2000 = 4000, which is mergedCount 2000 plus the 2000 played into that
        // item.
        int seekTo = (int) (seekToItem.mergeOffset - seekToItem.mergedCount - remaining + seekToItem.mergedCount);

        // 如果seek到的音频文件不是当前的音频文件
        if (currentItem != null && !currentItem.filePath.equals(seekToItem.filePath)) {
            // A different file needs a fresh source, so the target is only stored in lastPosition
            // instead of seeking the released player.
            release();
            setSource(seekToItem.filePath);
            lastPosition = seekTo;
        } else {
            // play() builds a new engine in playerState 0 or 8, so here the target is just stored
            // for it.
            if (playerState == 0 || playerState == 8) {
                lastPosition = seekTo;
            } else {
                seekTo(seekTo);
            }
        }

        currentItem = seekToItem;
    }

    @Override
    public final void play() {
        // Creates the engine through the factory, links it back to this controller and initializes
        // it before applying looping and full volume; the same sequence is repeated when wrapping
        // to the first item.
        if (playerState == 0 || playerState == 8) {
            PlaybackEngine basePlayer = factory.createViewModel(App.application);
            player = basePlayer;
            basePlayer.controller = this;
            basePlayer.init();
            player.setLooping(looping);
            player.setVolume(1.0F, 1.0F);
            prepareAndPlay(false);
            return;
        }

        if (isPreparedActive() && isWithinCurrentItem()) {
            player.start();
            setPlayerState(3);
            return;
        }
        // restart from the first item when the last one is current, otherwise rewind the current item
        if (isPausedState() || (isPreparedActive() && !isWithinCurrentItem())) {
            if (currentItem != null && mergeItems != null && !mergeItems.isEmpty()) {
                MergeMediaInfoItem lastItem = mergeItems.get(mergeItems.size() - 1);
                if (lastItem != null && lastItem.filePath.equals(currentItem.filePath)) {
                    if (mergeItems.size() == 1) {
                        seekTo(currentItem.mergedCount);
                    } else {
                        lastItem = mergeItems.get(0);
                        release();
                        setSource(lastItem.filePath);
                        lastPosition = lastItem.mergedCount;
                        currentItem = lastItem;
                        PlaybackEngine basePlayer = factory.createViewModel(App.application);
                        player = basePlayer;
                        basePlayer.controller = this;
                        basePlayer.init();
                        player.setLooping(looping);
                        player.setVolume(1.0F, 1.0F);
                        prepareAndPlay(false);
                    }
                    return;
                }
            }

            seekTo(currentItem == null ? 0L : currentItem.mergedCount);
            return;
        }

        skipToNextItem();
    }

    /**
     * Both bounds are inclusive and a missing current item counts as inside; with span 2000..6000,
     * a lastPosition of 6000 is inside and 6001 is not.
     */
    public final boolean isWithinCurrentItem() {
        if (currentItem == null) {
            return true;
        }
        return lastPosition >= currentItem.mergedCount
            && lastPosition <= currentItem.mergeOffset;
    }

    /**
     * 获取合并后的总时长
     * @return return total duration of merged media player
     */
    public final long getTotalDuration() {
        if (mergeItems == null || mergeItems.isEmpty()) {
            return 0;
        }

        long totalPlayed = 0;
        for (MergeMediaInfoItem item : mergeItems) {
            if (item == null || TextUtils.isEmpty(item.filePath)) {
                continue;
            }

            totalPlayed += (long) (item.mergeOffset - item.mergedCount);
        }

        return totalPlayed;
    }

    /**
     * @param filePath item source
     * @return if is last item return true, else false
     */
    public final boolean isLastItem(final String filePath) {
        if (mergeItems == null || mergeItems.isEmpty() ||
            TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Only the final entry's path is compared, so a path that also appears earlier in the list
        // still counts as last.
        return mergeItems.get(mergeItems.size() - 1).filePath.equals(filePath);
    }

    /** 播放下一个 */
    public final boolean skipToNextItem() {
        if (mergeItems == null || mergeItems.isEmpty()) {
            return false;
        }

        MergeMediaInfoItem lastItem = mergeItems.get(mergeItems.size() - 1);
        if (lastItem == null) {
            return false;
        } else if (lastItem.filePath.equals(currentItem.filePath)){
            return false;
        }

        int index = -1;
        // Takes the first entry whose path equals the current one, so with duplicate paths the
        // item after the first occurrence is chosen.
        for (int i = 0; i < mergeItems.size(); i++) {
            if (mergeItems.get(i).filePath.equals(currentItem.filePath)) {
                index = i + 1;
                break;
            }
        }
        if (index >= mergeItems.size()) return false; // 当前文件为最后一个文件时
        MergeMediaInfoItem nextItem = mergeItems.get(index);
        if (nextItem == null || TextUtils.isEmpty(nextItem.filePath)) {
            return false;
        }

        release();
        setSource(nextItem.filePath);
        lastPosition = nextItem.mergedCount; // 从下一个文件的开头进行播放
        // currentItem is updated only after play() returns, so play() still sees the previous
        // item.
        play(); // 尝试播放
        currentItem = nextItem;
        return true;
    }

    @Override
    public final void onCompletion() {
        // The superclass completion handling runs only when there is no next item to switch to.
        if (skipToNextItem()) return;

        super.onCompletion();
    }
}
