// Stand-in for an obfuscated Google Mobile Ads SDK settings class (pu3); nothing of it is read.
package unnamed;

public class pu3 {
}
