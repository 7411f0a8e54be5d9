/*
 * Implements three separate callbacks. apply encodes a JsonPayload to JSON text with the shared
 * JsonEncoders encoder and returns its UTF-8 bytes. getConstructor looks up the MIDI extractor's
 * no-argument constructor by reflection. release tells a Player.Listener that the first frame was
 * rendered.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;

public final class JsonBytesFactory implements Transformer, DefaultExtractorsFactory.ExtractorLoader.ConstructorSupplier, Releasable {

    @Override
    public final Object apply(Object obj) {
        // The argument is cast without a check, so any other type throws ClassCastException.
        JsonPayload payload = (JsonPayload) obj;
        JsonDataEncoder encoder = JsonEncoders.encoder;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(payload, stringWriter);
        } catch (IOException e) {
            // Encoding failures are ignored; whatever was written is returned.
        }
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = DefaultExtractorsFactory.DEFAULT_ORDER;
        // Throws ClassNotFoundException when the MIDI extractor class cannot be loaded. asSubclass
        // throws ClassCastException if that class is not an Extractor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final void release(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

}
