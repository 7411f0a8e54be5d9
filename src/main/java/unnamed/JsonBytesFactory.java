package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;

public final class JsonBytesFactory implements Callbacks.Callback, ExtractorRegistry.OptionalExtensionLoader.ConstructorSupplier, Releasable {

    @Override
    public final Object apply(Object obj) {
        JsonPayload payload = (JsonPayload) obj;
        JsonDataEncoder encoder = JsonEncoders.encoder;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(payload, stringWriter);
        } catch (IOException e) {
            // Encoding failures are ignored; whatever was written is returned.
        }
        // The bytes are always UTF-8, whatever the platform default charset is.
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = ExtractorRegistry.extractorOrder;
        // Loads the extractor by name at run time. Throws ClassNotFoundException if the class is
        // absent, and ClassCastException if it is not a ContainerExtractor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor();
    }

    @Override
    public final void release(Object obj) {
        ((PlayerEvents.PlayerListener) obj).onPlayerStateChanged();
    }

}
