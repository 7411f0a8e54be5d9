package unnamed;

public final class DispatchTask2 implements Runnable {
  public final v31.a info;
  public final v31 owner;
  public final w21 callback;

  public DispatchTask2(v31.a info, v31 owner, w21 callback) {
    this.info = info;
    this.owner = owner;
    this.callback = callback;
  }

  /**
   * Passes both fields of info and the callback to owner when run.
   */
  @Override
  public final void run() {
    owner.E(this.info.a, this.info.b, callback);
  }
}
