// Stand-in for the Google Mobile Ads SDK's ad web bridge: its video controller, if any.
package unnamed;

public class AdWebBridge {
    /** A video controller. */
    public interface Controller {
        void stop();
    }

    public Controller controller;

    public Controller getController() {
        return controller;
    }
}
