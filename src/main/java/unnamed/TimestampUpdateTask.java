/*
 * Task built on e33. When a() runs, it calls a reflective method with config.a and two long
 * values, then copies the parsed result into the shared x under x's lock.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdateTask extends e33 {

  public final w03 config;
  public final long startValue;
  public final long endValue;

  public TimestampUpdateTask(o13 base, jy2 request, int type, w03 config,
      long startValue, long endValue) {
    // Passes base, two fixed strings, request, type and the constant 11 up to e33.
    super(base, "KHu8Xbxzr2mu9S25CNgKE5zXBf18Zj2waiAPYoFRjyhOXCyg+mYLv2x/JjCH7GjX",
        "NOrE2caDXO4nkFR2Fjy7NgGPKtPlIg1WAorknI/US68=",
        request, type, 11);
    this.config = config;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  @Override
  public final void a() throws IllegalAccessException, InvocationTargetException {
    if (config == null) {
      return;
    }

    // y is invoked as a static method, hence the null receiver.
    String resp = (String) y
        .invoke(null, config.a, startValue, endValue);
    u03 update = new u03(resp);
    synchronized (x) {
      x.h();
      com.google.android.gms.internal.ads.j.C0((com.google.android.gms.internal.ads.j) x.v_2, update.a);
      // Field a is always written, while b and c are written only when non-negative, so a negative
      // value leaves the earlier value in place. x.h() precedes each write.
      if (update.b >= 0) {
        x.h();
        com.google.android.gms.internal.ads.j.Y((com.google.android.gms.internal.ads.j) x.v_2, update.b);
      }

      if (update.c >= 0) {
        x.h();
        com.google.android.gms.internal.ads.j.Z((com.google.android.gms.internal.ads.j) x.v_2, update.c);
      }
    }
  }
}
