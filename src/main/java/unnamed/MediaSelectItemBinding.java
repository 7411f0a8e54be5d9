/*
 * Holds the views of one picker row, each passed in already found. This class has no inflate
 * method, so whoever builds it supplies every view, and getRoot hands back the outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A row of the media picker (layout c3). */
public final class MediaSelectItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView indexText;
    public final ConstraintLayout row;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageButton moreButton;
    public final ImageView playButton;

    public MediaSelectItemBinding(ConstraintLayout root, TextView indexText, ConstraintLayout row,
                                  TextView subtitleText, TextView titleText, ImageButton moreButton,
                                  ImageView playButton) {
        this.root = root;
        this.indexText = indexText;
        this.row = row;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.moreButton = moreButton;
        this.playButton = playButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
