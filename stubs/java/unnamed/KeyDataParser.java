// Stand-in for the key parser registration of the Tink copy bundled in the Google Mobile Ads SDK
// (KeyParser): a parsing function for the serialized keys of one type URL.
package unnamed;

public final class KeyDataParser {
    public final Object function;
    public final TypeUrlBytes typeUrl;

    public KeyDataParser(Object function, TypeUrlBytes typeUrl) {
        this.function = function;
        this.typeUrl = typeUrl;
    }
}
