/*
 * Holds one set of text styling attributes in which -1, null, Float.MAX_VALUE or a false has-flag
 * mean unset; merge fills only the unset attributes of this style from another, so values already
 * set here win over inherited ones.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle {
    public String fontFamily;
    public float fontSize;
    public int fontColor;
    public int backgroundColor;
    public String fontFeatures;
    public Layout.Alignment alignment;
    public Layout.Alignment secondaryAlignment;
    public TextShadow shadow;
    public int bold;
    public int italic;
    public int underline;
    public int lineThrough;
    public int rubyPosition;
    public int fontSizeUnit;
    public int textCombine;
    public int textEmphasis;
    public float maxWidth;
    public boolean hasBackgroundColor;
    public boolean hasFontColor;

    /**
     * Integer attributes start at -1 and maxWidth at Float.MAX_VALUE to mark them unset; colours
     * are tracked by the hasFontColor and hasBackgroundColor flags instead.
     */
    public TextStyle() {
        bold = -1;
        italic = -1;
        this.underline = -1;
        this.lineThrough = -1;
        this.fontSizeUnit = -1;
        this.rubyPosition = -1;
        this.textCombine = -1;
        this.textEmphasis = -1;
        this.maxWidth = Float.MAX_VALUE;
    }

    public final void merge(TextStyle style) {
        // A null style leaves this one unchanged.
        if (style != null) {
            if (!hasFontColor && style.hasFontColor) {
                this.fontColor = style.fontColor;
                this.hasFontColor = true;
            }
            if (this.underline == -1) {
                this.underline = style.underline;
            }
            if (lineThrough == -1) {
                this.lineThrough = style.lineThrough;
            }
            if (fontFamily == null && style.fontFamily != null) {
                fontFamily = style.fontFamily;
            }
            if (fontFeatures == null && style.fontFeatures != null) {
                fontFeatures = style.fontFeatures;
            }
            // Copies even when the other style is also -1, which keeps it unset; for example bold
            // -1 merged with bold 1 becomes 1, while a bold of 0 here stays 0.
            if (this.bold == -1) {
                bold = style.bold;
            }
            if (italic == -1) {
                italic = style.italic;
            }

            if (this.textCombine == -1) {
                this.textCombine = style.textCombine;
            }
            if (alignment == null && style.alignment != null) {
                alignment = style.alignment;
            }
            if (secondaryAlignment == null && style.secondaryAlignment != null) {
                this.secondaryAlignment = style.secondaryAlignment;
            }

            if (this.textEmphasis == -1) {
                this.textEmphasis = style.textEmphasis;
            }
            if (fontSizeUnit == -1) {
                // Unit and size are taken together, so a size is never inherited without its unit;
                // a size set here under an unset unit is overwritten.
                fontSizeUnit = style.fontSizeUnit;
                this.fontSize = style.fontSize;
            }

            if (shadow == null) {
                shadow = style.shadow;
            }
            if (maxWidth == Float.MAX_VALUE) {
                this.maxWidth = style.maxWidth;
            }
            if (!hasBackgroundColor && style.hasBackgroundColor) {
                this.backgroundColor = style.backgroundColor;
                this.hasBackgroundColor = true;
            }
            // Unlike the integer fields above, rubyPosition is copied only when the other style
            // has set it, which ends in the same value.
            if (rubyPosition == -1 && style.rubyPosition != -1) {
                rubyPosition = style.rubyPosition;
            }
        }
    }
}
