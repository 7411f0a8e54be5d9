/*
 * Callback interface with a single no-argument onFinished method that returns nothing.
 */
package unnamed;

public interface FinishListener {

    public abstract void onFinished();

}
