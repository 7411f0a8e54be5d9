// Stand-in for a Google Mobile Ads SDK release callback (renamed internal) that AppHelpers and
// JsonBytesFactory implement: releases the object it is given.
package unnamed;

public interface Releasable {
    void release(Object obj);
}
