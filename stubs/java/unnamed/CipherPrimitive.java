// Stand-in for the primitive type (Tink copy bundled in the Google Mobile Ads SDK) that
// TinkKeyManager makes; KeyedCipher is one. No members are called on it.
package unnamed;

public interface CipherPrimitive {
}
