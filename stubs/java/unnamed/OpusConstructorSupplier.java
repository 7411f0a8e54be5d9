// Stand-in for the constructor lookup behind DefaultExtractorsFactory's second extension loader,
// the one used for file type 15 (FileTypes.MIDI): the no-argument constructor of the ExoPlayer
// MIDI extension's extractor, if that extension is on the class path.
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import java.lang.reflect.Constructor;

public final class OpusConstructorSupplier implements DefaultExtractorsFactory.ExtractorLoader.ConstructorSupplier {

    @Override
    public Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }
}
