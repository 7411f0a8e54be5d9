/*
 * Store built on ProtoBuilder; both constructors call super with the same factory call, and the
 * int argument is ignored.
 */
package unnamed;

public final class DefaultStore extends ProtoBuilder implements ProtoStore {
  public DefaultStore() {
    super(com.google.android.gms.internal.measurement.a.q());
  }

  public DefaultStore(int unused) {
    super(com.google.android.gms.internal.measurement.a.q());
  }
}
