// Stand-in for an obfuscated androidx.privacysandbox topics request (not served).
package unnamed;

public class nk0 {
}
