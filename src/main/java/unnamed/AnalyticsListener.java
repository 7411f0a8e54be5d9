/*
 * Declares the callbacks a listener receives for player events, plus two value classes they carry.
 * Most callbacks take an EventTime, an immutable snapshot of timestamps, timelines, window
 * indexes, period ids and positions whose equals and hashCode cover all ten fields. Events pairs a
 * FlagSet of event flags with one EventTime per flag and reaches onEvents together with the
 * Player. Many callbacks, deprecated or not, take no arguments and so carry no event data.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public interface AnalyticsListener {
    void onVideoFrameProcessingOffset();

    /**
     * The LoadEventInfo travels with the EventTime; onLoadCompleted takes the same pair, and
     * onLoadError adds the IOException that ended the load.
     */
    void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo);

    void onDrmSessionsAcquired(EventTime eventTime);

    @Deprecated
    void onAudioFocusLegacy();

    @Deprecated
    void onAudioDecoderInitialized(EventTime eventTime, String decoderName);

    void onDrawnToSurface();

    void onBandwidthEstimated();

    void onDrmSessionsReleased(EventTime eventTime);

    void onPlayerReleased();

    void onShuffleModeEnabledChanged(EventTime eventTime, boolean shuffleModeEnabled);

    void onIsPlayingChanged(EventTime eventTime, boolean isPlaying);

    @Deprecated
    void onAudioUnderrunLegacy();

    void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);

    void onAudioSessionReleased(EventTime eventTime);

    void onAudioSinkError(EventTime eventTime, Exception audioSinkError);

    void onVideoDecoderReleased(EventTime eventTime, String decoderName);

    /**
     * The reason code comes first and the EventTime second, the reverse of most callbacks, so
     * implementations must keep this parameter order.
     */
    void onPlayWhenReadyChanged(int reason, EventTime eventTime, boolean playWhenReady);

    void onRenderersReady();

    @Deprecated
    void onMetadataLegacy();

    void onIsLoadingChanged(EventTime eventTime, boolean isLoading);

    void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId);

    void onLoadingStateChanged();

    void onTracksChanged(EventTime eventTime);

    void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem);

    void onPlayerError(EventTime eventTime, PlaybackException error);

    @Deprecated
    void onVideoDecoderInitializedLegacy(EventTime eventTime, String decoderName);

    /**
     * Receives an Events object; an implementation checks events.has(flag) and reads the EventTime
     * stored under that flag in events.eventTimes.
     */
    void onEvents(Player player, Events events);

    void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, IOException error);

    /**
     * Like onPlayWhenReadyChanged, the reason precedes the EventTime.
     */
    void onTimelineChanged(int reason, EventTime eventTime);

    void onPlaybackStateChanged(EventTime eventTime, int state);

    @Deprecated
    void onSurfaceChangedLegacy();

    void onCuesChanged();

    void onIdle();

    void onEventLogged(EventTime eventTime, Object value);

    /**
     * The same type serves here as counters and in onAudioInputFormatChanged as the input format.
     */
    void onAudioEnabled(EventTime eventTime, xg0 counters);

    void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo);

    /**
     * Both the track type and the decoder counters arrive as plain ints.
     */
    void onDecoderCountersUpdated(EventTime eventTime, int trackType, int decoderCounters);

    void onRepeatModeChanged(EventTime eventTime, int repeatMode);

    /**
     * Carries the old and new Player.PositionInfo with the EventTime last; onPositionDiscontinuity
     * gives only the EventTime and reason.
     */
    void onPositionDiscontinuityInfo(
            int reason,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            EventTime eventTime);

    void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs);

    void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData);

    void onAudioDisabled();

    void onSeekProcessed(EventTime eventTime);

    @Deprecated
    void onVideoDisabledLegacy();

    void onVideoInputFormatChanged(EventTime eventTime, c92 inputFormat);

    @Deprecated
    void onDroppedFramesLegacy();

    void onPositionDiscontinuity(EventTime eventTime, int reason);

    void onAudioInputFormatChanged(EventTime eventTime, xg0 inputFormat);

    void onSkipSilenceChanged();

    @Deprecated
    void onSkipSilenceLegacy();

    void onRendererDisabled(EventTime eventTime, int renderer);

    @Deprecated
    void onRenderedFirstFrameLegacy();

    void onPlayerStopped();

    void onPlaybackParameters();

    void onAudioDecoderReleased(EventTime eventTime, String decoderName);

    void onPlaybackFinished();

    @Deprecated
    void onSeekProcessedLegacy();

    void onPlaybackSuppressed();

    void onPlaybackParametersUpdated(EventTime eventTime);

    void onVolume(EventTime eventTime, int volumeStream);

    @Deprecated
    void onRenderersReadyLegacy();

    void onVideoDisabled();

    void onPlaybackSuppressionChanged(EventTime eventTime);

    void onMetadata(EventTime eventTime, Metadata metadata);

    @Deprecated
    void onDecoderInputFormatLegacy();

    void onSeekStarted();

    void onPlaybackSpeedChanged(EventTime eventTime, float playbackSpeed);

    void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs, long durationMs);

    @Deprecated
    void onPlayerStateChangedLegacy();

    @Deprecated
    void onSeekLegacy();

    void onPlaybackStarted();

    @Deprecated
    void onTimelineLegacy();

    void onVideoFrameRendered(EventTime eventTime, ky outputSurface);

    /**
     * Every field is final and set once in the constructor, and equality is by value, so instances
     * can be shared between callbacks or used as hash keys.
     */
    final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;

        public final MediaSource.MediaPeriodId mediaPeriodId;

        /**
         * The fields form two groups: a timeline, window index, period id and position for the
         * event, and the same four prefixed current, plus the buffered duration.
         */
        public final long eventPlaybackPositionMs;

        public final Timeline currentTimeline;

        public final int currentWindowIndex;

        public final MediaSource.MediaPeriodId currentMediaPeriodId;

        public final long currentPlaybackPositionMs;

        public final long totalBufferedDurationMs;

        /**
         * Stores each argument as given with no checks; null timelines or period ids are allowed
         * by equals, which compares them through Util.areEqual.
         */
        public EventTime(
                long realtimeMs,
                Timeline timeline,
                int windowIndex,
                MediaSource.MediaPeriodId mediaPeriodId,
                long eventPlaybackPositionMs,
                Timeline currentTimeline,
                int currentWindowIndex,
                MediaSource.MediaPeriodId currentMediaPeriodId,
                long currentPlaybackPositionMs,
                long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object bandwidthHandlerView) {
            if (this == bandwidthHandlerView) {
                return true;
            }
            // A null argument or any other class gives false before the cast below can fail.
            if (bandwidthHandlerView == null || getClass() != bandwidthHandlerView.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) bandwidthHandlerView;
            return realtimeMs == eventTime.realtimeMs
                    && windowIndex == eventTime.windowIndex
                    && eventPlaybackPositionMs == eventTime.eventPlaybackPositionMs
                    && currentWindowIndex == eventTime.currentWindowIndex
                    && currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs
                    && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && Util.areEqual(timeline, eventTime.timeline)
                    && Util.areEqual(mediaPeriodId, eventTime.mediaPeriodId)
                    && Util.areEqual(currentTimeline, eventTime.currentTimeline)
                    && Util.areEqual(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives into an
            // array, so equal instances get equal hashes.
            return Arrays.hashCode(
                    new Object[] {
                            realtimeMs,
                            timeline,
                            windowIndex,
                            mediaPeriodId,
                            eventPlaybackPositionMs,
                            currentTimeline,
                            currentWindowIndex,
                            currentMediaPeriodId,
                            currentPlaybackPositionMs,
                            totalBufferedDurationMs
                    });
        }

        /**
         * Declared after the methods but assigned in the constructor like the rest, and included
         * in both equals and hashCode.
         */
        public final int windowIndex;

    }

    /**
     * Holds which events occurred in flags and one EventTime for each of them in eventTimes.
     */
    final class Events {

        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /** Creates an instance with the given flags and event time list. */
        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // Builds a new array sized to the flags, so entries in the given array for flags not
            // in the set are dropped and later changes to that array do not reach this one.
            SparseArray<EventTime> eventTimesCopy = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int eventFlag = flags.get(i);
                EventTime eventTime = eventTimes.get(eventFlag);
                // Every flag must have an EventTime in the given array; a missing one makes the
                // constructor throw NullPointerException.
                Objects.requireNonNull(eventTime);
                // SparseArray.append falls back to an ordinary put when keys are not ascending, so
                // the flag order does not affect the result.
                eventTimesCopy.append(eventFlag, eventTime);
            }
            this.eventTimes = eventTimesCopy;
        }

        /** Returns whether the given event occurred. */
        public final boolean has(int event) {
            // Checks only the flag set; eventTimes holds an entry for exactly the same flags, so
            // eventTimes.get(event) is non-null whenever this returns true.
            return flags.contains(event);
        }
    }

}
