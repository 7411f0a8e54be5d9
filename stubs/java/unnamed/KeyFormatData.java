// Stand-in for the key-format type (Tink copy bundled in an SDK) that KeyReaderBase is built
// with. No members are called on it.
package unnamed;

public class KeyFormatData {
}
