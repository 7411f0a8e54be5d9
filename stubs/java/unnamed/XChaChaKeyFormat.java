// Stand-in for the XChaCha20-Poly1305 proto serialization of the Tink copy bundled in the Google
// Mobile Ads SDK (XChaCha20Poly1305ProtoSerialization): its key type URL.
package unnamed;

public final class XChaChaKeyFormat {
    private XChaChaKeyFormat() {
    }

    public static final TypeUrlBytes TYPE_URL_BYTES =
            TypeUrlUtil.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
}
