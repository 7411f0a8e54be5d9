/*
 * When run, hands target the flag, which the only constructor fixes at false.
 */
package unnamed;

public final class BooleanTask implements Runnable {
    public final FlagReceiver target;
    public final boolean flag;

    public BooleanTask(FlagReceiver target) {
        this.target = target;
        this.flag = false;
    }

    @Override
    public final void run() {
        target.receive(flag);
    }
}
