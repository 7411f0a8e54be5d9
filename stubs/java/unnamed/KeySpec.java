// Stand-in for the key-format message type of the Tink copy bundled in the ads SDK (obfuscated
// there), as KeyTypeBase names it: what a key is created from. No members are called on it.
package unnamed;

public interface KeySpec {
}
