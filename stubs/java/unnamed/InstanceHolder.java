// Stand-in for the Google Mobile Ads SDK's holder of an instance.
package unnamed;

public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
