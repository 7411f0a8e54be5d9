// Stand-in for an obfuscated Google Mobile Ads SDK class (qx), the spec AdEventCallback's events carry;
// nothing of it is read.
package unnamed;

public class qx {
}
