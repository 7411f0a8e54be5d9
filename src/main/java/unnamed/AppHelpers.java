/*
 * Bundles unrelated static helpers with one stateless object that answers many small callback
 * interfaces, so one shared instance can be passed wherever any of them is expected. The static
 * side turns UTF-8 byte sequences into UTF-16 chars, converts between rectangles and corner
 * points, sets up constraint-widget resolution nodes, and maps status and flag values to results.
 * The instance side ranks media decoders, copies streams into a pooled buffer, computes card
 * padding, trims repeated stack frames and converts crypto key parameters to and from their
 * serialized form. The only shared state is static: a flag array, attribute-id arrays and seven
 * prebuilt instances. The three UTF-8 decoders expect the caller to have already chosen the
 * sequence length from the lead byte.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.ByteArrayPool;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.common.util.concurrent.FutureCallback;

import java.io.OutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public class AppHelpers implements DownloadFileStore, VersionProvider, StackCollapser, Releasable, ResourceDestroyer, ScoreProvider, FutureCallback, FormLoadListener, KeySerializer, Encoder, KeyParser {
	/**
	 * Three flags, all false until some caller sets them; nothing in this class reads or writes
	 * them.
	 */
	public static final boolean[] enabledFlags = new boolean[3];
	/**
	 * Each int[] from here on lists attribute ids in a fixed order, and a value's position in its
	 * array is the only link to its id, so inserting, removing or reordering entries changes what
	 * any positional index into results built from that array refers to.
	 */
	public static final int[] cornerAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.layout_scrollFlags, com.sylaren.soundrecord.voiceedit.R.attr.layout_scrollInterpolator};
	public static final int[] chipAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.backgroundColor, com.sylaren.soundrecord.voiceedit.R.attr.badgeGravity, com.sylaren.soundrecord.voiceedit.R.attr.badgeTextColor, com.sylaren.soundrecord.voiceedit.R.attr.horizontalOffset, com.sylaren.soundrecord.voiceedit.R.attr.maxCharacterCount, com.sylaren.soundrecord.voiceedit.R.attr.number, com.sylaren.soundrecord.voiceedit.R.attr.verticalOffset};
	public static final int[] cardViewAttrs = {android.R.attr.elevation, com.sylaren.soundrecord.voiceedit.R.attr.backgroundTint, com.sylaren.soundrecord.voiceedit.R.attr.behavior_expandedOffset, com.sylaren.soundrecord.voiceedit.R.attr.behavior_fitToContents, com.sylaren.soundrecord.voiceedit.R.attr.behavior_halfExpandedRatio, com.sylaren.soundrecord.voiceedit.R.attr.behavior_hideable, com.sylaren.soundrecord.voiceedit.R.attr.behavior_peekHeight, com.sylaren.soundrecord.voiceedit.R.attr.behavior_saveFlags, com.sylaren.soundrecord.voiceedit.R.attr.behavior_skipCollapsed, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearanceOverlay};
	public static final int[] textAppearanceAttrs = {android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.sylaren.soundrecord.voiceedit.R.attr.checkedIcon, com.sylaren.soundrecord.voiceedit.R.attr.checkedIconEnabled, com.sylaren.soundrecord.voiceedit.R.attr.checkedIconVisible, com.sylaren.soundrecord.voiceedit.R.attr.chipBackgroundColor, com.sylaren.soundrecord.voiceedit.R.attr.chipCornerRadius, com.sylaren.soundrecord.voiceedit.R.attr.chipEndPadding, com.sylaren.soundrecord.voiceedit.R.attr.chipIcon, com.sylaren.soundrecord.voiceedit.R.attr.chipIconEnabled, com.sylaren.soundrecord.voiceedit.R.attr.chipIconSize, com.sylaren.soundrecord.voiceedit.R.attr.chipIconTint, com.sylaren.soundrecord.voiceedit.R.attr.chipIconVisible, com.sylaren.soundrecord.voiceedit.R.attr.chipMinHeight, com.sylaren.soundrecord.voiceedit.R.attr.chipMinTouchTargetSize, com.sylaren.soundrecord.voiceedit.R.attr.chipStartPadding, com.sylaren.soundrecord.voiceedit.R.attr.chipStrokeColor, com.sylaren.soundrecord.voiceedit.R.attr.chipStrokeWidth, com.sylaren.soundrecord.voiceedit.R.attr.chipSurfaceColor, com.sylaren.soundrecord.voiceedit.R.attr.closeIcon, com.sylaren.soundrecord.voiceedit.R.attr.closeIconEnabled, com.sylaren.soundrecord.voiceedit.R.attr.closeIconEndPadding, com.sylaren.soundrecord.voiceedit.R.attr.closeIconSize, com.sylaren.soundrecord.voiceedit.R.attr.closeIconStartPadding, com.sylaren.soundrecord.voiceedit.R.attr.closeIconTint, com.sylaren.soundrecord.voiceedit.R.attr.closeIconVisible, com.sylaren.soundrecord.voiceedit.R.attr.ensureMinTouchTargetSize, com.sylaren.soundrecord.voiceedit.R.attr.hideMotionSpec, com.sylaren.soundrecord.voiceedit.R.attr.iconEndPadding, com.sylaren.soundrecord.voiceedit.R.attr.iconStartPadding, com.sylaren.soundrecord.voiceedit.R.attr.rippleColor, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearanceOverlay, com.sylaren.soundrecord.voiceedit.R.attr.showMotionSpec, com.sylaren.soundrecord.voiceedit.R.attr.textEndPadding, com.sylaren.soundrecord.voiceedit.R.attr.textStartPadding};
	public static final int[] spinnerAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.checkedChip, com.sylaren.soundrecord.voiceedit.R.attr.chipSpacing, com.sylaren.soundrecord.voiceedit.R.attr.chipSpacingHorizontal, com.sylaren.soundrecord.voiceedit.R.attr.chipSpacingVertical, com.sylaren.soundrecord.voiceedit.R.attr.selectionRequired, com.sylaren.soundrecord.voiceedit.R.attr.singleLine, com.sylaren.soundrecord.voiceedit.R.attr.singleSelection};
	public static final int[] extendedAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.behavior_autoHide, com.sylaren.soundrecord.voiceedit.R.attr.behavior_autoShrink};
	public static final int[] baseAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.behavior_autoHide};
	public static final int[] pairAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.itemSpacing, com.sylaren.soundrecord.voiceedit.R.attr.lineSpacing};
	public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.sylaren.soundrecord.voiceedit.R.attr.foregroundInsidePadding};
	public static final int[] insetButtonAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.sylaren.soundrecord.voiceedit.R.attr.backgroundTint, com.sylaren.soundrecord.voiceedit.R.attr.backgroundTintMode, com.sylaren.soundrecord.voiceedit.R.attr.cornerRadius, com.sylaren.soundrecord.voiceedit.R.attr.elevation, com.sylaren.soundrecord.voiceedit.R.attr.icon, com.sylaren.soundrecord.voiceedit.R.attr.iconGravity, com.sylaren.soundrecord.voiceedit.R.attr.iconPadding, com.sylaren.soundrecord.voiceedit.R.attr.iconSize, com.sylaren.soundrecord.voiceedit.R.attr.iconTint, com.sylaren.soundrecord.voiceedit.R.attr.iconTintMode, com.sylaren.soundrecord.voiceedit.R.attr.rippleColor, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearanceOverlay, com.sylaren.soundrecord.voiceedit.R.attr.strokeColor, com.sylaren.soundrecord.voiceedit.R.attr.strokeWidth};
	public static final int[] fullscreenAttrs = {android.R.attr.windowFullscreen, com.sylaren.soundrecord.voiceedit.R.attr.dayInvalidStyle, com.sylaren.soundrecord.voiceedit.R.attr.daySelectedStyle, com.sylaren.soundrecord.voiceedit.R.attr.dayStyle, com.sylaren.soundrecord.voiceedit.R.attr.dayTodayStyle, com.sylaren.soundrecord.voiceedit.R.attr.rangeFillColor, com.sylaren.soundrecord.voiceedit.R.attr.yearSelectedStyle, com.sylaren.soundrecord.voiceedit.R.attr.yearStyle, com.sylaren.soundrecord.voiceedit.R.attr.yearTodayStyle};
	public static final int[] insetDialogAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.sylaren.soundrecord.voiceedit.R.attr.itemFillColor, com.sylaren.soundrecord.voiceedit.R.attr.itemShapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.itemShapeAppearanceOverlay, com.sylaren.soundrecord.voiceedit.R.attr.itemStrokeColor, com.sylaren.soundrecord.voiceedit.R.attr.itemStrokeWidth, com.sylaren.soundrecord.voiceedit.R.attr.itemTextColor};
	public static final int[] toggleAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.buttonTint, com.sylaren.soundrecord.voiceedit.R.attr.useMaterialThemeColors};
	public static final int[] toggleBaseAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.useMaterialThemeColors};
	public static final int[] shapeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearanceOverlay};
	public static final int[] lineHeightAttrs = {android.R.attr.lineHeight, com.sylaren.soundrecord.voiceedit.R.attr.lineHeight};
	public static final int[] textLineHeightAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.sylaren.soundrecord.voiceedit.R.attr.lineHeight};
	public static final int[] singleAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.behavior_overlapTop};
	public static final int[] rangeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.cornerFamily, com.sylaren.soundrecord.voiceedit.R.attr.cornerFamilyBottomLeft, com.sylaren.soundrecord.voiceedit.R.attr.cornerFamilyBottomRight, com.sylaren.soundrecord.voiceedit.R.attr.cornerFamilyTopLeft, com.sylaren.soundrecord.voiceedit.R.attr.cornerFamilyTopRight, com.sylaren.soundrecord.voiceedit.R.attr.cornerSize, com.sylaren.soundrecord.voiceedit.R.attr.cornerSizeBottomLeft, com.sylaren.soundrecord.voiceedit.R.attr.cornerSizeBottomRight, com.sylaren.soundrecord.voiceedit.R.attr.cornerSizeTopLeft, com.sylaren.soundrecord.voiceedit.R.attr.cornerSizeTopRight};
	public static final int[] maxWidthAttrs = {android.R.attr.maxWidth, com.sylaren.soundrecord.voiceedit.R.attr.actionTextColorAlpha, com.sylaren.soundrecord.voiceedit.R.attr.animationMode, com.sylaren.soundrecord.voiceedit.R.attr.backgroundOverlayColorAlpha, com.sylaren.soundrecord.voiceedit.R.attr.backgroundTint, com.sylaren.soundrecord.voiceedit.R.attr.backgroundTintMode, com.sylaren.soundrecord.voiceedit.R.attr.elevation, com.sylaren.soundrecord.voiceedit.R.attr.maxActionInlineWidth};
	public static final int[] iconLayoutTextAttrs = {android.R.attr.icon, android.R.attr.layout, android.R.attr.text};
	public static final int[] themeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.tabBackground, com.sylaren.soundrecord.voiceedit.R.attr.tabContentStart, com.sylaren.soundrecord.voiceedit.R.attr.tabGravity, com.sylaren.soundrecord.voiceedit.R.attr.tabIconTint, com.sylaren.soundrecord.voiceedit.R.attr.tabIconTintMode, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicator, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicatorAnimationDuration, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicatorColor, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicatorFullWidth, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicatorGravity, com.sylaren.soundrecord.voiceedit.R.attr.tabIndicatorHeight, com.sylaren.soundrecord.voiceedit.R.attr.tabInlineLabel, com.sylaren.soundrecord.voiceedit.R.attr.tabMaxWidth, com.sylaren.soundrecord.voiceedit.R.attr.tabMinWidth, com.sylaren.soundrecord.voiceedit.R.attr.tabMode, com.sylaren.soundrecord.voiceedit.R.attr.tabPadding, com.sylaren.soundrecord.voiceedit.R.attr.tabPaddingBottom, com.sylaren.soundrecord.voiceedit.R.attr.tabPaddingEnd, com.sylaren.soundrecord.voiceedit.R.attr.tabPaddingStart, com.sylaren.soundrecord.voiceedit.R.attr.tabPaddingTop, com.sylaren.soundrecord.voiceedit.R.attr.tabRippleColor, com.sylaren.soundrecord.voiceedit.R.attr.tabSelectedTextColor, com.sylaren.soundrecord.voiceedit.R.attr.tabTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.tabTextColor, com.sylaren.soundrecord.voiceedit.R.attr.tabUnboundedRipple};
	public static final int[] textViewAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.sylaren.soundrecord.voiceedit.R.attr.fontFamily, com.sylaren.soundrecord.voiceedit.R.attr.fontVariationSettings, com.sylaren.soundrecord.voiceedit.R.attr.textAllCaps, com.sylaren.soundrecord.voiceedit.R.attr.textLocale};
	public static final int[] textInputAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, com.sylaren.soundrecord.voiceedit.R.attr.boxBackgroundColor, com.sylaren.soundrecord.voiceedit.R.attr.boxBackgroundMode, com.sylaren.soundrecord.voiceedit.R.attr.boxCollapsedPaddingTop, com.sylaren.soundrecord.voiceedit.R.attr.boxCornerRadiusBottomEnd, com.sylaren.soundrecord.voiceedit.R.attr.boxCornerRadiusBottomStart, com.sylaren.soundrecord.voiceedit.R.attr.boxCornerRadiusTopEnd, com.sylaren.soundrecord.voiceedit.R.attr.boxCornerRadiusTopStart, com.sylaren.soundrecord.voiceedit.R.attr.boxStrokeColor, com.sylaren.soundrecord.voiceedit.R.attr.boxStrokeErrorColor, com.sylaren.soundrecord.voiceedit.R.attr.boxStrokeWidth, com.sylaren.soundrecord.voiceedit.R.attr.boxStrokeWidthFocused, com.sylaren.soundrecord.voiceedit.R.attr.counterEnabled, com.sylaren.soundrecord.voiceedit.R.attr.counterMaxLength, com.sylaren.soundrecord.voiceedit.R.attr.counterOverflowTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.counterOverflowTextColor, com.sylaren.soundrecord.voiceedit.R.attr.counterTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.counterTextColor, com.sylaren.soundrecord.voiceedit.R.attr.endIconCheckable, com.sylaren.soundrecord.voiceedit.R.attr.endIconContentDescription, com.sylaren.soundrecord.voiceedit.R.attr.endIconDrawable, com.sylaren.soundrecord.voiceedit.R.attr.endIconMode, com.sylaren.soundrecord.voiceedit.R.attr.endIconTint, com.sylaren.soundrecord.voiceedit.R.attr.endIconTintMode, com.sylaren.soundrecord.voiceedit.R.attr.errorContentDescription, com.sylaren.soundrecord.voiceedit.R.attr.errorEnabled, com.sylaren.soundrecord.voiceedit.R.attr.errorIconDrawable, com.sylaren.soundrecord.voiceedit.R.attr.errorIconTint, com.sylaren.soundrecord.voiceedit.R.attr.errorIconTintMode, com.sylaren.soundrecord.voiceedit.R.attr.errorTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.errorTextColor, com.sylaren.soundrecord.voiceedit.R.attr.helperText, com.sylaren.soundrecord.voiceedit.R.attr.helperTextEnabled, com.sylaren.soundrecord.voiceedit.R.attr.helperTextTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.helperTextTextColor, com.sylaren.soundrecord.voiceedit.R.attr.hintAnimationEnabled, com.sylaren.soundrecord.voiceedit.R.attr.hintEnabled, com.sylaren.soundrecord.voiceedit.R.attr.hintTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.hintTextColor, com.sylaren.soundrecord.voiceedit.R.attr.passwordToggleContentDescription, com.sylaren.soundrecord.voiceedit.R.attr.passwordToggleDrawable, com.sylaren.soundrecord.voiceedit.R.attr.passwordToggleEnabled, com.sylaren.soundrecord.voiceedit.R.attr.passwordToggleTint, com.sylaren.soundrecord.voiceedit.R.attr.passwordToggleTintMode, com.sylaren.soundrecord.voiceedit.R.attr.placeholderText, com.sylaren.soundrecord.voiceedit.R.attr.placeholderTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.placeholderTextColor, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearance, com.sylaren.soundrecord.voiceedit.R.attr.shapeAppearanceOverlay, com.sylaren.soundrecord.voiceedit.R.attr.startIconCheckable, com.sylaren.soundrecord.voiceedit.R.attr.startIconContentDescription, com.sylaren.soundrecord.voiceedit.R.attr.startIconDrawable, com.sylaren.soundrecord.voiceedit.R.attr.startIconTint, com.sylaren.soundrecord.voiceedit.R.attr.startIconTintMode, com.sylaren.soundrecord.voiceedit.R.attr.suffixText, com.sylaren.soundrecord.voiceedit.R.attr.suffixTextAppearance, com.sylaren.soundrecord.voiceedit.R.attr.suffixTextColor};
	public static final int[] textFieldAttrs = {android.R.attr.textAppearance, com.sylaren.soundrecord.voiceedit.R.attr.enforceMaterialTheme, com.sylaren.soundrecord.voiceedit.R.attr.enforceTextAppearance};
	/**
	 * The class has no instance fields and both constructors are empty, so these seven instances
	 * behave the same and differ only by identity.
	 */
	public static final AppHelpers primaryInstance = new AppHelpers();
	public static final AppHelpers secondaryInstance = new AppHelpers();
	public static final AppHelpers tertiaryInstance = new AppHelpers();
	public static final AppHelpers quaternaryInstance = new AppHelpers();
	public static final AppHelpers quinaryInstance = new AppHelpers();
	public static final AppHelpers senaryInstance = new AppHelpers();
	public static final AppHelpers septenaryInstance = new AppHelpers();

	/**
	 * The int argument is ignored; this builds the same stateless object as the no-argument
	 * constructor.
	 */
	public AppHelpers(int i) {
	}

	public AppHelpers() {
	}

	/**
	 * A status carrying a resolution becomes the resolvable subclass, so callers can test with
	 * instanceof and start the resolution; a status without one yields a plain ApiException.
	 */
	public static ApiException toResult(Status status) {
		return status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status);
	}

	/**
	 * True when the high bit is clear, which in signed Java bytes means 0 to 127, the single-byte
	 * UTF-8 range.
	 */
	public static boolean isAsciiByte(byte b) {
		return b >= 0;
	}

	/**
	 * UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes, so
	 * anything above -65 cannot be a continuation byte. The decoders below throw when a byte that
	 * must be a continuation passes this test.
	 */
	public static boolean isNotTrailingByte(byte b) {
		return b > -65;
	}

	/**
	 * Reads the feature flag on every call, so the result follows the flag's current value: one
	 * ConfigEntry wrapping both arguments when it is true, an empty set otherwise.
	 */
	public static final Set createOptionalSet(ConfigSource provider, ConfigValue value) {
		if ((Boolean) FeatureFlags.singleton.get()) {
			return Collections.singleton(new ConfigEntry(provider, value));
		} else {
			return Collections.emptySet();
		}
	}

	// Picks the config value from two flags, falling back to the default one.
	public static ConfigValue selectConfigValue() {
		// The preferred flag is checked first, so when both flags are true PREFERRED wins and the
		// fallback flag is never read.
		ConfigFlag preferredFlag = AdFlags.preferredFlag;
		ConfigStore service = ConfigManager.instance.flags;
		if ((Boolean) service.get(preferredFlag)) {
			return ConfigValues.PREFERRED;
		}
		ConfigFlag fallbackFlag = AdFlags.fallbackFlag;
		if ((Boolean) service.get(fallbackFlag)) {
			return ConfigValues.FALLBACK;
		}
		return ConfigValues.DEFAULT;
	}

	/**
	 * Writes the simple class name, '{', and the identity hash in hex, with no closing brace; null
	 * writes just "null". For an object of class Foo whose identity hash is 0x1a2b the builder
	 * gains "Foo{1a2b".
	 */
	public static void appendObjectIdentity(Object obj, StringBuilder sb) {
		String s;
		if (obj == null) {
			s = "null";
		} else {
			String name = obj.getClass().getSimpleName();
			// Anonymous classes have an empty simple name, so the full name is used instead, cut
			// after its last '.', leaving for example "Outer$1".
			if (name.length() <= 0) {
				name = obj.getClass().getName();
				int lastIndexOf = name.lastIndexOf(46);
				if (lastIndexOf > 0) {
					name = name.substring(lastIndexOf + 1);
				}
			}
			sb.append(name);
			sb.append('{');
			s = Integer.toHexString(System.identityHashCode(obj));
		}
		sb.append(s);
	}

	/**
	 * Anchors are stored in start/end pairs per axis, so axis i uses indices 2i and 2i+1; for i =
	 * 1 that is anchors[2] and anchors[3].
	 */
	public static void setChainConstraints(ConstraintWidget widget, int i, int i2) {
		int i3 = i * 2;
		int i4 = i3 + 1;
		ConstraintAnchor[] anchors = widget.anchors;
		ResolutionNode startNode = anchors[i3].resolutionNode;
		// The start node hangs off the parent's left resolution node at the given margin, and the
		// end node hangs off the start node at the widget's length on that axis, so resolving the
		// start also places the end. Both strengths are set to 1.
		startNode.target = widget.parent.left.resolutionNode;
		startNode.margin = i2;
		startNode.strength = 1;
		ResolutionNode endNode = anchors[i4].resolutionNode;
		endNode.target = startNode;
		endNode.margin = widget.getLength(i);
		widget.anchors[i4].resolutionNode.strength = 1;
	}

	/**
	 * Corners go clockwise from top-left as x,y pairs: (left,top), (right,top), (right,bottom),
	 * (left,bottom). boundsOf accepts this layout and turns it back into a rectangle.
	 */
	public static float[] rectToPoints(RectF rectF) {
		float[] fArr = new float[8];
		fArr[0] = rectF.left;
		fArr[1] = rectF.top;
		fArr[2] = rectF.right;
		fArr[3] = rectF.top;
		fArr[4] = rectF.right;
		fArr[5] = rectF.bottom;
		fArr[6] = rectF.left;
		fArr[7] = rectF.bottom;
		return fArr;
	}

	/**
	 * The Kotlin intrinsic throws if the list is null, which Collections.singletonList never
	 * returns, so the check does not change the result.
	 */
	public static final List singletonList2(Object obj) {
		List singletonList = Collections.singletonList(obj);
		Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
		return singletonList;
	}

	/**
	 * Passes only when the axis behaviour is 3, the dimension ratio is 0, and that axis's default,
	 * min and max are all 0. Any nonzero value among these returns false.
	 */
	public static boolean isSimpleChainable(int i, ConstraintWidget widget) {
		int[] behaviours = widget.dimensionBehaviors;
		if (behaviours[i] != 3) {
			return false;
		}
		// The opposite axis's behaviour is read into a local but does not affect the outcome: a
		// nonzero ratio always returns false.
		if (widget.dimensionRatio != 0.0f) {
			int otherBehaviour = behaviours[i != 0 ? 0 : 1];
			return false;
		}
		if (i == 0) {
			if (widget.horizontalDefault != 0) {
				return false;
			}
			if (widget.horizontalMin != 0 || widget.horizontalMax != 0) {
				return false;
			}
		} else {
			if (widget.verticalDefault != 0) {
				return false;
			}
			if (widget.verticalMin != 0 || widget.verticalMax != 0) {
				return false;
			}
		}
		return true;
	}

	// Bounding box of (x, y) pairs, each coordinate rounded to one decimal.
	public static RectF boundsOf(float[] fArr) {
		// Starting from an inverted infinite box lets the first point set all four edges. For
		// {1.04, 2.0, 3.06, -1.0} the rounded points are (1.0, 2.0) and (3.1, -1.0), giving left
		// 1.0, top -1.0, right 3.1 and bottom 2.0.
		RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		// Starting at 1 and stepping by 2 reads complete pairs only, so a trailing odd value is
		// ignored.
		for (int i = 1; i < fArr.length; i += 2) {
			float x = Math.round(fArr[i - 1] * 10.0f) / 10.0f;
			float y = Math.round(fArr[i] * 10.0f) / 10.0f;
			rectF.left = x < rectF.left ? x : rectF.left;
			rectF.top = y < rectF.top ? y : rectF.top;
			rectF.right = x > rectF.right ? x : rectF.right;
			rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
		}
		// With an empty array the edges stay inverted (left +inf, right -inf), and sort swaps
		// them, so the result spans from -inf to +inf instead of being inverted.
		rectF.sort();
		return rectF;
	}

	public static void decodeFourByte(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws InvalidProtoException {
		// Every trailing byte must be a continuation byte. The middle term shifts the lead byte's
		// low bits and the offset second byte so that lead/second combinations outside the range
		// accepted for four-byte sequences leave nonzero bits above bit 29. For F0 9F the lead
		// contributes 0 and the second byte gives -97 + 112 = 15, so the shift yields 0 and
		// decoding goes on.
		if (isNotTrailingByte(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
			throw InvalidProtoException.invalidUtf8();
		}
		// Joins 3 bits from the lead byte with 6 from each continuation byte. For F0 9F 98 80:
		// 0x1F<<12 | 0x18<<6 = 0x1F600.
		int i2 = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
		// Splits the code point into a UTF-16 surrogate pair and writes two chars. For 0x1F600,
		// 0x1F600>>>10 is 125, and 125 + 55232 = 0xD83D; the low ten bits are 0x200, and 0x200 +
		// 56320 = 0xDE00. The caller's array needs room at i and i+1.
		cArr[i] = (char) ((i2 >>> 10) + 55232);
		cArr[i + 1] = (char) ((i2 & 1023) + 56320);
	}

	/**
	 * The same reference, including both null, gives true; a null first argument with a non-null
	 * second gives false; otherwise the first argument's equals decides.
	 */
	public static boolean equalsNullable(Object obj, Object obj2) {
		boolean z = true;
		if (obj != obj2) {
			if (obj != null) {
				return obj.equals(obj2);
			}
			z = false;
		}
		return z;
	}

	public static void decodeThreeByte(byte b, byte b2, byte b3, char[] cArr, int i) throws InvalidProtoException {
		// The second byte must be a continuation byte for any three-byte sequence.
		if (isNotTrailingByte(b2)) {
			throw InvalidProtoException.invalidUtf8();
		}
		// Lead byte E0 (-32) followed by a byte below A0 (-96) would encode a value that fits in
		// two bytes, so it is rejected.
		if (b == -32 && b2 < -96) {
			throw InvalidProtoException.invalidUtf8();
		}
		// Lead byte ED (-19) with a second byte of A0 or above would land in the UTF-16 surrogate
		// range, so that case and a non-continuation third byte both fall through to the throw.
		// For E2 82 AC the value is 2<<12 | 2<<6 | 0x2C = 0x20AC.
		if ((b != -19 || b2 < -96) && !isNotTrailingByte(b3)) {
			cArr[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
			return;
		}
		throw InvalidProtoException.invalidUtf8();
	}

	public static void decodeTwoByte(byte b, byte b2, char[] cArr, int i) throws InvalidProtoException {
		// Lead bytes below C2 (-62) would give values under 0x80 that fit in one byte, so they are
		// rejected. For C3 A9 the result is 3<<6 | 0x29 = 0xE9.
		if (b < -62 || isNotTrailingByte(b2)) {
			throw InvalidProtoException.invalidUtf8();
		}
		cArr[i] = (char) (((b & 31) << 6) | (b2 & 63));
	}

	@Override
	public int getDecoderPriority(Object obj) {
		MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
		Pattern pattern = CodecNames.NAME_PATTERN;
		String str = codecInfo.name;
		// Decoders whose names start with "OMX.google" or "c2.android" rank 1. Of the rest, the
		// named MTK raw decoder ranks -1 below SDK 26 and everything else ranks 0. The Pattern
		// local is not used for the result.
		if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
			if (Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
				return -1;
			}
			return 0;
		}
		return 1;
	}

	/**
	 * The argument must be a PendingTask, or the cast throws ClassCastException; releasing it
	 * completes the task.
	 */
	@Override
	public void release(Object obj) {
		((PendingTask) obj).complete();
	}

	@Override
	public String getId() {
		return "";
	}

	/**
	 * getFile always returns null and the save and delete methods do nothing, so with this store
	 * every disk-cache lookup misses and nothing is written.
	 */
	@Override
	public File getFile(Key key) {
		return null;
	}

	@Override
	public void saveFile(Key key, DiskCache.Writer writer) {
	}

	@Override
	public void deleteFile(Key key) {
	}

	/**
	 * The argument must be a PlayerEvent; destroying the resource destroys that event.
	 */
	@Override
	public void destroyResource(Object obj) {
		((PlayerEvent) obj).destroy();
	}

	@Override
	public void onFormLoadFailed(FormLoadError formError) {
		// Only logs the failure under the "UserMessagingPlatform" tag; no retry or rethrow happens
		// here.
		Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(formError.error)));
	}

	/**
	 * The delegate must be a CardViewDelegateImpl whose field a holds a RoundRectBackground. The
	 * drawable is updated first because the padding computed below reads the radius values back
	 * from it.
	 */
	public void updateCardPadding(CardDelegate cardDelegate, float f) {
		CardViewDelegateImpl cardView$a = (CardViewDelegateImpl) cardDelegate;
		RoundRectBackground roundRectDrawable = (RoundRectBackground) cardView$a.a;
		boolean useCompatPadding = cardView$a.this$0.getUseCompatPadding();
		CardView cardView = cardView$a.this$0;
		boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
		// The drawable is changed and invalidated only when the radius or either padding flag
		// differs from what it already holds, so repeated calls with the same values do not
		// trigger redraws.
		if (f != roundRectDrawable.radius || roundRectDrawable.compatPadding != useCompatPadding || roundRectDrawable.preventOverlap != preventCornerOverlap) {
			roundRectDrawable.radius = f;
			roundRectDrawable.compatPadding = useCompatPadding;
			roundRectDrawable.preventOverlap = preventCornerOverlap;
			roundRectDrawable.applyPadding(null);
			roundRectDrawable.invalidateSelf();
		}
		// Without compat padding all four padding values are set to 0 and the shadow math is
		// skipped.
		if (!cardView.getUseCompatPadding()) {
			cardView$a.a(0, 0, 0, 0);
			return;
		}
		float f2 = ((RoundRectBackground) cardView$a.a).radius;
		float f3 = ((RoundRectBackground) cardView$a.a).cornerRadius;
		float f4;
		// With corner-overlap prevention the horizontal padding grows by (1 - SHADOW_MULTIPLIER)
		// times the corner radius; without it, it equals the radius. For radius 4 without
		// prevention, ceil(4) = 4.
		if (cardView.getPreventCornerOverlap()) {
			f4 = (float) ((1.0d - CardViewShadowHelper.SHADOW_MULTIPLIER) * f3 + f2);
		} else {
			int inset = CardViewShadowHelper.DEFAULT_INSET;
			f4 = f2;
		}
		// Both values are rounded up to whole pixels. The horizontal value is passed as the first
		// and third arguments, and the shadow padding from computeShadowPadding as the second and
		// fourth.
		int ceil = (int) Math.ceil(f4);
		int ceil2 = (int) Math.ceil(CardViewShadowHelper.computeShadowPadding(f2, f3, cardView.getPreventCornerOverlap()));
		cardView$a.a(ceil, ceil2, ceil, ceil2);
	}

	/**
	 * Both future callbacks ignore their argument, so a completed future is neither acted on nor
	 * logged here.
	 */
	@Override
	public void onSuccess(Object event) {
	}

	@Override
	public void onFailure(Throwable th) {
	}

	@Override
	public Object getMaxVersion() {
		List entries = AdFlagRegistry.entries;
		return (int) ExperimentFlags.instance.current().get();
	}

	// Keeps repeated runs of frames, dropping each run once it has been seen ten times in a row.
	@Override
	public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] elements) {
		// The map keeps the last index seen for each frame. When a frame recurs at distance d, the
		// next d frames are compared against the d frames that follow its earlier index. The
		// bounds check keeps that comparison inside the array.
		HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
		StackTraceElement[] stackTraceElementArr = new StackTraceElement[elements.length];
		int i = 0;
		int i2 = 1;
		for (int i3 = 0; i3 < elements.length; i3++) {
			StackTraceElement stackTraceElement = elements[i3];
			Integer num = hashMap.get(stackTraceElement);
			boolean repeated = false;
			if (num != null) {
				int distance = i3 - num.intValue();
				if (i3 + distance <= elements.length) {
					repeated = true;
					for (int k = 0; k < distance; k++) {
						if (!elements[num.intValue() + k].equals(elements[i3 + k])) {
							repeated = false;
							break;
						}
					}
				}
			}
			// A repeated run is copied only while the consecutive-repeat counter is below 10, so
			// at most nine copies follow the first occurrence. The index still jumps past every
			// run, so later repeats are dropped. Any non-repeating frame resets the counter to 1.
			if (repeated) {
				int intValue = i3 - num.intValue();
				if (i2 < 10) {
					System.arraycopy(elements, i3, stackTraceElementArr, i, intValue);
					i += intValue;
					i2++;
				}
				i3 += intValue - 1;
			} else {
				stackTraceElementArr[i] = elements[i3];
				i++;
				i2 = 1;
			}
			// Because the index was advanced past a copied run first, the frame is recorded at the
			// run's last position rather than where it was found.
			hashMap.put(stackTraceElement, Integer.valueOf(i3));
		}
		StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[i];
		System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, i);
		// For [A, B, A, B] the run is detected and copied once, the output length equals the input
		// length, and the original array itself is returned instead of the copy.
		if (i < elements.length) {
			return stackTraceElementArr2;
		}
		return elements;
	}

	@Override
	public ParametersSerialization serializeParameters(KeyParameters keyParams) throws GeneralSecurityException {
		// The parameters must be AesGcmParams. The template gets the AES-GCM type URL, and its
		// value comes from a format built from the params' key size.
		AesGcmParams aesGcmParams = (AesGcmParams) keyParams;
		ParamsSerializer serializer = AesGcmTemplates.PARAMS_SERIALIZER;
		KeyTemplateBuilder templateBuilder = com.google.android.gms.internal.ads.a2.x();
		templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
		com.google.android.gms.internal.ads.p2 formatBuilder = com.google.android.gms.internal.ads.r1.z();
		int iKeySize = aesGcmParams.keySize;
		formatBuilder.h();
		com.google.android.gms.internal.ads.r1.C((com.google.android.gms.internal.ads.r1) formatBuilder.v_2, iKeySize);
		templateBuilder.setValue(((com.google.android.gms.internal.ads.r1) formatBuilder.f()).a());
		AesGcmVariant tinkVariant = AesGcmVariant.TINK;
		AesGcmVariant keyVariant = aesGcmParams.variant;
		PrefixType prefixType;
		// Variants map one to one: TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. Any
		// other variant throws GeneralSecurityException before the prefix type is set.
		if (tinkVariant.equals(keyVariant)) {
			prefixType = PrefixType.TINK;
		} else if (AesGcmVariant.CRUNCHY.equals(keyVariant)) {
			prefixType = PrefixType.CRUNCHY;
		} else {
			if (!AesGcmVariant.NO_PREFIX.equals(keyVariant)) {
				throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(keyVariant)));
			}
			prefixType = PrefixType.RAW;
		}
		templateBuilder.setOutputPrefixType(prefixType);
		return ParametersSerialization.create((com.google.android.gms.internal.ads.a2) templateBuilder.f());
	}

	@Override
	public boolean encode(Object obj, OutputStream bufferedOutputStream) {
		InputStream inputStream = (InputStream) obj;
		byte[] bArrA = ByteArrayPool.get().getBytes();
		try {
			while (true) {
				try {
					// Copies chunk by chunk until read returns -1, then reports success. An
					// IOException stops the copy and returns false, with a debug log only when
					// that level is enabled for the tag.
					int i = inputStream.read(bArrA);
					if (i != -1) {
						bufferedOutputStream.write(bArrA, 0, i);
					} else {
						return true;
					}
				} catch (IOException e) {
					if (Log.isLoggable("StreamEncoder", 3)) {
						Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
					}
					return false;
				}
			}
		} finally {
			// The finally block returns the pooled buffer on every exit path, success or failure,
			// so the pool does not lose buffers.
			ByteArrayPool.get().releaseBytes(bArrA);
		}
	}

	@Override
	public KeyParameters parseParameters(ParametersSerialization serializedKey) throws GeneralSecurityException {
		ParamsSerializer serializer = ChaChaProtoSerialization.serializer;
		com.google.android.gms.internal.ads.a2 proto = serializedKey.proto;
		// A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
		// so callers catching only the checked type will not see it.
		if (!proto.D().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
			throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ".concat(String.valueOf(proto.D())));
		}
		try {
			// The proto's value is parsed only to validate it, and the parsed result is discarded.
			// A parse failure is rethrown as GeneralSecurityException with the cause attached.
			com.google.android.gms.internal.ads.v1.z(proto.C(), ExtensionSet.EMPTY);
		} catch (InvalidProtoException e) {
			throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
		}
		// The returned parameters carry only the variant converted from the proto; nothing else
		// from the serialized form is kept.
		ChaChaVariant variant = ChaChaProtoSerialization.toVariant(proto.B());
		return new ChaChaParams(variant);
	}
}
