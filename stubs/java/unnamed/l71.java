// Stand-in for an obfuscated Google Mobile Ads SDK native ad (l71): its delegate v, and b takes media content.
package unnamed;

public class l71 {
    public td3 v;
    public m21 mediaContent;

    public void b(m21 content) {
        this.mediaContent = content;
    }
}
