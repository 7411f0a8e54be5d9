/*
 * Runs a bar whose integer mode, 0 to 5, is set by five clickable icons and decides which texts,
 * image and button state the bar shows. ModeClickListener changes the mode and the five icon
 * images on each click, then calls updateModeUi, which picks string and drawable resources for
 * that mode and resizes the two text views to fit the bar width. In mode 0 the message text comes
 * from showSaveCount instead, which reads a counter kept on the RecordSettings singleton and fills
 * it through Checks2.getInt while it is negative. The caller must assign the view fields, and each
 * use of them checks for null.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

public final class EditModeBar {
    public View rootView;
    public ImageView modeIcon1;
    public ImageView modeIcon2;
    public ImageView modeIcon3;
    public ImageView modeIcon4;
    public ImageView modeIcon5;
    public TextView primaryLabel;
    public TextView secondaryLabel;
    public TextView actionIcon;
    public ImageView actionLabel;
    public TextView hintView;
    public androidx.appcompat.app.AlertDialog dialog;
    /**
     * Selects the content in updateModeUi: 0 shows the save count with a greyed-out hint view, and
     * 1 to 5 match the highest icon that ModeClickListener has switched on.
     */
    public int mode = 0;

    // Applies texts, image and button state for the current mode, then fits label heights to the bar width.
    public static final void updateModeUi(EditModeBar bar, Context context) {
        int mode = bar.mode;
        int messageHeight = 0;
        // Image for mode 0 and for any mode outside 1 to 5, since each mode from 1 to 5 replaces
        // it.
        int imageRes = R.drawable.gj;
        if (mode != 0) {
            // Defaults for the message and button texts: modes 4 and 5 change the message, and
            // only mode 5 changes the button.
            int messageRes = R.string.ic;
            int buttonRes = R.string.e4;
            int titleRes;
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            if (mode == 5) {
                                imageRes = R.drawable.gf;
                                buttonRes = R.string.i9;
                            }
                            // Reached by mode 5 and by any value outside 0 to 4, so such a value
                            // shows mode 5's title and message but keeps image gj and button e4.
                            titleRes = R.string.id;
                            messageRes = R.string.i6;
                        } else {
                            messageRes = R.string.ib;
                            titleRes = R.string.ia;
                            imageRes = R.drawable.ge;
                        }
                    } else {
                        titleRes = R.string.i7;
                        imageRes = R.drawable.gg;
                    }
                } else {
                    titleRes = R.string.i8;
                    imageRes = R.drawable.gc;
                }
            } else {
                titleRes = R.string.ie;
                imageRes = R.drawable.gd;
            }
            // primaryLabel is hidden in both branches, while the title and message views are made
            // visible.
            if (bar.primaryLabel != null) {
                bar.primaryLabel.setVisibility(View.INVISIBLE);
            }
            if (bar.secondaryLabel != null) {
                bar.secondaryLabel.setVisibility(View.VISIBLE);
            }
            if (bar.actionIcon != null) {
                bar.actionIcon.setVisibility(View.VISIBLE);
            }
            if (bar.secondaryLabel != null) {
                bar.secondaryLabel.setText(titleRes);
            }
            if (bar.actionIcon != null) {
                bar.actionIcon.setText(messageRes);
            }
            if (bar.hintView != null) {
                bar.hintView.setText(buttonRes);
            }
            // The hint view is enabled again at full opacity here because mode 0 disables it and
            // sets its alpha to 0.5.
            if (bar.hintView != null) {
                bar.hintView.setEnabled(true);
            }
            if (bar.hintView != null) {
                bar.hintView.setAlpha(1.0F);
            }
        } else {
            if (bar.primaryLabel != null) {
                bar.primaryLabel.setVisibility(View.INVISIBLE);
            }
            if (bar.secondaryLabel != null) {
                bar.secondaryLabel.setText(R.string.ig);
            }
            // In mode 0 the message text comes from the save counter rather than from a fixed
            // resource.
            showSaveCount(context, bar.actionIcon);
            if (bar.secondaryLabel != null) {
                bar.secondaryLabel.setVisibility(View.VISIBLE);
            }
            if (bar.actionIcon != null) {
                bar.actionIcon.setVisibility(View.VISIBLE);
            }
            if (bar.hintView != null) {
                bar.hintView.setEnabled(false);
            }
            if (bar.hintView != null) {
                bar.hintView.setAlpha(0.5F);
            }
        }
        if (bar.actionLabel != null) {
            bar.actionLabel.setImageResource(imageRes);
        }
        // A width of 10 px or less, including a null root view or one not yet laid out (width 0),
        // skips the resize and leaves the current heights.
        int width = bar.rootView != null ? bar.rootView.getWidth() : 0;
        if (width > 10) {
            int titleHeight = 0;
            TextView title = bar.secondaryLabel;
            if (title != null) {
                CharSequence text = title.getText();
                String titleText = text != null ? text.toString() : "";
                // Both texts are measured against the bar width minus 32 dp, passing 2 for the
                // title and 4 for the message; for example, a 1080 px bar where dpToPx gives 96 px
                // is measured at 984 px.
                titleHeight = TextMeasureUtils.measureHeight(title, titleText, width - ScreenUtils.dpToPx(context, 32.0), 2);
            }
            TextView message = bar.actionIcon;
            if (message != null) {
                CharSequence text = message.getText();
                String messageText = text != null ? text.toString() : "";
                messageHeight = TextMeasureUtils.measureHeight(message, messageText, width - ScreenUtils.dpToPx(context, 32.0), 4);
            }
            // A measured height of 2 px or less is ignored, so the view keeps its current height.
            if (titleHeight > 2 && title != null) {
                ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = titleHeight;
                }
                title.setLayoutParams(layoutParams);
            }
            if (messageHeight > 2 && message != null) {
                ViewGroup.LayoutParams layoutParams = message.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = messageHeight;
                }
                message.setLayoutParams(layoutParams);
            }
        }
    }

    // Shows how many saves are left, with the number drawn bold and colored.
    public static void showSaveCount(Context context, TextView view) {
        RecordSettings settings = RecordSettings.getInstance();
        // A negative counter means it has not been loaded yet, so it is read once through
        // Checks2.getInt with default 0, with null also giving 0. The value is stored on the
        // singleton so later calls skip the read.
        if (settings.counter < 0) {
            Integer stored = Checks2.getInt(0, "x86qos0js6");
            settings.counter = stored != null ? stored.intValue() : 0;
        }
        int saveCount = settings.counter;
        // While recording, one save is taken off the displayed count only; the stored counter is
        // left unchanged.
        if (RecordSettings.isRecording()) {
            saveCount--;
        }
        // A count of zero or less shows the fixed i_ text with no styling.
        if (saveCount <= 0) {
            if (view != null) {
                view.setText(context.getResources().getString(R.string.i_));
            }
            return;
        }
        String countText = "" + saveCount;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = saveCount + "";
        formatArgs[1] = context.getString(R.string.ae);
        // Format ih is used for exactly 1 and the plural ii for more than 1. Both get the count
        // and the ae string as arguments.
        int formatRes = saveCount > 1 ? R.string.ii : R.string.ih;
        String string = context.getString(formatRes, formatArgs);
        // Finds the first case-sensitive match of the count's digits in the formatted text; for
        // example, count 12 found at index 5 gives a span from 5 to 7. If the same digits appear
        // earlier in the text, that earlier match is the one styled.
        int start = kotlin.text.StringsKt.indexOf(string, countText, 0, false);
        int end = countText.length() + start;
        // When the count is not found, indexOf returns -1 and the plain text is set without spans.
        if (start >= 0 && end <= string.length()) {
            SpannableString spannable = new SpannableString(string);
            // StyleSpan(1) makes the text bold, and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            // so text inserted at either edge does not extend the span.
            spannable.setSpan(new StyleSpan(1), start, end, 33);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ap)), start, end, 33);
            if (view != null) {
                view.setText(spannable);
            }
            return;
        }
        if (view != null) {
            view.setText(string);
        }
    }

    /**
     * Handles clicks on the icon views nu to ny, which stand for modes 1 to 5. As an inner class
     * it needs an EditModeBar instance, because it writes that bar's mode and icons.
     */
    public final class ModeClickListener
    implements View.OnClickListener {
        public ModeClickListener() {
        }

        /**
         * Sets drawable gh when on and gi when off, and leaves a null view untouched.
         */
        public static void setIconState(ImageView imageView, boolean bl) {
            int n;
            if (bl) {
                if (imageView == null) {
                    return;
                }
                n = R.drawable.gh;
            } else {
                if (imageView == null) {
                    return;
                }
                n = R.drawable.gi;
            }
            imageView.setImageResource(n);
        }

        @Override
        public void onClick(View view) {
            // Any id other than the five icons is ignored, and neither the mode nor the UI
            // changes.
            switch (view.getId()) {
                default: {
                    return;
                }
                case R.id.ny: {
                    // Clicking the icon of the current mode steps down one mode and switches off
                    // only that icon; from any other mode it jumps to 5 and switches every icon
                    // on. From mode 2, one click gives mode 5 with five gh icons, and a second
                    // click gives mode 4 with icons 1 to 4 still on.
                    if (EditModeBar.this.mode == 5) {
                        EditModeBar.this.mode = 4;
                        setIconState(EditModeBar.this.modeIcon5, false);
                    } else {
                        EditModeBar.this.mode = 5;
                        setIconState(EditModeBar.this.modeIcon1, true);
                        setIconState(EditModeBar.this.modeIcon2, true);
                        setIconState(EditModeBar.this.modeIcon3, true);
                        setIconState(EditModeBar.this.modeIcon4, true);
                        setIconState(EditModeBar.this.modeIcon5, true);
                    }
                    Context context = view.getContext();
                    // The UI is rebuilt after each handled click, so texts, image and heights
                    // follow the new mode.
                    EditModeBar.updateModeUi(EditModeBar.this, context);
                    break;
                }
                case R.id.nx: {
                    // The same toggle for mode 4: either icons 1 to 4 on and icon 5 off, or back
                    // to mode 3 with icon 4 switched off.
                    if (EditModeBar.this.mode == 4) {
                        EditModeBar.this.mode = 3;
                        setIconState(EditModeBar.this.modeIcon4, false);
                    } else {
                        EditModeBar.this.mode = 4;
                        setIconState(EditModeBar.this.modeIcon1, true);
                        setIconState(EditModeBar.this.modeIcon2, true);
                        setIconState(EditModeBar.this.modeIcon3, true);
                        setIconState(EditModeBar.this.modeIcon4, true);
                        setIconState(EditModeBar.this.modeIcon5, false);
                    }
                    Context context = view.getContext();
                    EditModeBar.updateModeUi(EditModeBar.this, context);
                    break;
                }
                case R.id.nw: {
                    if (EditModeBar.this.mode == 3) {
                        EditModeBar.this.mode = 2;
                        setIconState(EditModeBar.this.modeIcon3, false);
                    } else {
                        EditModeBar.this.mode = 3;
                        setIconState(EditModeBar.this.modeIcon1, true);
                        setIconState(EditModeBar.this.modeIcon2, true);
                        setIconState(EditModeBar.this.modeIcon3, true);
                        setIconState(EditModeBar.this.modeIcon4, false);
                        setIconState(EditModeBar.this.modeIcon5, false);
                    }
                    Context context = view.getContext();
                    EditModeBar.updateModeUi(EditModeBar.this, context);
                    break;
                }
                case R.id.nv: {
                    if (EditModeBar.this.mode == 2) {
                        EditModeBar.this.mode = 1;
                        setIconState(EditModeBar.this.modeIcon2, false);
                    } else {
                        EditModeBar.this.mode = 2;
                        setIconState(EditModeBar.this.modeIcon1, true);
                        setIconState(EditModeBar.this.modeIcon2, true);
                        setIconState(EditModeBar.this.modeIcon3, false);
                        setIconState(EditModeBar.this.modeIcon4, false);
                        setIconState(EditModeBar.this.modeIcon5, false);
                    }
                    Context context = view.getContext();
                    EditModeBar.updateModeUi(EditModeBar.this, context);
                    break;
                }
                case R.id.nu: {
                    // At mode 1 this click returns to mode 0 and switches icon 1 off, which brings
                    // back the save count and the disabled hint view.
                    if (EditModeBar.this.mode == 1) {
                        EditModeBar.this.mode = 0;
                        setIconState(EditModeBar.this.modeIcon1, false);
                    } else {
                        EditModeBar.this.mode = 1;
                        setIconState(EditModeBar.this.modeIcon1, true);
                        setIconState(EditModeBar.this.modeIcon2, false);
                        setIconState(EditModeBar.this.modeIcon3, false);
                        setIconState(EditModeBar.this.modeIcon4, false);
                        setIconState(EditModeBar.this.modeIcon5, false);
                    }
                    Context context = view.getContext();
                    EditModeBar.updateModeUi(EditModeBar.this, context);
                }
            }
        }
    }
}
