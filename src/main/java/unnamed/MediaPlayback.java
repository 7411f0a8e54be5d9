/*
 * Declares a read-only view of player state and the Listener callbacks that report its changes,
 * using the player library's types. CommandSet wraps a BitFlags set of available commands, and
 * PlaybackPosition is a value record of where playback is; both compare by content, and their
 * hashCode methods cover the same fields as their equals methods.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Size;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Arrays;
import java.util.List;

public interface MediaPlayback {

    /**
     * Each method reports one change; implementers must supply all of them, since none has a
     * default body.
     */
    interface Listener {
        void onAudioAttributesChanged(AudioAttributes audioAttrs);

        void onAudioSessionIdChanged(int audioSessionId);

        void onAvailableCommandsChanged(CommandSet commands);

        void onCues(CueGroup cues);

        /**
         * Deprecated callbacks remain part of the contract, so every implementer still has to
         * provide them.
         */
        @Deprecated
        void onCuesLegacy(List<Cue> cues);

        void onDeviceInfoChanged(DeviceInfo deviceInfo);

        void onDeviceVolumeChanged(DeviceInfo deviceInfo);

        @Deprecated
        void onDeviceVolumeChangedLegacy(int volume, boolean muted);

        void onIsLoadingChanged(boolean isLoading);

        void onIsPlayingChanged(boolean isPlaying);

        void onLoadingChanged(boolean isLoading);

        void onMediaItemTransition(MediaItem mediaItem, int reason);

        void onMediaMetadataChanged(MediaMetadata mediaMetadata);

        void onMetadata(Metadata metadata);

        /**
         * The reason argument comes before the new playWhenReady value; implementations must
         * follow this order.
         */
        void onPlayWhenReadyChanged(int reason, boolean playWhenReady);

        @Deprecated
        void onPlayerStateChanged();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlaybackStateChanged(int playbackState);

        /**
         * As with onPlayWhenReadyChanged, the int reason is the first argument and the boolean
         * second.
         */
        void onPlaybackSuppressionReasonChanged(int reason, boolean playbackSuppressionReason);

        void onPlayerError(PlaybackException error);

        /**
         * Receives both the old and the new PlaybackPosition, so a listener can compare where
         * playback was and where it is now.
         */
        void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition);

        @Deprecated
        void onPositionDiscontinuityLegacy();

        void onRenderedFirstFrame();

        void onRepeatModeChanged(int repeatMode);

        void onSeekProcessed();

        /**
         * The shuffle mode arrives as an int, not a boolean as isShuffleModeEnabled returns.
         */
        void onShuffleModeEnabledChanged(int shuffleMode);

        void onSurfaceSizeChanged(Size surfaceSize);

        @Deprecated
        void onTimelineChangedLegacy();

        void onTracksChanged(Tracks tracks);

        void onVideoSizeChanged(int width, int height);

        void onVolumeChanged(float volume);
    }

    /**
     * Getters only: the interface offers no way to change state, only to read it.
     */
    long getBufferedPosition();

    long getCurrentPosition();

    Tracks getCurrentTracks();

    DeviceInfo getDeviceInfo();

    int getMediaItemCount();

    int getPlaybackState();

    boolean getPlayWhenReady();

    boolean hasPreviousMediaItem();

    boolean hasNextMediaItem();

    int getCurrentMediaItemIndex();

    int getAudioSessionId();

    VideoSize getVideoSize();

    boolean isLoading();

    boolean isPlaying();

    int getRepeatMode();

    boolean isShuffleModeEnabled();

    long getDuration();

    boolean isPlayingAd();

    int getPlaybackSuppressionReason();

    /**
     * EMPTY is built once from an empty SparseBooleanArray, so it holds no commands.
     */
    public static final class CommandSet implements SavableState {
        public final BitFlags flags;
        public static final CommandSet EMPTY;
         static {
             SparseBooleanArray flagArray = new SparseBooleanArray();
             Assertions.checkState(!false);
             EMPTY = new CommandSet(new BitFlags(flagArray));
         }
         @Override
         public final boolean equals(Object other) {
             if (this == other) {
                 return true;
             }
             // Equality and hashCode rest only on the flags, so two sets with the same commands
             // are equal.
             if (!(other instanceof CommandSet)) {
                 return false;
             }
             return this.flags.equals(((CommandSet) other).flags);
         }

          @Override
          public final int hashCode() {
             return this.flags.hashCode();
         }

        public static final class Builder {
            public final BitFlags.Builder flagsBuilder = new BitFlags.Builder();

            /**
             * Adds the command only when enabled is true, letting callers pass each condition
             * inline instead of branching.
             */
            public final void addIf(int command, boolean enabled) {
                if (enabled) {
                    this.flagsBuilder.add(command);
                }
            }
        }

        public CommandSet(BitFlags flags) {
            this.flags = flags;
        }
    }

    public static final class PlaybackPosition implements SavableState {
        public final Object periodUid;
        public final int periodIndex;
        public final MediaItem mediaItem;
        public final Object windowUid;
        public final int windowIndex;
        public final long positionMs;
        public final long contentPositionMs;
        public final int adGroupIndex;
        public final int adIndex;
        /**
         * Holds period and window identity by both uid and index, the media item, the position and
         * content position in ms, and the ad group and ad index.
         */
        public PlaybackPosition(Object periodUid, int periodIndex, MediaItem mediaItem, Object windowUid, int windowIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndex) {
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.mediaItem = mediaItem;
            this.windowUid = windowUid;
            this.windowIndex = windowIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndex = adIndex;
        }

        @Override
        public final int hashCode() {
            // Hashes the same nine fields that equals compares, boxing the primitives for
            // Arrays.hashCode.
            return Arrays.hashCode(new Object[]{this.periodUid, Integer.valueOf(this.periodIndex), this.mediaItem, this.windowUid, Integer.valueOf(this.windowIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndex)});
        }
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Requires the exact class, so an instance of any other class never equals a
            // PlaybackPosition.
            if (other == null || PlaybackPosition.class != other.getClass()) {
                return false;
            }
            PlaybackPosition position = (PlaybackPosition) other;
            // Primitive fields are compared first and the object fields last through
            // Util.areEqual, which treats two nulls as equal.
            return this.periodIndex == position.periodIndex && this.windowIndex == position.windowIndex && this.positionMs == position.positionMs && this.contentPositionMs == position.contentPositionMs && this.adGroupIndex == position.adGroupIndex && this.adIndex == position.adIndex && Util.areEqual(this.periodUid, position.periodUid) && Util.areEqual(this.windowUid, position.windowUid) && Util.areEqual(this.mediaItem, position.mediaItem);
        }
    }
}
