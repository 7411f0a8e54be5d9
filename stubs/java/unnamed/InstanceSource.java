// Stand-in for the Google Mobile Ads SDK's instance source (dagger-style): get() gives the instance.
package unnamed;

public interface InstanceSource {
    Object get();
}
