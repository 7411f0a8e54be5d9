// Stand-in for a Google Mobile Ads SDK request parcel (com.google.android.gms.internal.ads.zzbwa, obfuscated);
// the callers only pass it along, so it carries no fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbwa extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
