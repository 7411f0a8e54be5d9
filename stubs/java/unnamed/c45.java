// Stand-in for an obfuscated Google Mobile Ads SDK class (c45) whose field e provides the remote signal
// service.
package unnamed;

public class c45 {
    public final vx6 e;

    public c45(vx6 e) {
        this.e = e;
    }
}
