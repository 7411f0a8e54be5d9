/*
 * Builds a popup from an inflated layout and turns taps on two of its views into callbacks,
 * dismissing the popup after either one. The constructor inflates the layout and looks up five
 * child views by ID. If any is absent it throws a NullPointerException naming the first missing
 * one. When all exist, the root becomes the content view and three views get this object as their
 * click handler. onClick maps the clicked view's ID to the primary or secondary method of
 * listener, which the caller assigns after construction.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.sylaren.soundrecord.voiceedit.R;

public final class ActionPopupWindow extends PopupWindow implements View.OnClickListener {

    public View popupView;

    public final Activity activity;

    /**
     * Optional; when it is null, a tap on either handled view still dismisses the popup, just
     * without a callback.
     */
    public ActionListener listener;

    public interface ActionListener {
        void onSecondaryAction();

        void onPrimaryAction();
    }

    public ActionPopupWindow(FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);

        View v = inflater.inflate(R.layout.cy, null, false);
        // id is reassigned before each lookup so that, on failure, it still holds the ID that was
        // not found, for the exception message.
        int id = R.id.d3;
        FrameLayout checkBox = (FrameLayout) ViewBindings.findChildViewById(v, id);
        if (checkBox != null) {
            id = R.id.d4;
            TextView root = (TextView) ViewBindings.findChildViewById(v, id);
            if (root != null) {
                id = R.id.ed;
                RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(v, id);
                if (layout != null) {
                    View view = v;
                    // The inflated root itself is cast here and later becomes the content view;
                    // the views at d3 and oj are only checked for presence.
                    ConstraintLayout edit = (ConstraintLayout) view;

                    id = R.id.oj;
                    FrameLayout textView = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.ol;
                        TextView image = (TextView) ViewBindings.findChildViewById(view, id);
                        if (image != null) {
                            setContentView(edit);

                            setTouchable(true);
                            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Focusable together with outside-touchable lets the back key or a tap
                            // outside the popup close it.
                            setFocusable(true);
                            setOutsideTouchable(true);
                            setBackgroundDrawable(
                                    new ColorDrawable(activity.getResources().getColor(R.color.gi)));
                            setAnimationStyle(android.R.style.Animation_Dialog);
                            // This view also routes taps here, but onClick has no branch for its
                            // ID, so its taps change nothing.
                            layout.setOnClickListener(this);
                            root.setOnClickListener(this);
                            image.setOnClickListener(this);

                            return;
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null, with id still set to that lookup's
        // ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        // A null view gives a null id and falls through both tests. Example: a tap on the d4 view
        // takes the else branch and calls onPrimaryAction, while a tap on the ol view calls
        // onSecondaryAction.
        if (id == null || id.intValue() != R.id.d4) {
            if (id != null && id.intValue() == R.id.ol) {
                if (listener != null) {
                    listener.onSecondaryAction();
                }
                dismiss();
            }
        } else {
            if (listener != null) {
                listener.onPrimaryAction();
            }
            dismiss();
        }
    }
}
