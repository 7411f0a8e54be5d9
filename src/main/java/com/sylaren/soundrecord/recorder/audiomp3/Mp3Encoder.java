package com.sylaren.soundrecord.recorder.audiomp3;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Mp3Encoder {

    /**
     * Stays false when mp3lame could not be loaded; the native methods below would then throw
     * UnsatisfiedLinkError, so check this before calling them.
     */
    public static final boolean libraryLoaded;

    static {
        boolean loadStatus = true;
        try {
            // Throwable is caught because a load failure is an Error (UnsatisfiedLinkError), not
            // an Exception.
            System.loadLibrary("mp3lame");
        } catch (Throwable e) {
            //防止库加载失败引起崩溃，library not found
            loadStatus = false;
            e.printStackTrace();
            //上传
            try {
                // Reporting is best effort: a missing reporter becomes an exception that the inner
                // catch swallows, so class initialisation still finishes.
                FirebaseCrashlytics reporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (reporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                reporter.recordException(e);
            } catch (Exception ex) {
                //防止没结成firebase
                ex.printStackTrace();
            }
        }
        // Assigned once, after both paths, so the final field is definitely assigned.
        libraryLoaded = loadStatus;
    }

    /**
     * @param channel       声道
     * @param inSampleRate  输入采样率
     * @param outSampleRate 输出采样率
     * @param outBitrate    输出比特率
     * @param quality       输出音质
     */
    public static native void init(int channel, int inSampleRate,
                                   int outSampleRate, int outBitrate, int quality);

    /**
     * 编码
     *
     * @param bufferLeft  左声道
     * @param bufferRight 右声道
     * @param samples     read数据大小
     * @param mp3buf      转码存储
     */
    public static native int encode(short[] bufferLeft, short[] bufferRight,
                                    int samples, byte[] mp3buf);

    /**
     * 刷新
     *
     * @param mp3buf 转码存储
     */
    public static native int flush(byte[] mp3buf);

    /**
     * 关闭
     */
    public static native void close();
}
