// Stand-in for the key message type of the Tink copy bundled in the ads SDK (obfuscated there),
// as KeyTypeBase names it: the type of a created key. No members are called on it.
package unnamed;

public interface KeyEncoding {
}
