// Stand-in for an obfuscated androidx.privacysandbox topics response (not served).
package unnamed;

public class ok0 {
}
