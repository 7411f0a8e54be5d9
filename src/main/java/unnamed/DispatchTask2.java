/*
 * Runnable that, when run, calls owner.E with the two parts of info and the LoadEventInfo, so that
 * call happens on whatever thread runs it.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;

public final class DispatchTask2 implements Runnable {
  public final v31.a info;
  public final v31 owner;
  public final LoadEventInfo callback;

  public DispatchTask2(v31.a info, v31 owner, LoadEventInfo callback) {
    this.info = info;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void run() {
    owner.E(this.info.a, this.info.b, callback);
  }
}
