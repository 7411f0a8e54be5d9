package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Height in pixels that a text needs in a TextView of the given width, at most maxLines lines,
 * plus the view's vertical padding.
 */
public final class TextMeasureUtils {

    private TextMeasureUtils() {
    }

    public static int measureHeight(TextView view, String text, int width, int maxLines) {
        if (view == null || width <= 0) {
            return 0;
        }
        StaticLayout layout = StaticLayout.Builder
                .obtain(text == null ? "" : text, 0, text == null ? 0 : text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setMaxLines(maxLines)
                .build();
        int lines = Math.min(layout.getLineCount(), maxLines);
        int height = lines > 0 ? layout.getLineBottom(lines - 1) : 0;
        return height + view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
    }
}
