// Stand-in for the key serializer registration of the Tink copy bundled in the Google Mobile Ads SDK
// (KeySerializer): the key class it serializes.
package unnamed;

public final class KeyDataSerializer {
    public final Class<?> keyClass;

    public KeyDataSerializer(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
