/*
 * Coroutine body that builds the media-selection list and posts it to viewModel.mediaGroups. For
 * mediaType 0 it queries MediaStore audio and for 1 video, newest first. It keeps only existing,
 * non-empty files and fills a MediaInfoItem for each, parsing the file for a duration when the
 * store has no positive one. It then lists m4a, mp3, wav and amr files in granted folders whose
 * path contains "/." through their tree URIs, reading durations with one shared
 * MediaMetadataRetriever. Everything is grouped by parent folder into a list ordered as recent
 * group, default recording folder, then the other folders.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.mediaselect.MediaInfoItem;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.MediaSelectViewModel$loadMediaData$1", f = "MediaSelectViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMediaDataCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final Context context;
    public final int mediaType;
    public final MediaSelectViewModel viewModel;

    public LoadMediaDataCoroutine(MediaSelectViewModel viewModel, Context context, int mediaType, Continuation<? super LoadMediaDataCoroutine> continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.context = context;
        this.mediaType = mediaType;
    }

    // Makes a fresh instance with the same captured view model, context and type each time, bound
    // to the given completion.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadMediaDataCoroutine(viewModel, context, mediaType, (Continuation) completion);
    }

    // Creates a new instance and runs its body at once; the scope argument is only cast and never
    // read.
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadMediaDataCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        ArrayList<MediaInfoItem> mediaItems = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        int type = mediaType;
        Uri uri;
        String[] projection;
        // Only 0 (audio) and 1 (video) choose a content URI; any other type skips the MediaStore
        // query, leaving only hidden-folder audio.
        if (type == 0) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            projection = MediaSelectViewModel.AUDIO_PROJECTION;
        } else if (type == 1) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            projection = MediaSelectViewModel.VIDEO_PROJECTION;
        } else {
            uri = null;
            projection = null;
        }
        Comparator<MediaInfoItem> comparator = viewModel.mediaComparator;
        // An empty projection also skips the query, and mediaItems stays empty.
        if (uri != null && projection != null && projection.length != 0) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, projection, null, null, "date_modified DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column 0 of both projections must be the file path; audio reads duration
                        // at 1, video reads width, height and duration at 1, 2 and 3.
                        String data = cursor.getString(0);
                        if (TextUtils.isEmpty(data)) {
                            continue;
                        }
                        File file = new File(data);
                        // Drops stale or useless rows, e.g. a row whose file was deleted, a
                        // directory, or a 0-byte file.
                        if (!file.exists() || file.isDirectory() || file.length() <= 0L) {
                            continue;
                        }
                        long lastModified = file.lastModified();
                        MediaInfoItem item = new MediaInfoItem();
                        item.dateModified = lastModified;
                        item.setFilePath(data);
                        // dateAdded receives the file length and album its text from
                        // FileSizeFormatter.
                        item.album = FileSizeFormatter.format(item.dateAdded = file.length());
                        item.mediaType = type;
                        if (type == 0) {
                            long duration = cursor.getLong(1);
                            if (duration <= 0L) {
                                // The media store has no duration, read it from the file itself
                                HashMap infoMap = MediaUtils.parseMediaInfo(data, MediaFileUtils.isAudioFile(data));
                                // If parsing yields null, the non-positive store value stays; an
                                // empty Duration entry becomes 0, and non-numeric text makes
                                // parseLong throw.
                                if (infoMap != null) {
                                    String value = (String) infoMap.get("Duration");
                                    if (TextUtils.isEmpty(value)) {
                                        duration = 0L;
                                    } else {
                                        duration = Long.parseLong(value);
                                    }
                                }
                            }
                            // sizeBytes receives the duration and artist its formatted text; a
                            // negative duration leaves artist unset.
                            item.sizeBytes = duration;
                            if (duration >= 0L) {
                                item.artist = DurationFormatter.format(duration);
                            }
                            // Audio is dropped when isValidMediaName rejects fileName or the
                            // duration is under 1000, e.g. 800 is skipped while 1000 is kept;
                            // video has no such filter.
                            if (!MediaSelectViewModel.isValidMediaName(item.fileName) || item.sizeBytes < 1000L) {
                                continue;
                            }
                        } else {
                            // The video branch uses the same duration fallback as audio and also
                            // stores width and height.
                            int width = cursor.getInt(1);
                            int height = cursor.getInt(2);
                            long duration = cursor.getLong(3);
                            if (duration <= 0L) {
                                HashMap infoMap = MediaUtils.parseMediaInfo(data, MediaFileUtils.isAudioFile(data));
                                if (infoMap != null) {
                                    String value = (String) infoMap.get("Duration");
                                    if (TextUtils.isEmpty(value)) {
                                        duration = 0L;
                                    } else {
                                        duration = Long.parseLong(value);
                                    }
                                }
                            }
                            item.width = width;
                            item.height = height;
                            item.sizeBytes = duration;
                            if (duration >= 0L) {
                                item.artist = DurationFormatter.format(duration);
                            }
                        }
                        mediaItems.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether the loop finished or threw, so the cursor is released in both
                // cases.
                FileUtils.closeQuietly(cursor);
            }
            // The final order comes from mediaComparator, not from the query's date_modified
            // order.
            Collections.sort(mediaItems, comparator);
        }

        // Audio files in hidden folders that were granted through a document tree
        HashMap<String, List<MediaInfoItem>> hiddenGroups = new HashMap<>();
        FolderStore folderStore = FolderAccessManager.getInstance().folderStore;
        ArrayList<String> hiddenFolders = new ArrayList<>();
        for (String folder : (ArrayList<String>) folderStore.folderPaths) {
            // Matches any path with a component that starts with a dot, e.g. /sdcard/.rec/x but
            // not /sdcard/rec.
            if (folder.contains("/.")) {
                hiddenFolders.add(folder);
            }
        }
        // Created lazily on the first entry, reused across every folder, and released once after
        // the loop.
        MediaMetadataRetriever retriever = null;
        for (String folder : hiddenFolders) {
            String treeUri = FolderAccessManager.getInstance().folderStore.treeUris.get(folder);
            // Folders without a stored tree URI are skipped.
            if (treeUri != null && treeUri.length() != 0) {
                Application application = App.ServiceLocator.getApplication();
                Uri folderUri = Uri.parse(treeUri);
                String[] extensions = {"m4a", "mp3", "wav", "amr"};
                ArrayList<DocumentTree.MediaSource> entries = DocumentTree.listFiles(application, folderUri, new ExtensionFileFilter(extensions));
                if (entries != null && !entries.isEmpty()) {
                    for (DocumentTree.MediaSource entry : entries) {
                        if (entry == null) {
                            continue;
                        }
                        if (retriever == null) {
                            retriever = new MediaMetadataRetriever();
                        }
                        // File-based fields below come from this built path, while metadata is
                        // read through the entry's content URI.
                        String path = new StringBuilder(folder).append(File.separatorChar).append(entry.name).toString();
                        try {
                            ParcelFileDescriptor descriptor = App.ServiceLocator.getApplication().getContentResolver()
                                    .openFileDescriptor(entry.uri, "r");
                            try {
                                // The descriptor is closed as soon as setDataSource returns or
                                // throws; a null descriptor is passed on as null.
                                retriever.setDataSource(descriptor != null ? descriptor.getFileDescriptor() : null);
                            } finally {
                                if (descriptor != null) {
                                    descriptor.close();
                                }
                            }
                            File file = new File(path);
                            MediaInfoItem item = new MediaInfoItem();
                            item.dateModified = file.lastModified();
                            item.setFilePath(path);
                            item.album = FileSizeFormatter.format(item.dateAdded = file.length());
                            item.mediaType = 0;
                            String durationValue = retriever.extractMetadata(9);
                            if (durationValue != null) {
                                long duration;
                                if (TextUtils.isEmpty(durationValue)) {
                                    duration = 0L;
                                } else {
                                    duration = Long.parseLong(durationValue);
                                }
                                // Only durations of at least 1000 are kept, the same threshold as
                                // MediaStore audio; an entry with no value is dropped.
                                if (duration >= 1000L) {
                                    item.sizeBytes = duration;
                                    if (duration >= 0L) {
                                        item.artist = DurationFormatter.format(duration);
                                    }
                                    String parent;
                                    if (path == null) {
                                        parent = null;
                                    } else {
                                        parent = new File(path).getParent();
                                    }
                                    // Items are bucketed by parent folder, creating each list on
                                    // first use.
                                    List<MediaInfoItem> group = hiddenGroups.get(parent);
                                    if (group == null) {
                                        group = new ArrayList<>();
                                        hiddenGroups.put(parent, group);
                                    }
                                    group.add(item);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A failing release is only logged, so the list is still built.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<MediaGroup> groups;
        // With nothing from either source, an empty list is posted.
        if (!mediaItems.isEmpty() || !hiddenGroups.isEmpty()) {
            String recentTitle = App.ServiceLocator.getApplication().getString(R.string.recent);
            // Hidden-folder items are appended to recentGroup.items below.
            MediaGroup recentGroup = new MediaGroup(recentTitle, mediaItems);
            // Group the items by their parent folder
            HashMap<String, List<MediaInfoItem>> folderGroups = new HashMap<>();
            // Each MediaStore item is placed both in the recent group and in its parent folder's
            // group.
            for (MediaInfoItem item : mediaItems) {
                String filePath = item.filePath;
                String parent;
                if (filePath == null) {
                    parent = null;
                } else {
                    parent = new File(filePath).getParent();
                }
                List<MediaInfoItem> group = folderGroups.get(parent);
                if (group == null) {
                    group = new ArrayList<>();
                    folderGroups.put(parent, group);
                }
                group.add(item);
            }
            boolean addedHidden = false;
            List<MediaInfoItem> recentItems = recentGroup.items;
            for (Map.Entry<String, List<MediaInfoItem>> entry : hiddenGroups.entrySet()) {
                String key = entry.getKey();
                List<MediaInfoItem> value = entry.getValue();
                // A hidden folder is merged only when no MediaStore item shares its parent, e.g.
                // if /sdcard/.rec already has a MediaStore item, its tree items are left out of
                // both the folder groups and the recent group.
                if (folderGroups.get(key) == null) {
                    folderGroups.put(key, value);
                    Collections.sort(value, comparator);
                    recentItems.addAll(value);
                    addedHidden = true;
                }
            }
            if (folderGroups.isEmpty()) {
                groups = new ArrayList<>();
            } else {
                if (addedHidden) {
                    // Re-sorts only when hidden items were appended, so the recent group stays in
                    // comparator order.
                    Collections.sort(recentItems, comparator);
                }
                String defaultDirectory = FileUtils.getDefaultRecordDir();
                ArrayList<MediaInfoItem> emptyItems = new ArrayList<>();
                // Placeholder with an empty title, so a default group is inserted only when a
                // folder matches the default directory and its name is non-empty.
                MediaGroup defaultGroup = new MediaGroup("", emptyItems);
                int capacity = folderGroups.size() + 1;
                groups = new ArrayList<>(capacity);
                for (Map.Entry<String, List<MediaInfoItem>> entry : folderGroups.entrySet()) {
                    String title = FileUtils.getFileName(entry.getKey());
                    if (title == null) {
                        title = "";
                    }
                    MediaGroup group = new MediaGroup(title, entry.getValue());
                    // The default recording folder is kept out of the sort so it can be placed
                    // second.
                    if (defaultDirectory.equals(entry.getKey())) {
                        defaultGroup = group;
                        continue;
                    }
                    groups.add(group);
                }
                // Sort failures are swallowed, leaving the folders in HashMap iteration order.
                try {
                    MediaGroupComparator groupComparator = new MediaGroupComparator();
                    if (groups.size() > 1) {
                        Collections.sort(groups, groupComparator);
                    }
                } catch (Throwable ignored) {
                }
                if (!TextUtils.isEmpty(defaultGroup.title)) {
                    groups.add(0, defaultGroup);
                }
                // Final order: recent, then the default folder if set, then the sorted rest, e.g.
                // [recent, default, A, B].
                groups.add(0, recentGroup);
            }
        } else {
            groups = new ArrayList<>();
        }
        // postValue lets the list be published from whatever thread runs this body.
        viewModel.mediaGroups.postValue(groups);
        return Unit.INSTANCE;
    }
}
