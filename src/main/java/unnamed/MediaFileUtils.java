/*
 * Static helpers for media files. They classify paths by extension as audio, music, video or
 * image, format byte counts, open the system document picker, and get a file indexed by the media
 * library. The extension sets are filled once in the static initializer and read by the isXxx
 * checks. scanMediaFile uses those checks to choose the MIME type it hands to
 * MediaScannerConnection.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * Media file utility methods.
 */
public final class MediaFileUtils {
    /**
     * The sets overlap: "rm" is in both the video and audio sets, so a .rm path passes isAudioFile
     * and isVideoFile alike.
     */
    public static final HashSet<String> videoExtensions = new HashSet<>();
    public static final HashSet<String> audioExtensions = new HashSet<>();
    /**
     * Every music extension is also an audio extension. Only music files get an audio MIME type in
     * scanMediaFile.
     */
    public static final HashSet<String> musicExtensions = new HashSet<>();

    static {
        // Audio extensions
        audioExtensions.addAll(Arrays.asList(
                "mp3", "mp2", "m4a", "aac", "wav", "wma", "flac", "ogg", "ac3",
                "opus", "sd2", "ape", "m4r", "snd", "rm", "mid", "aiff", "au",
                "caf", "wv", "dts", "oga", "ra", "spx", "tta", "voc", "vox",
                "amr"
        ));

        // Video extensions
        videoExtensions.addAll(Arrays.asList(
                "mp4", "mov", "qt", "rmvb", "rm", "asf", "wmv", "avi", "swf",
                "flv", "mkv", "3gp", "ts", "mpg", "mpeg", "m4v", "m2v", "f4v",
                "vob", "ogv", "3g2", "h264", "webm"
        ));

        // Music extensions
        musicExtensions.addAll(Arrays.asList(
                "mp3", "m4a", "wav", "wma", "amr", "aac", "ogg"
        ));
        String[] videoFormats = new String[]{"mp4", "mkv", "3gp"};
    }

    /**
     * Asks the system to scan the given file so that it shows up in the media library.
     */
    public static void scanMediaFile(Context context, String audioPath) {
        // A null context or a null or empty path returns without doing anything.
        if (context == null || TextUtils.isEmpty(audioPath)) return;

        File file = new File(audioPath);

        // Each scan step runs on its own. A failure here is printed and the later steps still run.
        try {
            // Method 1: Broadcast to MediaProvider
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file))
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Clear the pending flag of the MediaStore entry on Android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = ContentHelper.getOrInsertFileUri(context, audioPath);
            if (uri != null && URLUtil.isContentUrl(uri.toString())) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("is_pending", 0);
                try {
                    context.getContentResolver().update(uri, contentValues, null, null);
                } catch (Exception ignored) {
                }
            }
        }

        try {
            // Method 2: Media scanner
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{audioPath},
                    !TextUtils.isEmpty(
                            isImageFile(audioPath) ? "image/png" :
                                    isVideoFile(audioPath) ? "video/mp4" :
                                            isMusicFile(audioPath) ?
                                                    (audioPath.endsWith("m4a") ? "audio/mpeg"
                                                            : audioPath.endsWith("wav") ? "audio/x-wav" : "audio/*")
                                                    : null
                    ) ? new String[]{isImageFile(audioPath) ? "image/png" :
                            isVideoFile(audioPath) ? "video/mp4" :
                                    isMusicFile(audioPath) ?
                                            (audioPath.endsWith("m4a") ? "audio/mpeg"
                                                    : audioPath.endsWith("wav") ? "audio/x-wav" : "audio/*")
                                            : "*/*"} : null,
                    new MediaScanListener()
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // Fallback method
                Uri fileUri = Uri.parse("file://" + audioPath);
                context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convert bytes to a human readable format
     * Example: `formatFileSize(1642, 1)` gives `1.6 KB`
     */
    public static String formatFileSize(long dataSize, int decimalPlaces) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is clamped to Long.MAX_VALUE.
        long absSize = dataSize == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(dataSize);

        // Below 1024 the raw value is returned with its sign, for example -500 gives "-500 B".
        if (absSize < 1024) {
            return dataSize + " B";
        }

        // The iterator starts on 'K'. Each loop pass moves it one unit up.
        StringCharacterIterator iterator = new StringCharacterIterator("KMGTPE");

        long shifted = absSize;
        // Each pass that finds absSize above the shrinking threshold shifts the value right by 10
        // bits and steps to the next unit. For 1642 the loop does not run, so the value stays 1642
        // and the unit stays K.
        for (int i = 40; i >= 0 && absSize > 0xfffccccccccccccL >> i; i -= 10) {
            shifted >>= 10;
            iterator.next();
        }

        // The final division by 1024 matches the unit, which is one step ahead of the shifts. For
        // example, 1642 / 1024 is about 1.60, which prints as "1.6 KB"; the original sign is
        // restored.
        double value = shifted / 1024.0 * Long.signum(dataSize);

        // decimalPlaces only separates 0 from non-zero. Any non-zero value gives one decimal.
        // String.format uses the default locale for the decimal separator.
        if (decimalPlaces == 0) {
            return String.format("%.0f %cB", value, iterator.current());
        } else {
            return String.format("%.1f %cB", value, iterator.current());
        }
    }

    /**
     * True for text of a content:// URI.
     */
    public static boolean isContentUriString(String uri) {
        return uri != null && URLUtil.isContentUrl(uri);
    }

    /**
     * Check if filename indicates valid audio file
     */
    public static boolean isAudioFile(String path) {
        // The extension is the text after the last dot, lowercased with the English locale. A path
        // with no dot gives false.
        if (path == null) return false;
        int i = path.lastIndexOf('.');
        if (i >= 0) {
            String ext = path.substring(i + 1);
            return audioExtensions.contains(ext.toLowerCase(Locale.ENGLISH));
        }
        return false;
    }

    /**
     * Check if filename indicates valid music file
     */
    public static boolean isMusicFile(String path) {
        if (path == null) return false;
        int i = path.lastIndexOf('.');
        if (i >= 0) {
            String ext = path.substring(i + 1);
            return musicExtensions.contains(ext.toLowerCase(Locale.ENGLISH));
        }
        return false;
    }

    /**
     * Check if filename indicates valid image file
     */
    public static boolean isImageFile(String path) {
        // Unlike the other checks this one is case-sensitive and accepts only .jpg, .jpeg and
        // .png, so "A.PNG" gives false.
        if (path == null) return false;
        return (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"));
    }

    /**
     * Check if filename indicates valid video file
     */
    public static boolean isVideoFile(String path) {
        if (path == null) return false;
        int i = path.lastIndexOf('.');
        if (i >= 0) {
            String ext = path.substring(i + 1);
            return videoExtensions.contains(ext.toLowerCase(Locale.ENGLISH));
        }
        return false;
    }

    /**
     * Check if path has video extension
     */
    public static boolean isVideoPath(String path) {
        // Same test against the same set as isVideoFile.
        if (path == null) return false;
        int i = path.lastIndexOf('.');
        if (i >= 0) {
            String ext = path.substring(i + 1);
            return videoExtensions.contains(ext.toLowerCase(Locale.ENGLISH));
        }
        return false;
    }

    /**
     * Open document picker for file selection
     *
     * @param activity Parent activity
     * @param packageName Package of the activity that should handle the picker, may be empty
     * @param serviceClassName Class of the activity that should handle the picker, may be empty
     * @return true if picker opened successfully
     */
    public static boolean openDocumentPicker(Activity activity, String packageName, String serviceClassName) {
        // Asks for any openable document of any MIME type.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        // The target component is set only when both names are non-empty. Otherwise the system
        // chooses the handler.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(serviceClassName)) {
            intent.setClassName(packageName, serviceClassName);
        }

        // Start the picker in the Music folder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later the picker opens in the Music folder of primary external
            // storage.
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:%2fMusic%2f");
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        }

        try {
            // The result comes back to the activity with request code 199. The method returns
            // false only if starting the activity throws.
            activity.startActivityForResult(intent, 199);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
