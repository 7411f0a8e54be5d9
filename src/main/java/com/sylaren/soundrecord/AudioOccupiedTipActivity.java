/*
 * A dialog-style screen that shows three text views and closes when one of them is tapped.
 * createContentView inflates layout a2, checks the three views and stores them in binding.
 * initData depends on that binding: it keeps outside touches from closing the window, styles the
 * window as a dialog and makes this activity the click listener of the binding's verb view.
 */
package com.sylaren.soundrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.RequestJsonWriter;
import unnamed.ScreenUtils;
import androidx.viewbinding.ViewBindings;

public final class AudioOccupiedTipActivity extends BaseActivity<BaseTrack> implements View.OnClickListener {
    public static final int ZERO;
    public RequestJsonWriter binding;

    static {
        ZERO = 0;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and without attaching, so the base class gets a detached root to
        // use as the content view.
        View inflate = getLayoutInflater().inflate(R.layout.a2, null, false);
        // i tracks the view being looked up so a missing one can be reported by name.
        int i = R.id.ej;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ej);
        if (textView != null) {
            i = R.id.fa;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fa);
            if (textView2 != null) {
                i = R.id.tk;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tk);
                if (textView3 != null) {
                    RequestJsonWriter requestJsonWriter = new RequestJsonWriter((ConstraintLayout) inflate, textView, textView2, textView3, 1);
                    this.binding = requestJsonWriter;
                    return requestJsonWriter.getView();
                }
            }
        }
        // Reached when any of the three lookups returns null. i names the first missing ID,
        // because later lookups are skipped. If ej is found but fa is missing, for example, i is
        // still fa.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // unnamed.BaseActivity
    public final void bindEvents() {
    }

    @Override // unnamed.BaseActivity
    public final void initData(Bundle bundle) {
        // Touches outside the dialog no longer finish it, so the tap handled by onClick is how
        // this screen closes on its own.
        setFinishOnTouchOutside(false);
        ScreenUtils.applyDialogWindow(this);
        RequestJsonWriter requestJsonWriter = this.binding;
        // With no binding, or no verb view in it, no listener is attached and onClick is never
        // reached.
        if (requestJsonWriter != null) {
            TextView textView = (TextView) requestJsonWriter.verb;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
    }

    @Override // unnamed.BaseActivity
    public final int getLayoutId() {
        return R.layout.a2;
    }

    @Override // unnamed.BaseActivity
    public final void initViews() {
    }

    @Override // unnamed.BaseActivity
    public final void loadData() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Finishes for whichever view was tapped, because verb is the only view given this
        // listener.
        finish();
    }
}
