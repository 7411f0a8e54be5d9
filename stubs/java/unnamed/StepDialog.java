// Stand-in for a renamed User Messaging Platform (not served) dialog; only its callback interface is used (HostCallbacks2).
package unnamed;

public class StepDialog {
    public interface Callback {
        void onReady();

        void onSecondaryStep();
    }
}
