// Stand-in for a Google Mobile Ads SDK callback (renamed internal) that AppHelpers implements:
// destroys the object it is given.
package unnamed;

public interface ResourceDestroyer {
    void destroyResource(Object obj);
}
