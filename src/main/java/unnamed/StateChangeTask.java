/*
 * Runnable that compares previous and current state values and flags for an r34, then fires the
 * matching oz4 callbacks on recorder.z. All of its work runs while holding recorder.v, so two of
 * these tasks never overlap.
 */
package unnamed;

import android.os.RemoteException;

public final class StateChangeTask implements Runnable {
    public final r34 owner;
    public final int previous;
    public final int current;
    public final boolean previousFlag;
    public final boolean flag;

    public StateChangeTask(r34 owner, int previous, int current, boolean previousFlag, boolean flag) {
        this.owner = owner;
        this.previous = previous;
        this.current = current;
        this.previousFlag = previousFlag;
        this.flag = flag;
    }

    @Override
    public final void run() {
        r34 recorder = this.owner;
        int p7 = this.previous;
        int c7 = this.current;
        boolean p8 = this.previousFlag;
        boolean c8 = this.flag;
        synchronized (recorder.v) {
            // firstStart is true only when state 1 is seen while recorder.A is false. A is then
            // latched true here, so later tasks skip g().
            boolean firstStart = !recorder.A && c7 == 1;
            if (firstStart) {
                c7 = 1;
            }
            // Transition callbacks fire only when the state actually changes. Example: on a fresh
            // recorder, previous 0 and current 1 calls g() then f(), while previous 1 and current
            // 1 calls only g().
            boolean onStartedState = p7 != c7 && c7 == 1;
            boolean onPausedState = p7 != c7 && c7 == 2;
            boolean onStoppedState = p7 != c7 && c7 == 3;
            recorder.A = recorder.A || firstStart;
            try {
                if (firstStart) {
                    oz4 callback = recorder.z;
                    if (callback != null) {
                        callback.g();
                    }
                }
                if (onStartedState) {
                    oz4 callback = recorder.z;
                    if (callback != null) {
                        callback.f();
                    }
                }
                if (onPausedState) {
                    oz4 callback = recorder.z;
                    if (callback != null) {
                        callback.h();
                    }
                }
                if (onStoppedState) {
                    oz4 callback = recorder.z;
                    if (callback != null) {
                        callback.p();
                    }
                    // Reaching state 3 also calls recorder.q.H(), after p().
                    recorder.q.H();
                }
                // The flag is reported through s0 whenever it differs, whatever the state.
                if (p8 != c8) {
                    oz4 callback = recorder.z;
                    if (callback != null) {
                        callback.s0(c8);
                    }
                }
            } catch (RemoteException e) {
                // A RemoteException skips the remaining callbacks in this run and is passed to
                // kx3.i with a message.
                kx3.i("#007 Could not call remote method.", e);
            }
        }
    }
}
