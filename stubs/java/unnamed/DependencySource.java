// Stand-in for the Google Mobile Ads SDK's dependency type that set factories build their sets from.
package unnamed;

public interface DependencySource {
}
