// Stand-in for a renamed User Messaging Platform (not served) host: a ready flag and a state holder (HostCallbacks2).
package unnamed;

public class HostComponent {
    public boolean ready;
    public final StateController stateController = new StateController();

    public static class StateController {
        public int state;

        public void setState(int state) {
            this.state = state;
        }
    }
}
