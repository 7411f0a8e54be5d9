package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.util.Locale;

/**
 * Answers the language dialog of the settings tab. Item 0 is the system language; item n is entry
 * n - 1 of R.array.a. A new choice is stored as RecordSettings' language index ("x86xos0js26", -1
 * for the system language), becomes App.instance.locale, which BaseActivity applies to its
 * resources, and the screen is recreated so it shows the language at once.
 */
public final class LanguageListener implements DialogInterface.OnClickListener {

    /** The language tag of each entry of R.array.a, in the same order. */
    public static final String[] LANGUAGE_TAGS = {
            "en", "de", "es", "fr", "it", "pt", "ru", "tr", "ar", "hi", "id", "ja", "ko", "zh-CN", "zh-TW"};

    public final Fragment fragment;

    /** The item checked when the dialog opened. */
    public final int checkedItem;

    public LanguageListener(Fragment fragment, int checkedItem) {
        this.fragment = fragment;
        this.checkedItem = checkedItem;
    }

    /**
     * The locale of a stored language index: the system's for -1 or an index outside the list.
     */
    public static Locale localeOf(int languageIndex) {
        if (languageIndex < 0 || languageIndex >= LANGUAGE_TAGS.length) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(LANGUAGE_TAGS[languageIndex]);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == checkedItem) {
            return;
        }
        int languageIndex = which - 1;
        RecordSettings settings = RecordSettings.getInstance();
        Checks2.put(languageIndex, "x86xos0js26");
        settings.autoStopMode = languageIndex;
        App.instance.setLocale(localeOf(languageIndex));
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
