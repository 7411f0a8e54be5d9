// Stand-in for the HMAC proto serialization of the Tink copy bundled in the Google Mobile Ads SDK
// (HmacProtoSerialization): its converters from the proto hash type numbers (Tink's HashType:
// 1 SHA1, 2 SHA384, 3 SHA256, 4 SHA512, 5 SHA224) and output prefix types.
package unnamed;

public final class HmacKeySerializer {
    private HmacKeySerializer() {
    }

    public static final ProtoEnumConverter HASH_TYPE_CONVERTER = new ProtoEnumConverter()
            .add(1, HmacHashType.SHA1)
            .add(5, HmacHashType.SHA224)
            .add(3, HmacHashType.SHA256)
            .add(2, HmacHashType.SHA384)
            .add(4, HmacHashType.SHA512);

    public static final ProtoEnumConverter VARIANT_CONVERTER = new ProtoEnumConverter()
            .add(PrefixType.RAW, HmacVariant.NO_PREFIX)
            .add(PrefixType.TINK, HmacVariant.TINK)
            .add(PrefixType.LEGACY, HmacVariant.LEGACY)
            .add(PrefixType.CRUNCHY, HmacVariant.CRUNCHY);
}
