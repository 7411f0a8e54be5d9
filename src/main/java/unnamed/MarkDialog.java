/*
 * A dialog without a title whose confirm and cancel buttons both lead to onClick. The caller sets
 * mark and listener before showing it. onCreate builds the views through MarkDialogBinding and
 * sizes the window to 80% of the screen width, with the keyboard shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Edits the label of one time mark. Confirming stores the text on the mark and tells the listener
 * the mark list changed; cancelling leaves the mark as it was.
 */
public final class MarkDialog extends Dialog implements View.OnClickListener {

    /**
     * Implemented by whoever owns the mark list; the argument names the caller, and "MarkDialog"
     * is passed from here.
     */
    public interface MarkDialogListener {
        void onListChanged(String from);
    }

    public MarkDialogBinding binding;
    public MarkDialogListener listener;
    /** The mark being edited; set before show(). */
    public AudioSegment mark;

    public MarkDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, or the window refuses the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = MarkDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Clearing the default window background leaves only the inflated layout drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A screen 1080 px wide gives 864 px; the cast truncates any fraction.
            attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
            window.setAttributes(attributes);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Any other click, including cancel, or a confirm with no mark set, only dismisses.
        if (binding != null && view == binding.confirmButton && mark != null) {
            // "  Intro  " is stored as "Intro"; blank text stores an empty label.
            mark.label = binding.editText.getText().toString().trim();
            if (listener != null) {
                listener.onListChanged("MarkDialog");
            }
            Analytics.logEvent("PlayerPage", "RenameTimeMark");
        }
        dismiss();
    }
}
