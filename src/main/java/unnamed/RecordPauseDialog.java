/*
 * Builds the pause dialog entirely in code: a title, a hint, and a radio group with "--" first and
 * checked, then one button per string of R.array.b. Below them sit resume and save buttons of
 * equal width. The dialog cannot be cancelled, so it closes only through a button. onClick
 * dismisses it first, then either hands the chosen tag to the listener or sends resume to
 * RecordService.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Shown when a recording is paused from the Record tab: pick a tag for the recording ("--" for
 * none, or one of the tags of R.array.b) and save it, or resume recording.
 */
public final class RecordPauseDialog extends Dialog implements View.OnClickListener {

    /** Callbacks of the pause dialog and of the tag editors; each host takes what it needs. */
    public interface PauseDialogListener {
        default void stopRecordByTag(String tag) {
        }

        default void onTagChanged(String tag) {
        }
    }

    public final Activity activity;
    public PauseDialogListener listener;
    public final RadioGroup tagGroup;
    public final Button saveButton;
    public final Button resumeButton;

    public RecordPauseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ScreenUtils.dpToPx turns 16 dp into pixels for this screen, and the result pads all four
        // sides of the content.
        int pad = ScreenUtils.dpToPx(activity, 16.0);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(R.string.rec_paused);
        title.setTextSize(18f);
        content.addView(title);
        TextView hint = new TextView(activity);
        hint.setText(R.string.rec_choose_tag);
        content.addView(hint);
        // The group has to exist before the first addTag call, which adds its buttons to tagGroup.
        tagGroup = new RadioGroup(activity);
        // "--" is added first and checked, so some button is always selected and selectedTag gives
        // "" unless the user picks a real tag.
        addTag("--", true);
        for (String tag : activity.getResources().getStringArray(R.array.b)) {
            addTag(tag, false);
        }
        content.addView(tagGroup);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        resumeButton = new Button(activity);
        resumeButton.setText(R.string.rec_resume);
        resumeButton.setOnClickListener(this);
        saveButton = new Button(activity);
        saveButton.setText(R.string.rec_save);
        saveButton.setOnClickListener(this);
        // Width 0 with weight 1 on both buttons splits the row equally between resume and save.
        buttons.addView(resumeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(saveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);
        setContentView(content);
        // With cancelling off, back and outside touches do nothing, so the recording stays paused
        // until one of the two buttons is pressed.
        setCancelable(false);
    }

    private void addTag(String tag, boolean checked) {
        RadioButton button = new RadioButton(activity);
        // check below works by id, so each button gets a fresh unique id before it joins the
        // group.
        button.setId(View.generateViewId());
        button.setText(tag);
        tagGroup.addView(button);
        if (checked) {
            tagGroup.check(button.getId());
        }
    }

    /** The tag picked; "" for "--". */
    public String selectedTag() {
        // If nothing is checked the id is -1, findViewById returns null, and the instanceof test
        // falls back to "".
        View checked = tagGroup.findViewById(tagGroup.getCheckedRadioButtonId());
        String tag = checked instanceof RadioButton ? String.valueOf(((RadioButton) checked).getText()) : "";
        return "--".equals(tag) ? "" : tag;
    }

    public void showDialog() {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing()) {
            show();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes before either action, so the dialog is gone whichever button was
        // pressed. The radio group is still readable afterwards for selectedTag.
        dismiss();
        if (view == saveButton) {
            // With no listener set, save only closes the dialog.
            if (listener != null) {
                listener.stopRecordByTag(selectedTag());
            }
        } else if (view == resumeButton) {
            // Resume goes straight to the service from the activity; the listener is not told.
            RecordService.sendResume(activity);
        }
    }
}
