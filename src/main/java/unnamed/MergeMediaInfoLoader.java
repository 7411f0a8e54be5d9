/*
 * Coroutine body that loads media details for a list of file paths and posts them to the view
 * model. For each path, it reads the duration either from a cached content URI with
 * MediaMetadataRetriever or by parsing the file. Files without a codec or duration value are
 * flagged as broken, logged to analytics and left out of the list. Every other file gets its
 * duration, size, stored thumbnail path and merge metadata, taken from MergeMediaCache when an
 * entry exists and otherwise from the repository. After the loop, one pair of list and broken flag
 * is posted to listEvent, and TRUE is posted to errorEvent.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.MergeMediaInfoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Pair;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.MergeViewModel$loadMediaInfoList$1", f = "MergeViewModel.kt", l = {}, m = "invokeSuspend")
public final class MergeMediaInfoLoader extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final List<String> $mediaPathList;
    public final MergeViewModel this$0;

    public MergeMediaInfoLoader(List<String> list, MergeViewModel $receiver, Continuation<? super MergeMediaInfoLoader> $completion) {
        super($completion);
        this.$mediaPathList = list;
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new MergeMediaInfoLoader(this.$mediaPathList, this.this$0, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create, carrying over the path list and view
        // model, and runs the body directly. Unit is returned whatever the body does.
        MergeMediaInfoLoader loader = (MergeMediaInfoLoader) (Object) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String artist;
        ResultUtils.throwOnFailure($result);
        ArrayList mediaInfoList = new ArrayList<>();
        List<String> list = this.$mediaPathList;
        MergeViewModel mergeViewModel = this.this$0;
        boolean hasBrokenFile = false;
        for (String path : list) {
            MergeMediaInfoItem item = new MergeMediaInfoItem();
            item.setFilePath(path);
            HashMap mediaInfo;
            mergeViewModel.getClass();
            DocumentTree.CacheEntry cacheEntry = AppFileCache.getInstance().entries.get(path);
            Uri uri = cacheEntry != null ? cacheEntry.uri : null;
            // A path with a cached content URI is read through the content resolver. The extracted
            // value is parsed as a long, with an empty string giving 0. The codec entry is set to
            // the literal "Null", so the check below passes whenever a value was extracted.
            if (uri != null) {
                mediaInfo = new HashMap<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    App companion = App.instance;
                    parcelFileDescriptor = App.ServiceLocator.getApplication().getContentResolver().openFileDescriptor(cacheEntry.uri, "r");
                    retriever.setDataSource(parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null);
                    String duration = retriever.extractMetadata(9);
                    if (duration != null) {
                        long duration2 = TextUtils.isEmpty(duration) ? 0L : Long.parseLong(duration);
                        mediaInfo.put("AudioCodec", "Null");
                        mediaInfo.put("Duration", String.valueOf(duration2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The release and the close each sit in their own try block, so a failure in
                    // one never skips the other.
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // a failed release is ignored
                    }
                    try {
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                    } catch (Exception e) {
                        // a failed close is ignored
                    }
                }
            } else {
                mediaInfo = MediaUtils.parseMediaInfo(path, true);
            }
            String duration3 = mediaInfo != null ? (String) mediaInfo.get("Duration") : null;
            String audioCodec = mediaInfo != null ? (String) mediaInfo.get("AudioCodec") : null;
            // A missing or empty codec or duration marks the item with sizeBytes -1 and sets the
            // broken flag. The item is never added to the list.
            if ((audioCodec == null || audioCodec.length() == 0) || (duration3 == null || duration3.length() == 0)) {
                item.sizeBytes = -1L;
                String error = FileUtils.getBrokenReason(path);
                if (error != null) {
                    Analytics.logEvent("MergeBrokenFile", error);
                }
                hasBrokenFile = true;
            } else {
                MergeMediaCache diskCache = MergeMediaCache.holder.getInstance();
                MergeMediaInfoItem cached;
                if (path == null || path.length() == 0) {
                    cached = null;
                } else {
                    cached = diskCache.items.get(path);
                }
                long duration4 = Long.parseLong(duration3);
                // On this path, sizeBytes holds the duration and dateAdded holds the file's length
                // in bytes, and artist and album hold their formatted texts.
                item.sizeBytes = duration4;
                if (duration4 >= 0) {
                    item.artist = DurationFormatter.format(duration4);
                }
                long length = new File(path).length();
                item.dateAdded = length;
                item.album = FileSizeFormatter.format(length);
                // mergeOffset comes from the cache entry if there is one, and from the duration
                // otherwise. artist is overwritten up to three times, and the last non-negative
                // difference wins. For example, with no cache and a duration of 90000, artist
                // formats 90000; a cached offset of 60000 with 15000 merged gives 45000.
                if (cached != null) {
                    duration4 = cached.mergeOffset;
                }
                int mergeOffset = (int) duration4;
                item.mergeOffset = mergeOffset;
                long initialOffsetDiff = mergeOffset - item.mergedCount;
                if (initialOffsetDiff >= 0) {
                    item.artist = DurationFormatter.format(initialOffsetDiff);
                }
                int mergedBytes = cached != null ? cached.mergedCount : 0;
                item.mergedCount = mergedBytes;
                long availableForMerge = item.mergeOffset - mergedBytes;
                if (availableForMerge >= 0) {
                    item.artist = DurationFormatter.format(availableForMerge);
                }
                ThumbnailManager.Companion.getInstance();
                item.mergeLabel = ThumbnailManager.getStoredPath(path);
                // Without a cache entry, ids are parsed from the repository's timeMarks, with an
                // empty string used when there are none. The stored preference becomes the title.
                // If that is empty and ids exist, the joined ids are used instead.
                if (cached == null) {
                    App companion2 = App.instance;
                    AudioFile metadata = App.ServiceLocator.getInjector().getRepository().findByPath(path);
                    String data = metadata != null ? metadata.timeMarks : null;
                    if (data == null) {
                        data = "";
                    }
                    long[] ids = MediaPathUtils.parseIds(data);
                    String stored = App.ServiceLocator.getInjector().getRepository().readPreference(path);
                    if (ids != null && ids.length != 0) {
                        if (stored == null || stored.length() == 0) {
                            stored = MediaPathUtils.joinIds(MediaPathUtils.toIdList(ids != null ? kotlin.collections.ArraysKt.asList(ids) : new ArrayList<>()));
                        }
                    }
                    item.mergeIds = ids;
                    item.mergeTimes = ids;
                    item.mergeTitle = stored;
                    item.mergeTag = stored;
                    if (metadata != null) {
                        artist = metadata.recordTag;
                    } else {
                        artist = null;
                    }
                    if (artist == null) {
                        artist = "";
                    }
                    item.mergeNote = artist;
                } else {
                    long[] ids2 = cached.mergeIds;
                    String stored2 = cached.mergeTitle;
                    item.mergeIds = ids2;
                    item.mergeTimes = ids2;
                    item.mergeTitle = stored2;
                    item.mergeTag = stored2;
                    item.mergeTimes = cached.mergeTimes;
                    item.mergeTag = cached.mergeTag;
                    artist = cached.mergeNote;
                    if (artist == null) {
                        artist = "";
                    }
                    item.mergeNote = artist;
                }
                mediaInfoList.add(item);
            }
        }
        // Results are posted once, after every path has been handled, and errorEvent receives TRUE
        // regardless of the broken flag.
        mergeViewModel.listEvent.postValue(new Pair<>(mediaInfoList, hasBrokenFile));
        mergeViewModel.events.errorEvent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
