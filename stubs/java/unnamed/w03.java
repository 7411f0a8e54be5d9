// Stand-in for the Google Mobile Ads SDK's signal configuration (renamed w03; play-services-ads is
// not served) as TimestampUpdateTask reads it: the value a, passed on to the resolved method.
package unnamed;

public class w03 {
    public final Object a;

    public w03(Object a) {
        this.a = a;
    }
}
