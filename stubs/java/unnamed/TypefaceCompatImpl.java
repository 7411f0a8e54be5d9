// Stand-in for an AndroidX core font-loading internal (package-private in androidx.core 1.6, TypefaceCompatBaseImpl)
// as TypefaceCompatLoader uses it: a typeface from a font family of font files, the file whose weight
// and slant are closest to the style, loaded through AndroidX core's TypefaceCompat.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;

public class TypefaceCompatImpl {
    public Typeface createFromFilesEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        for (FontResourcesParserCompat.FontFileResourceEntry file : entry.getEntries()) {
            int score = Math.abs(file.getWeight() - weight) * 2 + (file.isItalic() == italic ? 0 : 1);
            if (best == null || score < bestScore) {
                best = file;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        return TypefaceCompat.createFromResourcesFontFile(context, resources, best.getResourceId(), best.getFileName(), style);
    }
}
