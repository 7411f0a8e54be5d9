// Stand-in for Material's renamed bottom-sheet dialog "a" that ClickDismissListener reads: the
// served BottomSheetDialog, keeping its cancel flags under the names that listener uses (z: may
// cancel, A: closes on outside touch, B: A has been set or read from the theme). It sits in
// Material's package only to read BottomSheetDialog's package-private "cancelable".
package com.google.android.material.bottomsheet;

import android.content.Context;

public class a extends BottomSheetDialog {
    public boolean z;
    public boolean A;
    public boolean B;

    public a(Context context) {
        super(context);
        z = cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        z = this.cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        z = cancelable;
        A = cancel;
        B = true;
    }
}
