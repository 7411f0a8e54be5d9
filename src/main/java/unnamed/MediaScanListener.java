package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion listener of MediaFileUtils.scanMediaFile. The scan only has to reach the media
 * library; its result is not used.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
