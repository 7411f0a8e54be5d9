package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tag editor of the per-item sheet. tagText holds the tag shown when it opened ("--" for none);
 * the saved text goes to listener.onTagChanged, which decides whether it is a change.
 */
public final class TagEditDialog extends Dialog implements View.OnClickListener {
    public final TagEditBinding binding;
    public TagChangeListener listener;
    public String tagText = "";

    public TagEditDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = TagEditBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.85d);
            window.setAttributes(params);
            // Lets the text field bring up the soft keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        binding.saveButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    /**
     * Receives the text saved in the editor.
     */
    public interface TagChangeListener {
        void onTagChanged(String tag);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.saveButton && listener != null) {
            listener.onTagChanged(binding.tagInput.getText().toString().trim());
        }
        dismiss();
    }
}
