/*
 * Both constructors pass the value returned by t.y() to the p2 superclass. The int argument is
 * ignored.
 */
package unnamed;

public final class ProtoMessageHolder extends com.google.android.gms.internal.ads.p2 implements AdOptionsFactory {
  public ProtoMessageHolder() {
    super(com.google.android.gms.internal.ads.t.y());
  }

  public ProtoMessageHolder(int i) {
    super(com.google.android.gms.internal.ads.t.y());
  }
}
