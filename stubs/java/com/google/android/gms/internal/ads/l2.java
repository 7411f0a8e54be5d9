// Stand-in for a key message of the Tink copy bundled (obfuscated) in the Google Mobile Ads SDK (l2)
// as TinkKeyManager reads it: B() gives its key bytes.
package com.google.android.gms.internal.ads;

import unnamed.Bytes;

public class l2 {
    public final Bytes keyValue;

    public l2(Bytes keyValue) {
        this.keyValue = keyValue;
    }

    public Bytes B() {
        return keyValue;
    }
}
