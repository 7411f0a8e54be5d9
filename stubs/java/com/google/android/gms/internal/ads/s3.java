// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.s3,
// obfuscated) that DefaultSettingsOptions builds from its default instance s3.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class s3 extends r2 {
    private static final s3 DEFAULT = new s3();

    static {
        r2.p(s3.class, DEFAULT);
    }

    /** The default instance. */
    public static s3 x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, s3::new);
    }
}
