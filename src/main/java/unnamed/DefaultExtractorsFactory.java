/*
 * Builds the ordered list of ExoPlayer extractors that a player tries against a media stream.
 * createExtractors first adds the type inferred from the response headers, then the one inferred
 * from the URI if it differs, then every DEFAULT_ORDER type not already added, each through
 * createExtractor. FLAC and Opus extractors can come from extension classes found by reflection
 * through ExtractorLoader, which remembers a missing class so later calls stop looking. FLAC then
 * falls back to a built-in extractor, while Opus is left out.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.avi.AviExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.jpeg.JpegExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.util.FileTypes;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    /**
     * Sixteen type codes, each handled by createExtractor. Code 13 appears neither here nor in the
     * switch, so it never yields an extractor.
     */
    public static final int[] DEFAULT_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};

    @SuppressWarnings("unchecked")
    public static final
    ExtractorLoader opusLoader = new ExtractorLoader(new OpusConstructorSupplier());

    @SuppressWarnings("unchecked")
    public static final
    ExtractorLoader flacLoader = new ExtractorLoader(new FlacConstructorSupplier());

    /**
     * Only AdtsExtractor receives these flags; they default to 0.
     */
    public int flags;

    /**
     * Appends extractors for one type code. Most codes add one; code 8 adds two. Code 15 adds none
     * without the Opus extension, and codes outside the switch, such as 13, add none.
     */
    public final void createExtractor(int type, ArrayList extractors) {
        switch (type) {
            case 0:
                extractors.add(new Ac3Extractor());
                return;
            case 1:
                extractors.add(new Ac4Extractor());
                return;
            case 2:
                extractors.add(new AdtsExtractor(flags | 0));
                return;
            case 3:
                extractors.add(new AmrExtractor());
                return;
            case 4:
                // The 0 is passed as the single argument of the extension's constructor. A null
                // result means the extension is missing, so FlacExtractor is used instead.
                Extractor ext = flacLoader.createInstance(0);
                if (ext != null) {
                    extractors.add(ext);
                } else {
                    extractors.add(new FlacExtractor());
                }
                return;
            case 5:
                extractors.add(new FlvExtractor());
                return;
            case 6:
                extractors.add(new MatroskaExtractor(0));
                return;
            case 7:
                extractors.add(new Mp3Extractor(0));
                return;
            case 8:
                // Fragmented MP4 is tried before plain MP4.
                extractors.add(new FragmentedMp4Extractor());
                extractors.add(new Mp4Extractor(0));
                return;
            case 9:
                extractors.add(new OggExtractor());
                return;
            case 10:
                extractors.add(new PsExtractor());
                return;
            case 11:
                extractors.add(new TsExtractor());
                return;
            case 12:
                extractors.add(new WavExtractor());
                return;
            case 14:
                extractors.add(new JpegExtractor());
                return;
            case 15:
                ext = opusLoader.createInstance();
                if (ext != null) extractors.add(ext);
                return;
            case 16:
                extractors.add(new AviExtractor());
                return;
            default:
                return;
        }
    }

    @Override
    public final synchronized
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        int[] order = DEFAULT_ORDER;
        ArrayList extractors = new ArrayList<>(16);
        // Types inferred from the response headers and the URI are tried first.
        int tp = FileTypes.inferFileTypeFromResponseHeaders(map);
        // -1 means no type could be inferred. Example: if the headers give 12 and the URI also
        // gives 12, a single WavExtractor goes first and the loop below skips 12.
        if (tp != -1) {
            createExtractor(tp, extractors);
        }
        int tp1 = FileTypes.inferFileTypeFromUri(uri);
        if (tp1 != -1 && tp1 != tp) {
            createExtractor(tp1, extractors);
        }

        // 16 is the length of DEFAULT_ORDER. With both extensions present and no inferred type,
        // the array holds 17 extractors, because code 8 adds two.
        for (int i = 0; i < 16; ++i) {
            int type = order[i];
            if (type != tp && type != tp1) {
                createExtractor(type, extractors);
            }
        }

        return (Extractor[]) extractors.toArray(new Extractor[extractors.size()]);
    }

    public static final class ExtractorLoader {


        /**
         * Set once the extension class is found missing; after that, createInstance returns null
         * without calling the supplier again. Other lookup errors leave it false.
         */
        public final AtomicBoolean loadFailed;
        public final ConstructorSupplier constructorSupplier;

        public ExtractorLoader(ConstructorSupplier constructorSupplier) {
            this.constructorSupplier = constructorSupplier;
            this.loadFailed = new AtomicBoolean(false);
        }

        public interface ConstructorSupplier {
            Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException,
                    IllegalAccessException, NoSuchMethodException, InvocationTargetException;
        }

        public final Extractor createInstance(Object... argsToConstructor) {
            Constructor<? extends Extractor> constructor;
            // The lookup runs under the lock on loadFailed, so concurrent callers never query the
            // supplier at the same time. The constructor is looked up again on each call and
            // invoked outside the lock.
            synchronized (loadFailed) {
                if (!loadFailed.get()) {
                    try {
                        constructor = constructorSupplier.getConstructor();
                    } catch (ClassNotFoundException e) {
                        // Extension not found.
                        loadFailed.set(true);
                        constructor = null;
                    } catch (Exception e) {
                        // Any lookup failure other than a missing class is fatal rather than
                        // treated as an absent extension.
                        throw new RuntimeException("Error instantiating extension", e);
                    }
                } else {
                    constructor = null;
                }
            }

            if (constructor == null) {
                return null;
            } else {
                try {
                    return (Extractor) constructor.newInstance(argsToConstructor);
                } catch (Exception e) {
                    throw new IllegalStateException("Unexpected error creating extractor", e);
                }
            }
        }
    }

}
