/*
 * Coroutine body that loads a file for the cutter state held in TrackQueue. It clears title and
 * author, parses the file's media info into state.metadata and reads the sound file, filling
 * missing metadata keys from that read. It picks an error message when the read fails and, if
 * fetchMetadata is set, fills title and author from the repository entry for the path. It then
 * posts the info and message together to loadResult. create copies the captured values into a
 * fresh instance, and invoke runs that copy's body at once.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Pair;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.viewmodel.state.CutterViewModel$loadFile$1", f = "CutterViewModel.kt", l = {}, m = "invokeSuspend")
public final class CutterLoadFileContinuation extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final SoundFile.ProgressListener loaderOptions;
    public final String filePath;
    public final boolean fetchMetadata;
    public final TrackQueue state;

    public CutterLoadFileContinuation(TrackQueue state, String filePath, boolean fetchMetadata, SoundFile.ProgressListener loaderOptions, Continuation<? super CutterLoadFileContinuation> continuation) {
        super(continuation);
        this.state = state;
        this.filePath = filePath;
        this.fetchMetadata = fetchMetadata;
        this.loaderOptions = loaderOptions;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the four captured fields and the new continuation
        // carry over.
        return (Continuation<Unit>) (Continuation) new CutterLoadFileContinuation(this.state, this.filePath, this.fetchMetadata, this.loaderOptions, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs on a fresh copy with Unit as its result, and Unit is returned whatever the
        // body returns.
        CutterLoadFileContinuation task = (CutterLoadFileContinuation) (Object) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any state is changed.
        ResultUtils.throwOnFailure(result);
        TrackQueue state = this.state;
        String author = "";
        state.title = "";
        state.author = "";
        boolean fetchMetadata = this.fetchMetadata;
        String filePath = this.filePath;
        // Passes the inverse of fetchMetadata; the map that comes back, possibly null, replaces
        // state.metadata before any keys are filled in.
        HashMap<String, String> metadata = MediaUtils.parseMediaInfo(filePath, !fetchMetadata);
        state.metadata = metadata;
        String name = null;
        String codec;
        if (metadata != null) {
            codec = metadata.get("AudioCodec");
        } else {
            codec = null;
        }
        // An empty codec string counts as missing, the same as null.
        boolean codecMissing = codec == null || codec.length() == 0;
        SoundFile.ProgressListener options = this.loaderOptions;
        SoundFile info;
        readInfo:
        {
            if (!codecMissing) {
                HashMap<String, String> current = state.metadata;
                String duration;
                if (current != null) {
                    duration = current.get("Duration");
                } else {
                    duration = null;
                }
                // When codec and duration are both known, the file is read only for the returned
                // info, which is kept even with a zero duration, and no keys are overwritten.
                if (duration != null && duration.length() != 0) {
                    info = SoundFile.read(filePath, options);
                    break readInfo;
                }
            }
            // Codec or duration missing: read the file and fill in what it reports
            info = SoundFile.read(filePath, options);
            // A read with no positive duration counts as failed, so info becomes null and the
            // error message is chosen below.
            if (info == null || info.duration <= 0L) {
                info = null;
            }
            if (info != null) {
                long duration = info.duration;
                if (duration > 0L) {
                    HashMap<String, String> current = state.metadata;
                    if (current != null) {
                        current.put("Duration", String.valueOf(duration));
                    }
                }
                // Each value is stored as a decimal string only when positive; for example, a
                // sampleRate of 44100 is stored as "44100" under AudioSampleRate, while a zero
                // leaves any existing key untouched.
                int sampleRate = info.sampleRate;
                if (sampleRate > 0) {
                    HashMap<String, String> current = state.metadata;
                    if (current != null) {
                        current.put("AudioSampleRate", String.valueOf(sampleRate));
                    }
                }
                int bitrate = info.bitrate;
                if (bitrate > 0) {
                    HashMap<String, String> current = state.metadata;
                    if (current != null) {
                        current.put("AudioBitrate", String.valueOf(bitrate));
                    }
                }
                int channelCount = info.channelCount;
                if (channelCount > 0) {
                    HashMap<String, String> current = state.metadata;
                    if (current != null) {
                        current.put("AudioChannel", String.valueOf(channelCount));
                    }
                }
                String mimeType = info.mimeType;
                // An empty MIME type leaves AudioCodec as it was.
                if (mimeType.length() > 0) {
                    HashMap<String, String> current = state.metadata;
                    if (current != null) {
                        current.put("AudioCodec", mimeType);
                    }
                }
            }
        }

        String message;
        // The message is a resource string when the read failed and empty otherwise.
        if (info == null) {
            message = App.ServiceLocator.getApplication().getResources().getString(com.sylaren.soundrecord.voiceedit.R.string.hi);
        } else {
            message = "";
        }

        // Without fetchMetadata, title and author stay the empty strings set at the start.
        if (fetchMetadata) {
            AudioFile file = App.ServiceLocator.getInjector().getRepository().findByPath(filePath);
            if (file != null) {
                name = file.name;
            }
            // A missing entry or name is formatted as an empty name.
            state.title = AudioUtils.formatName(name == null ? "" : name);
            if (file != null) {
                String fileAuthor = file.recordTag;
                if (fileAuthor != null) {
                    author = fileAuthor;
                }
            }
            state.author = author;
        }

        Pair event = new Pair<>(info, message);
        // Posted last, after the metadata, title and author have all been updated.
        state.loadResult.postValue(event);
        return Unit.INSTANCE;
    }
}
