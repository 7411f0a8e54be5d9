package unnamed;

import android.graphics.RectF;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import com.google.android.gms.common.api.Status;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class AppHelpers implements DownloadFileStore, VersionProvider, StackCollapser, Releasable, ResourceDestroyer, IntSupplier, FailureListener, FormLoadListener, KeySerializer, StreamEncoder, KeyParser {
	public static final boolean[] enabledFlags = new boolean[3];
	/**
	 * When an array here is passed to obtainStyledAttributes, values come back indexed by
	 * position. Reordering or inserting an entry shifts the index of every later one.
	 */
	public static final int[] cornerAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.lt, com.sylaren.soundrecord.voiceedit.R.attr.lu};
	public static final int[] chipAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.b1, com.sylaren.soundrecord.voiceedit.R.attr.ba, com.sylaren.soundrecord.voiceedit.R.attr.bc, com.sylaren.soundrecord.voiceedit.R.attr.it, com.sylaren.soundrecord.voiceedit.R.attr.n4, com.sylaren.soundrecord.voiceedit.R.attr.ni, com.sylaren.soundrecord.voiceedit.R.attr.tz};
	public static final int[] cardViewAttrs = {android.R.attr.elevation, com.sylaren.soundrecord.voiceedit.R.attr.b9, com.sylaren.soundrecord.voiceedit.R.attr.bi, com.sylaren.soundrecord.voiceedit.R.attr.bj, com.sylaren.soundrecord.voiceedit.R.attr.bk, com.sylaren.soundrecord.voiceedit.R.attr.bl, com.sylaren.soundrecord.voiceedit.R.attr.bn, com.sylaren.soundrecord.voiceedit.R.attr.bo, com.sylaren.soundrecord.voiceedit.R.attr.bp, com.sylaren.soundrecord.voiceedit.R.attr.pg, com.sylaren.soundrecord.voiceedit.R.attr.pj};
	public static final int[] textAppearanceAttrs = {android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.sylaren.soundrecord.voiceedit.R.attr.cy, com.sylaren.soundrecord.voiceedit.R.attr.cz, com.sylaren.soundrecord.voiceedit.R.attr.d1, com.sylaren.soundrecord.voiceedit.R.attr.d3, com.sylaren.soundrecord.voiceedit.R.attr.d4, com.sylaren.soundrecord.voiceedit.R.attr.d5, com.sylaren.soundrecord.voiceedit.R.attr.d7, com.sylaren.soundrecord.voiceedit.R.attr.d8, com.sylaren.soundrecord.voiceedit.R.attr.d9, com.sylaren.soundrecord.voiceedit.R.attr.d_, com.sylaren.soundrecord.voiceedit.R.attr.da, com.sylaren.soundrecord.voiceedit.R.attr.db, com.sylaren.soundrecord.voiceedit.R.attr.dc, com.sylaren.soundrecord.voiceedit.R.attr.dh, com.sylaren.soundrecord.voiceedit.R.attr.di, com.sylaren.soundrecord.voiceedit.R.attr.dj, com.sylaren.soundrecord.voiceedit.R.attr.dl, com.sylaren.soundrecord.voiceedit.R.attr.dr, com.sylaren.soundrecord.voiceedit.R.attr.ds, com.sylaren.soundrecord.voiceedit.R.attr.dt, com.sylaren.soundrecord.voiceedit.R.attr.du, com.sylaren.soundrecord.voiceedit.R.attr.dv, com.sylaren.soundrecord.voiceedit.R.attr.dw, com.sylaren.soundrecord.voiceedit.R.attr.dx, com.sylaren.soundrecord.voiceedit.R.attr.gy, com.sylaren.soundrecord.voiceedit.R.attr.ik, com.sylaren.soundrecord.voiceedit.R.attr.iw, com.sylaren.soundrecord.voiceedit.R.attr.j0, com.sylaren.soundrecord.voiceedit.R.attr.p4, com.sylaren.soundrecord.voiceedit.R.attr.pg, com.sylaren.soundrecord.voiceedit.R.attr.pj, com.sylaren.soundrecord.voiceedit.R.attr.po, com.sylaren.soundrecord.voiceedit.R.attr.se, com.sylaren.soundrecord.voiceedit.R.attr.sh};
	public static final int[] spinnerAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.cx, com.sylaren.soundrecord.voiceedit.R.attr.dd, com.sylaren.soundrecord.voiceedit.R.attr.de, com.sylaren.soundrecord.voiceedit.R.attr.df, com.sylaren.soundrecord.voiceedit.R.attr.pf, com.sylaren.soundrecord.voiceedit.R.attr.pt, com.sylaren.soundrecord.voiceedit.R.attr.pu};
	public static final int[] extendedAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.bg, com.sylaren.soundrecord.voiceedit.R.attr.bh};
	public static final int[] baseAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.bg};
	public static final int[] pairAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.ju, com.sylaren.soundrecord.voiceedit.R.attr.lz};
	public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.sylaren.soundrecord.voiceedit.R.attr.i9};
	public static final int[] insetButtonAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.sylaren.soundrecord.voiceedit.R.attr.b9, com.sylaren.soundrecord.voiceedit.R.attr.b_, com.sylaren.soundrecord.voiceedit.R.attr.fc, com.sylaren.soundrecord.voiceedit.R.attr.gl, com.sylaren.soundrecord.voiceedit.R.attr.iv, com.sylaren.soundrecord.voiceedit.R.attr.ix, com.sylaren.soundrecord.voiceedit.R.attr.iy, com.sylaren.soundrecord.voiceedit.R.attr.iz, com.sylaren.soundrecord.voiceedit.R.attr.j1, com.sylaren.soundrecord.voiceedit.R.attr.j2, com.sylaren.soundrecord.voiceedit.R.attr.p4, com.sylaren.soundrecord.voiceedit.R.attr.pg, com.sylaren.soundrecord.voiceedit.R.attr.pj, com.sylaren.soundrecord.voiceedit.R.attr.qk, com.sylaren.soundrecord.voiceedit.R.attr.ql};
	public static final int[] fullscreenAttrs = {android.R.attr.windowFullscreen, com.sylaren.soundrecord.voiceedit.R.attr.fr, com.sylaren.soundrecord.voiceedit.R.attr.fs, com.sylaren.soundrecord.voiceedit.R.attr.ft, com.sylaren.soundrecord.voiceedit.R.attr.fu, com.sylaren.soundrecord.voiceedit.R.attr.ov, com.sylaren.soundrecord.voiceedit.R.attr.ub, com.sylaren.soundrecord.voiceedit.R.attr.uc, com.sylaren.soundrecord.voiceedit.R.attr.ud};
	public static final int[] insetDialogAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.sylaren.soundrecord.voiceedit.R.attr.je, com.sylaren.soundrecord.voiceedit.R.attr.jn, com.sylaren.soundrecord.voiceedit.R.attr.jo, com.sylaren.soundrecord.voiceedit.R.attr.jv, com.sylaren.soundrecord.voiceedit.R.attr.jw, com.sylaren.soundrecord.voiceedit.R.attr.k0};
	public static final int[] toggleAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.cj, com.sylaren.soundrecord.voiceedit.R.attr.ty};
	public static final int[] toggleBaseAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.ty};
	public static final int[] shapeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.pg, com.sylaren.soundrecord.voiceedit.R.attr.pj};
	public static final int[] lineHeightAttrs = {android.R.attr.lineHeight, com.sylaren.soundrecord.voiceedit.R.attr.ly};
	public static final int[] textLineHeightAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.sylaren.soundrecord.voiceedit.R.attr.ly};
	public static final int[] singleAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.bm};
	public static final int[] rangeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.f8, com.sylaren.soundrecord.voiceedit.R.attr.f9, com.sylaren.soundrecord.voiceedit.R.attr.f_, com.sylaren.soundrecord.voiceedit.R.attr.fa, com.sylaren.soundrecord.voiceedit.R.attr.fb, com.sylaren.soundrecord.voiceedit.R.attr.fd, com.sylaren.soundrecord.voiceedit.R.attr.fe, com.sylaren.soundrecord.voiceedit.R.attr.ff, com.sylaren.soundrecord.voiceedit.R.attr.fg, com.sylaren.soundrecord.voiceedit.R.attr.fh};
	public static final int[] maxWidthAttrs = {android.R.attr.maxWidth, com.sylaren.soundrecord.voiceedit.R.attr.a9, com.sylaren.soundrecord.voiceedit.R.attr.an, com.sylaren.soundrecord.voiceedit.R.attr.b6, com.sylaren.soundrecord.voiceedit.R.attr.b9, com.sylaren.soundrecord.voiceedit.R.attr.b_, com.sylaren.soundrecord.voiceedit.R.attr.gl, com.sylaren.soundrecord.voiceedit.R.attr.n2};
	public static final int[] iconLayoutTextAttrs = {android.R.attr.icon, android.R.attr.layout, android.R.attr.text};
	public static final int[] themeAttrs = {com.sylaren.soundrecord.voiceedit.R.attr.r0, com.sylaren.soundrecord.voiceedit.R.attr.r1, com.sylaren.soundrecord.voiceedit.R.attr.r2, com.sylaren.soundrecord.voiceedit.R.attr.r3, com.sylaren.soundrecord.voiceedit.R.attr.r4, com.sylaren.soundrecord.voiceedit.R.attr.r5, com.sylaren.soundrecord.voiceedit.R.attr.r6, com.sylaren.soundrecord.voiceedit.R.attr.r7, com.sylaren.soundrecord.voiceedit.R.attr.r8, com.sylaren.soundrecord.voiceedit.R.attr.r9, com.sylaren.soundrecord.voiceedit.R.attr.r_, com.sylaren.soundrecord.voiceedit.R.attr.ra, com.sylaren.soundrecord.voiceedit.R.attr.rb, com.sylaren.soundrecord.voiceedit.R.attr.rc, com.sylaren.soundrecord.voiceedit.R.attr.rd, com.sylaren.soundrecord.voiceedit.R.attr.re, com.sylaren.soundrecord.voiceedit.R.attr.rf, com.sylaren.soundrecord.voiceedit.R.attr.rg, com.sylaren.soundrecord.voiceedit.R.attr.rh, com.sylaren.soundrecord.voiceedit.R.attr.ri, com.sylaren.soundrecord.voiceedit.R.attr.rj, com.sylaren.soundrecord.voiceedit.R.attr.rk, com.sylaren.soundrecord.voiceedit.R.attr.rm, com.sylaren.soundrecord.voiceedit.R.attr.rn, com.sylaren.soundrecord.voiceedit.R.attr.ro};
	public static final int[] textViewAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.sylaren.soundrecord.voiceedit.R.attr.hy, com.sylaren.soundrecord.voiceedit.R.attr.i7, com.sylaren.soundrecord.voiceedit.R.attr.rq, com.sylaren.soundrecord.voiceedit.R.attr.sg};
	public static final int[] textInputAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, com.sylaren.soundrecord.voiceedit.R.attr.bx, com.sylaren.soundrecord.voiceedit.R.attr.by, com.sylaren.soundrecord.voiceedit.R.attr.bz, com.sylaren.soundrecord.voiceedit.R.attr.c0, com.sylaren.soundrecord.voiceedit.R.attr.c1, com.sylaren.soundrecord.voiceedit.R.attr.c2, com.sylaren.soundrecord.voiceedit.R.attr.c3, com.sylaren.soundrecord.voiceedit.R.attr.c4, com.sylaren.soundrecord.voiceedit.R.attr.c5, com.sylaren.soundrecord.voiceedit.R.attr.c6, com.sylaren.soundrecord.voiceedit.R.attr.c7, com.sylaren.soundrecord.voiceedit.R.attr.fi, com.sylaren.soundrecord.voiceedit.R.attr.fj, com.sylaren.soundrecord.voiceedit.R.attr.fk, com.sylaren.soundrecord.voiceedit.R.attr.fl, com.sylaren.soundrecord.voiceedit.R.attr.fm, com.sylaren.soundrecord.voiceedit.R.attr.fn, com.sylaren.soundrecord.voiceedit.R.attr.gq, com.sylaren.soundrecord.voiceedit.R.attr.gr, com.sylaren.soundrecord.voiceedit.R.attr.gs, com.sylaren.soundrecord.voiceedit.R.attr.gt, com.sylaren.soundrecord.voiceedit.R.attr.gu, com.sylaren.soundrecord.voiceedit.R.attr.gv, com.sylaren.soundrecord.voiceedit.R.attr.h0, com.sylaren.soundrecord.voiceedit.R.attr.h1, com.sylaren.soundrecord.voiceedit.R.attr.h2, com.sylaren.soundrecord.voiceedit.R.attr.h3, com.sylaren.soundrecord.voiceedit.R.attr.h4, com.sylaren.soundrecord.voiceedit.R.attr.h5, com.sylaren.soundrecord.voiceedit.R.attr.h6, com.sylaren.soundrecord.voiceedit.R.attr.ig, com.sylaren.soundrecord.voiceedit.R.attr.ih, com.sylaren.soundrecord.voiceedit.R.attr.ii, com.sylaren.soundrecord.voiceedit.R.attr.ij, com.sylaren.soundrecord.voiceedit.R.attr.in, com.sylaren.soundrecord.voiceedit.R.attr.io, com.sylaren.soundrecord.voiceedit.R.attr.ip, com.sylaren.soundrecord.voiceedit.R.attr.iq, com.sylaren.soundrecord.voiceedit.R.attr.nt, com.sylaren.soundrecord.voiceedit.R.attr.nu, com.sylaren.soundrecord.voiceedit.R.attr.nv, com.sylaren.soundrecord.voiceedit.R.attr.nw, com.sylaren.soundrecord.voiceedit.R.attr.nx, com.sylaren.soundrecord.voiceedit.R.attr.o7, com.sylaren.soundrecord.voiceedit.R.attr.o8, com.sylaren.soundrecord.voiceedit.R.attr.o9, com.sylaren.soundrecord.voiceedit.R.attr.pg, com.sylaren.soundrecord.voiceedit.R.attr.pj, com.sylaren.soundrecord.voiceedit.R.attr.q7, com.sylaren.soundrecord.voiceedit.R.attr.q8, com.sylaren.soundrecord.voiceedit.R.attr.q9, com.sylaren.soundrecord.voiceedit.R.attr.q_, com.sylaren.soundrecord.voiceedit.R.attr.qa, com.sylaren.soundrecord.voiceedit.R.attr.qs, com.sylaren.soundrecord.voiceedit.R.attr.qt, com.sylaren.soundrecord.voiceedit.R.attr.qu};
	public static final int[] textFieldAttrs = {android.R.attr.textAppearance, com.sylaren.soundrecord.voiceedit.R.attr.gw, com.sylaren.soundrecord.voiceedit.R.attr.gx};
	/**
	 * The class has no instance fields, so these instances differ only in identity.
	 */
	public static final AppHelpers primaryInstance = new AppHelpers();
	public static final AppHelpers secondaryInstance = new AppHelpers();
	public static final AppHelpers tertiaryInstance = new AppHelpers();
	public static final AppHelpers quaternaryInstance = new AppHelpers();
	public static final AppHelpers quinaryInstance = new AppHelpers();
	public static final AppHelpers senaryInstance = new AppHelpers();
	public static final AppHelpers septenaryInstance = new AppHelpers();

	/**
	 * The argument is ignored.
	 */
	public AppHelpers(int i) {
	}

	public AppHelpers() {
	}

	/**
	 * A non-null w selects ResolvableApiResult; otherwise a plain ApiResult is returned.
	 */
	public static ApiResult toResult(Status status) {
		return status.w != null ? new ResolvableApiResult(status) : new ApiResult(status);
	}

	/**
	 * Signed bytes 0..127 are exactly the one-byte UTF-8 range 0x00..0x7F.
	 */
	public static boolean isAsciiByte(byte b) {
		return b >= 0;
	}

	/**
	 * Continuation bytes are 0x80..0xBF, which is -128..-65 as signed bytes. Anything above -65 is
	 * a lead byte or ASCII.
	 */
	public static boolean isNotTrailingByte(byte b) {
		return b > -65;
	}

	/**
	 * Returns an immutable set holding one observer when the flag is on, and an immutable empty
	 * set otherwise.
	 */
	public static final Set createOptionalSet(ConfigSource provider, ConfigValue value) {
		if ((Boolean) FeatureFlags.singleton.get()) {
			return Collections.singleton(new ConfigObserver(provider, value));
		} else {
			return Collections.emptySet();
		}
	}

	// Picks the config value from two flags, falling back to the default one.
	public static ConfigValue selectConfigValue() {
		AdFlag preferredFlag = AdFlags.preferredFlag;
		FlagService service = FlagService.instance;
		// PREFERRED is checked first, so it wins when both flags are on. When neither flag is on,
		// DEFAULT is returned.
		if ((Boolean) service.reader.read(preferredFlag)) {
			return ConfigValues.PREFERRED;
		}
		AdFlag fallbackFlag = AdFlags.fallbackFlag;
		if ((Boolean) service.reader.read(fallbackFlag)) {
			return ConfigValues.FALLBACK;
		}
		return ConfigValues.DEFAULT;
	}

	/**
	 * Writes "SimpleName{hexIdentityHash" with the brace left open, or just "null" when obj is
	 * null. The identity hash ignores any hashCode override.
	 */
	public static void appendObjectIdentity(Object obj, StringBuilder sb) {
		String s;
		if (obj == null) {
			s = "null";
		} else {
			String name = obj.getClass().getSimpleName();
			// Anonymous classes have an empty simple name, so the part after the last '.' (46) is
			// used instead, for example "Outer$1".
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
	 * i selects the axis, so anchors 2i and 2i + 1 are that axis's start and end. The start node
	 * is tied to the parent's left with margin i2. The end node is tied to the start with the
	 * widget's own margin for the axis.
	 */
	public static void setChainConstraints(LayoutWidget widget, int i, int i2) {
		int i3 = i * 2;
		int i4 = i3 + 1;
		LayoutAnchor[] anchors = widget.anchors;
		AnchorNode startNode = anchors[i3].solverVariable;
		startNode.target = widget.parent.left.solverVariable;
		startNode.margin = i2;
		startNode.strength = 1;
		AnchorNode endNode = anchors[i4].solverVariable;
		endNode.target = startNode;
		endNode.margin = widget.getMargin(i);
		widget.anchors[i4].solverVariable.strength = 1;
	}

	/**
	 * Returns the four corners as (x, y) pairs, clockwise from top-left: left/top, right/top,
	 * right/bottom, left/bottom. boundsOf turns such an array back into a rect.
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

	public static final List singletonList2(Object obj) {
		List singletonList = Collections.singletonList(obj);
		Preconditions.checkNotNull(singletonList, "singletonList(element)");
		return singletonList;
	}

	/**
	 * Returns true only when the axis uses behaviour 3, there is no dimension ratio, and the
	 * axis's default, min and max are all zero.
	 */
	public static boolean isSimpleChainable(int i, LayoutWidget widget) {
		int[] behaviours = widget.dimensionBehaviour;
		if (behaviours[i] != 3) {
			return false;
		}
		if (widget.dimensionRatio != 0.0f) {
			int otherBehaviour = behaviours[i != 0 ? 0 : 1];
			return false;
		}
		// Axis 0 reads the horizontal fields, and any other value reads the vertical ones.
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
		// The rect starts inverted so that the first point sets all four edges. With fewer than
		// two values nothing is set, and sort() then swaps the infinities, which gives an
		// unbounded rect.
		RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		// Values are read as (x, y) pairs, and an odd trailing value is ignored.
		for (int i = 1; i < fArr.length; i += 2) {
			// Coordinates are rounded to tenths, so 1.26 becomes 1.3 and 1.24 becomes 1.2.
			float x = Math.round(fArr[i - 1] * 10.0f) / 10.0f;
			float y = Math.round(fArr[i] * 10.0f) / 10.0f;
			rectF.left = x < rectF.left ? x : rectF.left;
			rectF.top = y < rectF.top ? y : rectF.top;
			rectF.right = x > rectF.right ? x : rectF.right;
			rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
		}
		rectF.sort();
		return rectF;
	}

	/**
	 * Decodes a four-byte UTF-8 sequence into a UTF-16 surrogate pair at cArr[i] and cArr[i + 1],
	 * so cArr needs room for two chars there. b is the lead byte, and the other three must lie in
	 * 0x80..0xBF.
	 */
	public static void decodeFourByte(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws Utf8Exception {
		// The shift test combines the lead's low bits with the second byte. With lead 0xF0, b2
		// must be 0x90 or more, because anything lower is an overlong form of a code point below
		// U+10000. With lead 0xF4, b2 must be under 0x90, because anything higher exceeds
		// U+10FFFF. Leads above 0xF4 always fail.
		if (isNotTrailingByte(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
			throw Utf8Exception.invalid();
		}
		int i2 = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
		// The high surrogate is (cp >>> 10) + 0xD7C0 and the low one is (cp & 0x3FF) + 0xDC00. For
		// U+1F600 that gives 0xD83D and 0xDE00.
		cArr[i] = (char) ((i2 >>> 10) + 55232);
		cArr[i + 1] = (char) ((i2 & 1023) + 56320);
	}

	/**
	 * Identical references, including two nulls, are equal without calling equals(). A null first
	 * argument against a non-null second gives false.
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

	/**
	 * Decodes a three-byte sequence into a single char. The checks below reject overlong forms and
	 * surrogate code points.
	 */
	public static void decodeThreeByte(byte b, byte b2, byte b3, char[] cArr, int i) throws Utf8Exception {
		if (isNotTrailingByte(b2)) {
			throw Utf8Exception.invalid();
		}
		// Lead 0xE0 with a second byte under 0xA0 would encode a code point below U+0800, which is
		// an overlong form.
		if (b == -32 && b2 < -96) {
			throw Utf8Exception.invalid();
		}
		// Lead 0xED with a second byte of 0xA0 or more would yield U+D800..U+DFFF, and lone
		// surrogates are not valid UTF-8.
		if ((b != -19 || b2 < -96) && !isNotTrailingByte(b3)) {
			cArr[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
			return;
		}
		throw Utf8Exception.invalid();
	}

	public static void decodeTwoByte(byte b, byte b2, char[] cArr, int i) throws Utf8Exception {
		// Leads 0xC0 and 0xC1, and anything lower, are rejected because they could only encode
		// overlong ASCII. For example, 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
		if (b < -62 || isNotTrailingByte(b2)) {
			throw Utf8Exception.invalid();
		}
		cArr[i] = (char) (((b & 31) << 6) | (b2 & 63));
	}

	@Override
	public int getDecoderPriority(Object obj) {
		CodecInfo codecInfo = (CodecInfo) obj;
		Pattern pattern = CodecNames.NAME_PATTERN;
		String str = codecInfo.name;
		// Decoders whose names start with "OMX.google" or "c2.android" rank 1, and all others rank
		// 0. The one exception is the named decoder below API 26, which ranks -1.
		if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
			if (DeviceInfo.sdkInt < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
				return -1;
			}
			return 0;
		}
		return 1;
	}

	@Override
	public void release(Object obj) {
		((PendingTask) obj).complete();
	}

	@Override
	public String getId() {
		return "";
	}

	@Override
	public File getFile(CacheKey key) {
		return null;
	}

	@Override
	public void saveFile(CacheKey key, DiskStore.Writer writer) {
	}

	@Override
	public void deleteFile(CacheKey key) {
	}

	@Override
	public void destroyResource(Object obj) {
		((PlayerEvent) obj).destroy();
	}

	@Override
	public void onFormLoadFailed(FormLoadError formError) {
		Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(formError.error)));
	}

	public void updateCardPadding(CardDelegate cardDelegate, float f) {
		CardView$a cardView$a = (CardView$a) cardDelegate;
		RoundRectBackground roundRectDrawable = (RoundRectBackground) cardView$a.a;
		boolean useCompatPadding = cardView$a.this$0.getUseCompatPadding();
		CardView cardView = cardView$a.this$0;
		boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
		// The drawable is updated and invalidated only when the radius or either flag has changed,
		// which avoids a redraw on every call.
		if (f != roundRectDrawable.radius || roundRectDrawable.compatPadding != useCompatPadding || roundRectDrawable.preventOverlap != preventCornerOverlap) {
			roundRectDrawable.radius = f;
			roundRectDrawable.compatPadding = useCompatPadding;
			roundRectDrawable.preventOverlap = preventCornerOverlap;
			roundRectDrawable.applyPadding(null);
			roundRectDrawable.invalidateSelf();
		}
		// Without compat padding, all four paddings are set to zero.
		if (!cardView.getUseCompatPadding()) {
			cardView$a.a(0, 0, 0, 0);
			return;
		}
		float f2 = ((RoundRectBackground) cardView$a.a).radius;
		float f3 = ((RoundRectBackground) cardView$a.a).cornerRadius;
		float f4;
		// When corner overlap is prevented, the corner radius scaled by (1 - SHADOW_MULTIPLIER) is
		// added to the radius value.
		if (cardView.getPreventCornerOverlap()) {
			f4 = (float) ((1.0d - CardViewShadowHelper.SHADOW_MULTIPLIER) * f3 + f2);
		} else {
			int inset = CardViewShadowHelper.DEFAULT_INSET;
			f4 = f2;
		}
		// Both paddings are rounded up to whole pixels. The first value is passed as the first and
		// third arguments, and the second as the second and fourth.
		int ceil = (int) Math.ceil(f4);
		int ceil2 = (int) Math.ceil(CardViewShadowHelper.computeShadowPadding(f2, f3, cardView.getPreventCornerOverlap()));
		cardView$a.a(ceil, ceil2, ceil, ceil2);
	}

	@Override
	public void onEvent(Event event) {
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
		HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
		StackTraceElement[] stackTraceElementArr = new StackTraceElement[elements.length];
		int i = 0;
		int i2 = 1;
		// For frames A B A B A B, the A at index 2 was last seen at 0. The span 2..3 is then
		// compared with 0..1 and treated as one repeat of a two-frame cycle.
		for (int i3 = 0; i3 < elements.length; i3++) {
			StackTraceElement stackTraceElement = elements[i3];
			Integer num = hashMap.get(stackTraceElement);
			boolean repeated = false;
			if (num != null) {
				int distance = i3 - num.intValue();
				// A match needs a full second copy of the span since the earlier sighting, and
				// that copy must fit before the end of the array.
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
			if (repeated) {
				int intValue = i3 - num.intValue();
				// i2 counts consecutive copies of the current cycle, starting at 1 for the copy
				// written normally. At most ten copies survive, and any later ones are skipped.
				if (i2 < 10) {
					System.arraycopy(elements, i3, stackTraceElementArr, i, intValue);
					i += intValue;
					i2++;
				}
				// Jumps past the whole matched cycle; the loop's own increment supplies the last
				// step.
				i3 += intValue - 1;
			} else {
				stackTraceElementArr[i] = elements[i3];
				i++;
				i2 = 1;
			}
			hashMap.put(stackTraceElement, Integer.valueOf(i3));
		}
		StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[i];
		System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, i);
		// When nothing was dropped, the input array itself is returned rather than the trimmed
		// copy.
		if (i < elements.length) {
			return stackTraceElementArr2;
		}
		return elements;
	}

	@Override
	public SerializedKey serializeToProto(KeyParams keyParams) throws GeneralSecurityException {
		AesGcmParams aesGcmParams = (AesGcmParams) keyParams;
		ProtoSerializer serializer = AesGcmProtoSerialization.serializer;
		TemplateBuilder templateBuilder = com.google.android.gms.internal.ads.a2.x();
		templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
		com.google.android.gms.internal.ads.p2 formatBuilder = com.google.android.gms.internal.ads.r1.z();
		int iKeySize = aesGcmParams.keySize;
		formatBuilder.h();
		com.google.android.gms.internal.ads.r1.C((com.google.android.gms.internal.ads.r1) formatBuilder.v_2, iKeySize);
		templateBuilder.setValue(((com.google.android.gms.internal.ads.r1) formatBuilder.f()).a());
		KeyVariant tinkVariant = KeyVariant.TINK;
		KeyVariant keyVariant = aesGcmParams.variant;
		PrefixType prefixType;
		// Only the TINK, CRUNCHY and RAW variants map to an output prefix; any other variant
		// throws GeneralSecurityException.
		if (tinkVariant.equals(keyVariant)) {
			prefixType = PrefixType.TINK;
		} else if (KeyVariant.CRUNCHY.equals(keyVariant)) {
			prefixType = PrefixType.CRUNCHY;
		} else {
			if (!KeyVariant.RAW.equals(keyVariant)) {
				throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(keyVariant)));
			}
			prefixType = PrefixType.RAW;
		}
		templateBuilder.setOutputPrefix(prefixType);
		return SerializedKey.create((com.google.android.gms.internal.ads.a2) templateBuilder.f());
	}

	@Override
	public boolean encodeStream(Object obj, BufferedOutputStream bufferedOutputStream) {
		InputStream inputStream = (InputStream) obj;
		// The pooled buffer is returned in the finally block on every path, including the
		// IOException return.
		byte[] bArrA = BufferPool.shared.obtain();
		try {
			while (true) {
				try {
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
			BufferPool.shared.release(bArrA);
		}
	}

	@Override
	public KeyParams parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
		ProtoSerializer serializer = ChaChaProtoSerialization.serializer;
		com.google.android.gms.internal.ads.a2 proto = serializedKey.proto;
		// A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException,
		// so callers can see either exception type.
		if (!proto.D().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
			throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ".concat(String.valueOf(proto.D())));
		}
		try {
			// The parsed value is discarded; this call only rejects bytes that fail to parse.
			com.google.android.gms.internal.ads.v1.z(proto.C(), ProtoExtensions.EMPTY);
		} catch (ProtoParseException e) {
			throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
		}
		ChaChaVariant variant = ChaChaProtoSerialization.toVariant(proto.B());
		return new ChaChaParams(variant);
	}
}
