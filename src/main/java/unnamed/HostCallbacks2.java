/*
 * Step-dialog callback that sets the host's state controller to state 2 on the secondary step and
 * sets the host's ready flag when notified.
 */
package unnamed;

public final class HostCallbacks2 implements StepDialog.Callback {
    public final HostComponent host;

    public HostCallbacks2(HostComponent host) {
        this.host = host;
    }

    @Override
    public final void onSecondaryStep() {
        host.stateController.setState(2);
    }

    @Override
    public final void onReady() {
        host.ready = true;
    }
}
