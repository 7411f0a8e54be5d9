// Stand-in for the encoded key type (Tink copy bundled in an SDK) that KeyReaderBase names as its
// key class. No members are called on it.
package unnamed;

public class EncodedKey {
}
