// Stand-in for the Google Mobile Ads SDK's initializer that runs before signals are collected.
package unnamed;

public interface Initializer {
    void initialize();
}
