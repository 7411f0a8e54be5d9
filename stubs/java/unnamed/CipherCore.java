// Stand-in for the cipher instance type of the Tink copy bundled in the ads SDK (obfuscated
// there) that SymmetricKeyCreator returns. No members are called on it.
package unnamed;

public interface CipherCore {
}
