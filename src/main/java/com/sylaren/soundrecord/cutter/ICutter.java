/*
 * Java side of the native cut library: static native entry points for cutting, concatenating,
 * merging, copying and inspecting media, plus a progress hook that native code calls back into.
 * loadNativeLibs must succeed before any native method is used, because the libraries behind them
 * are loaded only there. onProgressCallback updates the shared progress state of the AudioCutter
 * instance and posts it to that cutter's UI handler as message 2.
 */
package com.sylaren.soundrecord.cutter;

import android.os.Handler;

import androidx.annotation.Keep;

import unnamed.ProgressBean;

public class ICutter {

    /**
     * Set once both libraries have loaded; loadNativeLibs reads it without the lock on its fast
     * path.
     */
    public static boolean libsLoaded;

    @Keep
    public static native int cutAudioSlide(String path, String out, String input, String startTime, String duration, String remove, String meta, String extra);

    @Keep
    public static native int cutAudioMiddle(String path, String out, String input, String startTime, String duration, String remove, String meta, String endTime, String extra);

    @Keep
    public static native int cutSharedAudioSlide(String path, String out, String input, String startTime, String duration, String remove, String meta);

    @Keep
    public static native int cutSharedAudioMiddle(String path, String out, String input, String startTime, String duration, String remove, String meta, String endTime, String extra);

    @Keep
    public static native int concatFiles(String first, String second, String out, String input, String tag, String pre, String meta);

    @Keep
    public static native int copyStream(String input, String out);

    @Keep
    public static native int mergerToMp3(String[] inputs, String out, String tag, String uid, String pre, String meta);

    @Keep
    public static native byte[] generateWaveformData(String path, int frames);

    @Keep
    public static native String nativeGetAudioInfo(String info);

    @Keep
    public static native String nativeGetVideoInfo(String info);

    // Invoked from native code while a cut is running
    @Keep
    public static void onProgressCallback(long time) {
        AudioCutter cutter = AudioCutter.InstanceProvider.getInstance();
        // Native time arrives in milliseconds and is cut to whole seconds; values outside
        // 0..bean.total are ignored.
        long seconds = time / (long) 1000;
        ProgressBean bean = cutter.progressBean;
        if (seconds >= 0L && seconds <= bean.total) {
            bean.current = seconds;
            if (bean.mode == 0) {
                // In mode 0, cutter.startTimeMillis holds the previously reported seconds. When
                // the count restarts at 0 or goes backwards, that last value is added to the
                // running base endTimeMillis, so progress keeps climbing. Example: the last report
                // was 30 and then 0 arrives, so the base grows by 30 and current becomes 30.
                if (seconds == 0L || seconds < cutter.startTimeMillis) {
                    cutter.endTimeMillis += cutter.startTimeMillis;
                }
                bean.current = seconds + cutter.endTimeMillis;
                if (bean.current >= bean.total) {
                    bean.current = bean.total;
                }
            }
            cutter.startTimeMillis = seconds;
            Handler handler = cutter.uiHandler;
            // Removing any pending message 2 first leaves only the newest progress update in the
            // queue.
            handler.removeMessages(2);
            handler.obtainMessage(2, bean.copy()).sendToTarget();
        }

    }

    public static boolean loadNativeLibs() {
        if (libsLoaded) {
            return true;
        } else {
            // The flag is checked again under the class lock so that concurrent callers load the
            // libraries only once.
            synchronized (ICutter.class) {
                if (libsLoaded) {
                    return true;
                } else {
                    try {
                        System.loadLibrary("ffmpeg");
                        System.loadLibrary("cutlib");
                        libsLoaded = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    return libsLoaded;
                }
            }
        }
    }
}
