// Stand-in for an obfuscated Google Mobile Ads SDK class (m21), the media content of a MediaView.
package unnamed;

public class m21 {
}
