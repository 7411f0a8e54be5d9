// Stand-in for androidx CardView's own delegate (its anonymous CardViewDelegate, CardView$1;
// package-private API in cardview 1.0.0): the card background (a) and the card (this$0), and
// a(l, t, r, b), which sets the shadow padding. CardView's own padding can only be set from
// inside CardView, so here the shadow padding is kept in shadowBounds.
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class CardViewDelegateImpl implements CardDelegate {
    public Drawable a;
    public final CardView this$0;
    public final Rect shadowBounds = new Rect();

    public CardViewDelegateImpl(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
    }

    public void a(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
    }
}
