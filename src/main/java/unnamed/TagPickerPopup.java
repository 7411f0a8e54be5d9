/*
 * A popup that lists tags to pick from: a "--" entry, the built-in tags from resources, custom
 * tags saved in settings, and a final add entry. Choosing a tag reports it to listener as not new.
 * openAddTagDialog opens TagEditDialog, whose result reaches the same listener as a new tag
 * through TagSelectListener's default onTagChanged. The popup dismisses itself after either
 * action.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TagPickerPopup extends PopupWindow implements TagAdapter.TagClickListener {
    public final Activity activity;
    public final TagPickerBinding binding;
    /**
     * The saved custom tags that were not already among the built-ins, in the order they were
     * appended to tags.
     */
    public final ArrayList addedTags;
    public ArrayList tags;
    public final TagAdapter adapter;
    public TagSelectListener listener;

    public TagPickerPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.addedTags = new ArrayList();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        this.binding = TagPickerBinding.inflate(inflater);
        this.setContentView(this.binding.root);
        // Width is 90% of the screen minus a 16dp margin on each side. For example, 1080px at 3x
        // density gives 972 − 96 = 876px.
        this.setWidth((int)((double)screenWidth * 0.9 - ScreenUtils.dpToPx(activity, 16.0) * 2));
        // -2 is WRAP_CONTENT, so the height follows the content.
        this.setHeight(-2);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is also what lets outside touches dismiss the popup on older
        // platform versions.
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.gi)));
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setOnDismissListener(new PopupDismissListener(this));
        // Caps the list at 40% of the screen height, so longer lists scroll.
        this.binding.tagList.setMaxHeight((int)((double)screenHeight * 0.4));
        this.addedTags.clear();
        Resources resources = activity.getResources();
        String[] tagArray;
        ArrayList defaultTags;
        // Missing resources or a missing array fall back to an empty built-in list.
        if (resources != null && (tagArray = resources.getStringArray(R.array.b)) != null) {
            defaultTags = new ArrayList(java.util.Arrays.asList(tagArray));
        } else {
            defaultTags = new ArrayList();
        }
        this.tags = defaultTags;
        RecordSettings settings = RecordSettings.getInstance();
        // lastError is loaded lazily from stored settings, with an empty default and null turned
        // into "", and is then read here as the comma-separated saved tags.
        if (settings.lastError == null) {
            String saved = Checks2.getString("x86xos0js14", "");
            settings.lastError = saved != null ? saved : "";
        }
        String savedTags = settings.lastError;
        Intrinsics.checkNotNullExpressionValue(savedTags, "savedRecordTags");
        // Append saved custom tags that are not blank and not already listed.
        for (String tag : (List<String>) kotlin.text.StringsKt.split(savedTags, new String[]{","}, false, 0)) {
            // Blankness is tested on the trimmed text, but the untrimmed tag is compared and
            // stored, so " rock" and "rock" count as different tags. Empty pieces from ",," are
            // dropped.
            if (tag != null && tag.length() != 0 && kotlin.text.StringsKt.trim(tag).toString().length() != 0) {
                // Because tags grows as saved tags are added, duplicates within the saved list are
                // skipped too, as well as tags matching built-ins.
                if (this.tags != null && this.tags.contains(tag)) {
                    continue;
                }
                this.addedTags.add(tag);
                if (this.tags != null) {
                    this.tags.add(tag);
                }
            }
        }
        if (this.tags != null) {
            // The final order is "--", the built-ins, the custom tags, then the add label. For
            // example, built-ins [A,B] and saved "B,C" give ["--",A,B,C,add], with addedTags [C].
            this.tags.add(0, "--");
        }
        if (this.tags != null) {
            String addLabel = activity.getResources().getString(R.string.a3);
            Intrinsics.checkNotNullExpressionValue(addLabel, "context.resources.getString(R.string.add)");
            this.tags.add(addLabel);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.tagList.setLayoutManager(layoutManager);
        this.adapter = new TagAdapter(this.activity, this.tags);
        // The adapter reports taps back to this popup.
        this.adapter.tagClickListener = this;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.tagList.setAdapter(this.adapter);
    }

    @Override
    public final void openAddTagDialog() {
        // The dialog gets the same listener, so a tag typed there arrives through onTagChanged
        // with isNew true. The popup closes once the dialog is shown.
        TagEditDialog dialog = new TagEditDialog(this.activity);
        dialog.listener = this.listener;
        dialog.show();
        this.dismiss();
    }

    @Override
    public final void onTagChosen(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        TagSelectListener listener = this.listener;
        // With no listener set the choice is dropped, but the popup still dismisses.
        if (listener != null) {
            listener.onTagSelected(tag, false);
        }
        this.dismiss();
    }

    public static interface TagSelectListener extends TagEditDialog.TagChangeListener {
        public void onTagSelected(String tag, boolean isNew);

        /** A tag typed into the add-tag dialog (TagEditDialog) is a new one. */
        @Override
        default void onTagChanged(String tag) {
            onTagSelected(tag, true);
        }
    }
}
