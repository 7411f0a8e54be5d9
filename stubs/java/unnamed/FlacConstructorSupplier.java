// Stand-in for the constructor lookup behind DefaultExtractorsFactory's FLAC extension loader: the
// FLAC extractor class of the ExoPlayer extension, if it is on the class path.
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import java.lang.reflect.Constructor;

public final class FlacConstructorSupplier implements DefaultExtractorsFactory.ExtractorLoader.ConstructorSupplier {

    @Override
    public Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
    }
}
