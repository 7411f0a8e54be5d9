// Stand-in for y42, a node of ExoPlayer's timed-text (TTML) tree that SubtitleCueProvider reads
// cues from. A node has an optional time range, a region (field h; empty means the parent's), style
// ids, and either text, a line break ("br"), an image id or child nodes; a "p" node is a paragraph.
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import com.google.android.exoplayer2.C;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class y42 {

    public final String tag;
    public final String text;
    public final String imageId;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String[] styleIds;
    /** Region id; empty for the parent's region. */
    public final String h;
    private final List<y42> children = new ArrayList<>();
    /** Where this node's text went in its cue's text on the last i() call, or -1. */
    private int textStart = -1;
    private int textEnd = -1;

    public y42(String tag, String text, String imageId, long startTimeUs, long endTimeUs,
            String[] styleIds, String regionId) {
        this.tag = tag;
        this.text = text;
        this.imageId = imageId;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.styleIds = styleIds;
        this.h = regionId == null ? "" : regionId;
    }

    public void addChild(y42 child) {
        children.add(child);
    }

    private boolean isActive(long timeUs) {
        return (startTimeUs == C.TIME_UNSET || startTimeUs <= timeUs)
                && (endTimeUs == C.TIME_UNSET || timeUs < endTimeUs);
    }

    private String region(String parentRegion) {
        return h.isEmpty() ? parentRegion : h;
    }

    private boolean isParagraph() {
        return "p".equals(tag);
    }

    /** Adds the start and end times of nodes with content (or inside a paragraph) to out. */
    public void d(TreeSet<Long> out, boolean inParagraph) {
        if (inParagraph || text != null || imageId != null) {
            if (startTimeUs != C.TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != C.TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (y42 child : children) {
            child.d(out, inParagraph || isParagraph());
        }
    }

    /** Adds (region id, image id) for each image node active at timeUs. */
    public void g(long timeUs, String parentRegion, List<Pair<String, String>> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = region(parentRegion);
        if (imageId != null) {
            out.add(Pair.create(region, imageId));
        }
        for (y42 child : children) {
            child.g(timeUs, region, out);
        }
    }

    /** Appends the text of the nodes active at timeUs to the cue builder of their region. */
    public void i(long timeUs, boolean inParagraph, String parentRegion, Map<String, gv.a> out) {
        textStart = -1;
        textEnd = -1;
        if (!isActive(timeUs)) {
            return;
        }
        String region = region(parentRegion);
        boolean paragraph = inParagraph || isParagraph();
        if (text != null || "br".equals(tag) || isParagraph()) {
            SpannableStringBuilder builder = textOf(out, region);
            textStart = builder.length();
            if (text != null) {
                builder.append(text);
            } else if ("br".equals(tag)) {
                builder.append('\n');
            }
        }
        for (y42 child : children) {
            child.i(timeUs, paragraph, region, out);
        }
        if (textStart != -1) {
            SpannableStringBuilder builder = textOf(out, region);
            if (isParagraph()) {
                builder.append('\n');
            }
            textEnd = builder.length();
        }
    }

    /** Applies the styles of the nodes active at timeUs to the text i() put in their cues. */
    public void h(long timeUs, Map<String, TextStyle> styles, Map<String, z42> regions,
            String parentRegion, Map<String, gv.a> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = region(parentRegion);
        gv.a cue = out.get(region);
        if (cue != null && textStart != -1 && textEnd > textStart && styleIds != null) {
            SpannableStringBuilder builder = (SpannableStringBuilder) cue.a;
            for (String styleId : styleIds) {
                TextStyle style = styles.get(styleId);
                if (style != null) {
                    applyStyle(builder, style, textStart, Math.min(textEnd, builder.length()));
                }
            }
        }
        for (y42 child : children) {
            child.h(timeUs, styles, regions, region, out);
        }
    }

    private static SpannableStringBuilder textOf(Map<String, gv.a> out, String region) {
        gv.a cue = out.get(region);
        if (cue == null) {
            cue = new gv.a();
            cue.a = new SpannableStringBuilder();
            out.put(region, cue);
        }
        return (SpannableStringBuilder) cue.a;
    }

    private static void applyStyle(SpannableStringBuilder text, TextStyle style, int start, int end) {
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        int typeface = (style.bold == 1 ? Typeface.BOLD : 0) | (style.italic == 1 ? Typeface.ITALIC : 0);
        if (typeface != 0) {
            text.setSpan(new StyleSpan(typeface), start, end, flags);
        }
        if (style.underline == 1) {
            text.setSpan(new UnderlineSpan(), start, end, flags);
        }
        if (style.lineThrough == 1) {
            text.setSpan(new StrikethroughSpan(), start, end, flags);
        }
        if (style.hasFontColor) {
            text.setSpan(new ForegroundColorSpan(style.fontColor), start, end, flags);
        }
        if (style.hasBackgroundColor) {
            text.setSpan(new BackgroundColorSpan(style.backgroundColor), start, end, flags);
        }
        if (style.fontFamily != null) {
            text.setSpan(new TypefaceSpan(style.fontFamily), start, end, flags);
        }
    }
}
