/*
 * Builds the AES-GCM type URL bytes once, when the class loads, along with four serializer and
 * parser objects that share them. Also maps prefix types to AES-GCM variants.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesGcmTemplates {
  public static final ParamsSerializer PARAMS_SERIALIZER;
  public static final ParamsParser PARAMS_PARSER;
  public static final KeyDataSerializer AES_GCM_PRIMITIVE_WRAPPER;
  public static final KeyDataParser AES_GCM_SIV_PRIMITIVE_WRAPPER;
  public static final TypeUrlBytes TYPE_URL_BYTES;

  static {
    // Converted once so that both parsers below receive the same TypeUrlBytes instance.
    TypeUrlBytes typeUrl = TypeUrlUtil.toBytes("type.googleapis.com/google.crypto.tink.AesGcmKey");
    TYPE_URL_BYTES = typeUrl;
    PARAMS_SERIALIZER = new ParamsSerializer(AppHelpers.primaryInstance, AesGcmParams.class);
    PARAMS_PARSER = new ParamsParser(ParamsParseFunction.INSTANCE, typeUrl);
    AES_GCM_PRIMITIVE_WRAPPER = new KeyDataSerializer(AesGcmKeyData.class);
    AES_GCM_SIV_PRIMITIVE_WRAPPER = new KeyDataParser(MediaUtils.AES_GCM_PARSER, typeUrl);
  }

  // maps the prefix type (by ordinal) to the key variant
  public static AesGcmVariant prefixTypeToVariant(PrefixType prefix) throws GeneralSecurityException {
    // Ordinals 2 and 4 both give CRUNCHY. Ordinal 0, or any ordinal above 4, reaches the
    // exception, whose message reports prefix.getValue() rather than the ordinal.
    switch (prefix.ordinal()) {
      case 1:
        return AesGcmVariant.TINK;
      case 2:
        return AesGcmVariant.CRUNCHY;
      case 3:
        return AesGcmVariant.NO_PREFIX;
      case 4:
        return AesGcmVariant.CRUNCHY;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getValue());
    }
  }
}
