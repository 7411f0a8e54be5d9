// Stand-in for the key class that KeyTypeBase records (Tink copy bundled in the ads SDK,
// obfuscated there); only its class literal is used.
package unnamed;

public class KeySpecEncoding {
}
