/*
 * RecyclerView decoration that pins a header band over the top of the recording list. The band
 * shows the label of the section that the first visible row belongs to. It draws only when
 * RecordSettings reports 1 or 4 channels. It fills a band across the list's width, walks back from
 * the first visible position to the nearest item of type 3, and draws that item's description
 * centred horizontally.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.util.Collection;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public final RecordListAdapter adapter;

    public final Paint paint;

    /**
     * Scratch rectangle reused for every text measurement, so drawing allocates no bounds objects.
     */
    public final Rect textBounds;

    /**
     * Extra height added under the measured text height to give the band's height.
     */
    public final int headerPadding;

    public StickyHeaderDecoration(RecordListAdapter adapter) {
        this.adapter = adapter;
        this.headerPadding = ScreenUtils.dpToPx(App.application, 24.0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setStrokeWidth(ScreenUtils.dpToPx(App.application, 2.0));
        paint.setTextSize(ScreenUtils.spToPx(App.application, 16));
        paint.setColor(Color.parseColor("#D9000000"));
        // Style 1 is Typeface.BOLD.
        paint.setTypeface(Typeface.create("sans-serif-medium", 1));
        paint.getFontMetrics();
        this.textBounds = new Rect();
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        if (RecordSettings.getInstance().getChannels() == 1 || RecordSettings.getInstance().getChannels() == 4) {
            // Measuring a fixed sample string keeps the band height the same whatever label is
            // shown.
            this.paint.getTextBounds("text", 0, 4, this.textBounds);
            // Example: a 20 px text height plus 24 dp at density 2, which is 48 px, gives a 68 px
            // band.
            int headerHeight = this.textBounds.height() + this.headerPadding;
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // A negative position, such as for an empty list, draws nothing.
            if (position < 0) {
                return;
            }
            // The shared paint's colour is switched to fill the band, then set back before drawing
            // the text.
            this.paint.setColor(Color.parseColor("#FFFFFFFF"));
            canvas.drawRect(0.0f, 0.0f, recyclerView.getRight(), headerHeight, this.paint);
            String str = "";
            // walk back to the nearest section header item
            while (true) {
                if (position < 0) {
                    break;
                }
                try {
                    Collection dataList = this.adapter.dataList;
                    ListItem item = null;
                    // With a null or empty data list, item stays null, so the walk runs down to -1
                    // and ends with no label.
                    if (dataList != null && !dataList.isEmpty() && position >= 0) {
                        item = this.adapter.dataList.get(position);
                    }
                    if (item != null && item.type == 3) {
                        str = item.description;
                        break;
                    }
                    position--;
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "";
                    break;
                }
            }
            // The band is already drawn, so with no label it stays empty.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // The baseline uses the sample text height and must be computed before textBounds is
            // overwritten with the label's size.
            int i = headerHeight - (this.textBounds.height() / 2);
            this.paint.setColor(Color.parseColor("#D9000000"));
            this.paint.getTextBounds(str, 0, str.length(), this.textBounds);
            // Horizontal centring: for a width of 1080 px and a label 200 px wide, x is 440.
            canvas.drawText(str, 0, str.length(), (recyclerView.getWidth() - this.textBounds.width()) / 2, i, this.paint);
        }
    }
}
