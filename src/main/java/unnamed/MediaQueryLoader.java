/*
 * Builds the list of MediaStore queries handed to MergeCursorLoader: one video query and one audio
 * query per external storage volume. Video rows are limited to 3GPP, and audio rows to four MIME
 * types, each query selecting a fixed column list.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class MediaQueryLoader extends MergeCursorLoader {
    public MediaQueryLoader(FragmentActivity context) {
        super(context, buildSources(context));
    }

    private static ArrayList buildSources(FragmentActivity context) {
        // The audio projection is the same as the video one, minus DURATION.
        String[] target = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION};
        String[] target2 = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED};
        ArrayList<Uri> videoUris = new ArrayList<>();
        // On API 29 and up, each external volume gets its own content URI. On older releases, or
        // when no volume is reported, the single EXTERNAL_CONTENT_URI is used instead.
        if (Build.VERSION.SDK_INT >= 29) {
            for (String volumeName : MediaStore.getExternalVolumeNames(context)) {
                videoUris.add(MediaStore.Video.Media.getContentUri(volumeName));
            }
        }
        if (videoUris.isEmpty()) {
            videoUris.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        ArrayList<Uri> audioUris = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 29) {
            for (String volumeName : MediaStore.getExternalVolumeNames(context)) {
                audioUris.add(MediaStore.Audio.Media.getContentUri(volumeName));
            }
        }
        if (audioUris.isEmpty()) {
            audioUris.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        }
        ArrayList sources = new ArrayList<>();
        String[] videoMimes = {"video/3gpp"};
        for (Uri uri : videoUris) {
            sources.add(new QueryInfo(uri, target, MediaStore.Video.Media.MIME_TYPE + "=?", videoMimes));
        }
        String[] audioMimes = {"audio/mpeg", "audio/x-wav", "audio/amr", "audio/mp3"};
        for (Uri uri : audioUris) {
            // The selection holds one ? per entry of audioMimes, in order, joined with or. Adding
            // a MIME type therefore means adding both a placeholder and an array entry.
            sources.add(new QueryInfo(uri, target2, MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?", audioMimes));
        }
        return sources;
    }
}
