// Stand-in for the Google Mobile Ads SDK's mediation adapter creator type.
package unnamed;

public interface AdapterCreator {
}
