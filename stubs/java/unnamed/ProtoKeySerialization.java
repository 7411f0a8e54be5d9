// Stand-in for the proto key serialization of the Tink copy bundled in the Google Mobile Ads SDK
// (ProtoKeySerialization): the key's type URL, its serialized key proto, output prefix type and
// the ID of that prefix (null for none).
package unnamed;

public final class ProtoKeySerialization extends KeySerialization {
    public final String typeUrl;
    public final ByteSource value;
    public final PrefixType outputPrefixType;
    public final Integer idRequirement;

    public ProtoKeySerialization(String typeUrl, ByteSource value, PrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
