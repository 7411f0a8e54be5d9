/*
 * Builds one reusable load request that decodes frames of an animated gif, then drives a timed
 * frame loop on the main looper. scheduleNextFrame advances the frame index, computes when that
 * frame is due, and loads it into a FrameTarget. When the load completes, the target posts itself
 * at its due time. FrameMessageHandler then makes it the current frame, sends the previous frame
 * for cleanup, and schedules the next one, so at most one load is pending at a time. The callback
 * drawable ends the loop when it is detached or has played maxLoopCount loops.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads successive frames of an animated gif and hands each one to the callback once the
 * frame's delay has passed.
 */
public final class GifFrameLoader {
    /**
     * A callback for listening for frame load events.
     */
    public interface FrameCallback {
    }

    /**
     * Message whose obj is a loaded FrameTarget that is due to be shown.
     */
    private static final int MSG_UPDATE_GIF_FRAME = 1;

    /**
     * Message whose obj is a FrameTarget whose load request is to be cleared.
     */
    private static final int MSG_CLEANUP = 2;

    /**
     * Cast to AnimatedGifDrawable in FrameMessageHandler, so it must be one.
     */
    public final FrameCallback callback;
    public final Handler handler;
    public final GifState gifState;
    public LoadRequestBuilder<GifState, GifState, Bitmap, Bitmap> requestBuilder;
    /**
     * Frame now on screen; when a newer frame arrives, this one is sent for cleanup.
     */
    public FrameTarget currentFrame;
    /**
     * Once true, frames that arrive are cleaned up instead of shown, and no further frame is
     * scheduled.
     */
    public boolean isCleared;

    /**
     * Starts false, so scheduleNextFrame does nothing until this is set to true.
     */
    public boolean isRunning;

    /**
     * True if a gif load has been requested and the subsequent frame is pending. Note - there
     * should only ever be one pending frame at a time.
     */
    public boolean isLoadPending;

    public GifFrameLoader(
            Context context,
            FrameCallback callback,
            GifState gifState,
            int targetWidth,
            int targetHeight
    ) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        FrameDecoder frameDecoder = new FrameDecoder(1, bitmapPool);
        GifFrameModelLoader frameLoader = new GifFrameModelLoader();
        Encoder sourceEncoder = NullEncoder.get();
        LoadManager loadManager = LoadManagerRetriever.INSTANCE.get(context);
        LoadRequestBuilder builder = new TypedLoadRequestBuilder<>(
                loadManager.context,
                loadManager.imageLoader,
                GifState.class,
                frameLoader,
                GifState.class,
                loadManager.requestTracker,
                loadManager.lifecycle);
        // The gif state itself is the model, so every request decodes from the same shared state
        // at its currentIndex.
        builder.model = gifState;
        builder.isModelSet = true;
        FrameLoadProvider loadProvider = builder.loadProvider;
        // With no load provider, the encoder and decoder are simply not set.
        if (loadProvider != null) {
            loadProvider.sourceEncoder = sourceEncoder;
        }
        if (loadProvider != null) {
            loadProvider.sourceDecoder = frameDecoder;
        }
        builder.isCacheable = false;
        builder.diskCacheStrategy = 2;
        if (!Util.isValidDimensions(targetWidth, targetHeight)) {
            throw new IllegalArgumentException("Width and height must be Target#SIZE_ORIGINAL or > 0");
        }
        builder.overrideWidth = targetWidth;
        builder.overrideHeight = targetHeight;

        isRunning = false;
        isLoadPending = false;

        // Uses the main looper so frame updates and cleanups run on the main thread, as
        // Util.assertMainThread in the handler requires.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameMessageHandler());
        this.callback = callback;
        this.gifState = gifState;
        this.handler = handler;
        this.requestBuilder = builder;
    }

    /**
     * Starts at most one load. It returns early while stopped or while a frame is still pending.
     */
    public final void scheduleNextFrame() {
        if (!isRunning || isLoadPending) {
            return;
        }
        isLoadPending = true;

        // Advance to the next frame, wrapping around after the last one.
        gifState.currentIndex = (gifState.currentIndex + 1) % gifState.header.frameCount;

        // Example: uptime 10000 and a frame delay of 100 give a target time of 10100. A delay of
        // -1 gives 9999, which is already past, so the frame is shown as soon as it loads.
        long uptimeMillis = SystemClock.uptimeMillis();
        // Delay of the new current frame, or -1 when the index is out of range.
        GifInfo header = gifState.header;
        int frameCount = header.frameCount;
        int frameDelay = -1;
        if (frameCount > 0) {
            int index = gifState.currentIndex;
            if (index >= 0 && index < frameCount) {
                frameDelay = ((FrameInfo) header.frames.get(index)).delay;
            }
        }
        long targetTimeMillis = uptimeMillis + frameDelay;
        FrameTarget target = new FrameTarget(handler, gifState.currentIndex, targetTimeMillis);
        // Unique signature so that every frame is loaded afresh.
        requestBuilder
                .signature(new SignatureKey())
                .into(target);
    }

    /**
     * A target that holds a loaded frame and posts it to the handler at the frame's target time.
     */
    public static final class FrameTarget extends ResourceTarget<Bitmap> {
        public final int index;
        public final Handler handler;
        public final long targetTime;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int index, long targetTimeMillis) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTimeMillis;
        }

        @Override
        public final void onResourceReady(Object resource, GlideAnimation animation) {
            // Keeps the decoded bitmap on the target so whoever holds it as currentFrame can reach
            // it.
            bitmap = (Bitmap) resource;
            Message msg = handler.obtainMessage(MSG_UPDATE_GIF_FRAME, this);
            // The target time uses the same uptime base as SystemClock.uptimeMillis in
            // scheduleNextFrame. If the load finishes late, the message is handled at once.
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    public final class FrameMessageHandler implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_GIF_FRAME) {
                FrameTarget target = (FrameTarget) msg.obj;
                // The loader was cleared while this load ran, so the frame is released instead of
                // shown.
                if (isCleared) {
                    handler.obtainMessage(MSG_CLEANUP, target).sendToTarget();
                } else {
                    FrameTarget previous = currentFrame;
                    currentFrame = target;
                    int toUpdate = target.index;
                    AnimatedGifDrawable drawable = (AnimatedGifDrawable) callback;
                    // With no drawable callback, the drawable's loader is stopped, its current
                    // frame's request cleared, and the loader marked cleared. The
                    // scheduleNextFrame call below then returns at once because isRunning is
                    // false.
                    if (drawable.getCallback() == null) {
                        // The drawable is no longer attached, so stop and release its frames.
                        drawable.stop();
                        GifFrameLoader loader = drawable.frameLoader;
                        loader.isRunning = false;
                        FrameTarget loaderFrame = loader.currentFrame;
                        if (loaderFrame != null) {
                            Util.assertMainThread();
                            Request request = loaderFrame.request;
                            if (request != null) {
                                request.clear();
                                loaderFrame.request = null;
                            }
                            loader.currentFrame = null;
                        }
                        loader.isCleared = true;
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        // A loop is counted when the last frame is shown. Example: with 10 frames
                        // and maxLoopCount 2, showing index 9 a second time brings loopCount to 2
                        // and stops the drawable. A maxLoopCount of -1 never stops.
                        if (toUpdate == drawable.gifState.header.frameCount - 1) {
                            drawable.loopCount++;
                        }
                        int maxLoopCount = drawable.maxLoopCount;
                        if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
                            drawable.stop();
                        }
                    }
                    if (previous != null) {
                        handler.obtainMessage(MSG_CLEANUP, previous).sendToTarget();
                    }
                    // Must be reset before scheduling, or the pending guard in scheduleNextFrame
                    // would block the next load.
                    isLoadPending = false;
                    scheduleNextFrame();
                }
                return true;
            } else if (msg.what == MSG_CLEANUP) {
                FrameTarget target = (FrameTarget) msg.obj;
                Util.assertMainThread();
                Request request = target.request;
                if (request != null) {
                    request.clear();
                    target.request = null;
                }
            }
            // Cleanup messages and unknown codes both return false.
            return false;
        }
    }

    /**
     * A key for adding a signature to loads that guarantees that the frame is loaded again.
     */
    public static final class SignatureKey implements Key {
        /**
         * Random for each instance, so a new key never equals an earlier one.
         */
        public final UUID uuid;

        public SignatureKey() {
            uuid = UUID.randomUUID();
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof SignatureKey) {
                SignatureKey other = (SignatureKey) o;
                return other.uuid.equals(uuid);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return uuid.hashCode();
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }
    }
}
