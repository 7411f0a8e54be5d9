/*
 * Collects small helpers and single-method hooks. View visibility is mapped to state codes 1 to 4
 * (removed, visible, gone, invisible), and a state can be applied back to a view or turned into
 * its name and string resources. ExoPlayer hooks supply an MP3-only extractor list, an ID3 frame
 * filter, a heart-rating Bundle reader and a loading-state listener event. A Firebase version
 * extractor reports the app's installer package.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.Map;

public final class CompatHelpers
    implements ListenerSet.Event,Id3Decoder.FramePredicate,Bundleable.Creator,ExtractorsFactory,LibraryVersionComponent.VersionExtractor<Context>
{
    public CompatHelpers() {}

    /**
     * All three arguments are ignored; the instance behaves like one built with the no-argument
     * constructor.
     */
    public CompatHelpers(AnalyticsListener.EventTime event, MediaLoadData source, LoadEventInfo target) {}

    /**
     * Logs the message and throwable, then returns a new RemoteException that carries neither of
     * them; the caller must throw it.
     */
    public static RemoteException createRemoteException(String message, Throwable throwable) {
        AdsLogger.error(message, throwable);
        return new RemoteException();
    }

    /**
     * A view that is VISIBLE (0) but has alpha 0 counts as state 4, like INVISIBLE; every other
     * view goes through convertVisibility. For example, alpha 0 with VISIBLE gives 4, and alpha
     * 0.5 with GONE (8) gives 3.
     */
    public static int getVisibilityState(View v) {
        return v.getAlpha() == 0.0F && v.getVisibility() == 0 ? 4 : convertVisibility(v.getVisibility());
    }

    /**
     * Maps View.VISIBLE 0 to 2, INVISIBLE 4 to 4 and GONE 8 to 3, and throws for any other value;
     * state 1 (REMOVED) is never produced here.
     */
    public static int convertVisibility(int visibility) {
        if (visibility == 0)
            return 2;
        if (visibility == 4)
            return 4;
        if (visibility == 8)
            return 3;
        throw new IllegalArgumentException("Unknown visibility " + visibility);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    public Extractor[] createExtractors() {
        // A new array and a new Mp3Extractor are built on each call, so callers never share
        // extractor state.
        return new Extractor[]{new Mp3Extractor()};
    }

    // Accepts COMM and MLLT frames; the fourth byte is not checked for major version 2.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    /**
     * Types 1 to 4 map to title strings; any other type throws NullPointerException through throw
     * null.
     */
    public static int getTitleRes(int type) {
        if (type == 1)
            return R.string.j3;
        if (type == 2)
            return R.string.j1;
        if (type == 3)
            return R.string.j7;
        if (type == 4)
            return R.string.j5;
        throw null;
    }

    /**
     * Uses the same type numbering as getTitleRes, giving the matching description string and the
     * same NullPointerException for unknown types.
     */
    public static int getDescriptionRes(int type) {
        if (type == 1)
            return R.string.j2;
        if (type == 2)
            return R.string.j0;
        if (type == 3)
            return R.string.j6;
        if (type == 4)
            return R.string.j4;
        throw null;
    }

    /**
     * Calls onLoadingStateChanged on each listener that the ListenerSet passes in; the listener
     * must be an AnalyticsListener.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener)listener).onLoadingStateChanged();
    }

    /**
     * Applies a state code to a view: 1 removes it from its parent, 2 sets VISIBLE, 3 sets GONE
     * and 4 sets INVISIBLE, matching visibilityName. A code of 0 throws NullPointerException, and
     * any value above 4 does nothing.
     */
    public static final void applyVisibility(int visibility, View view) {
        if(visibility == 0)

            throw null;


        // Subtracting 1 turns states 1 to 4 into cases 0 to 3.
        switch (visibility - 1) {
            default:
                return;
            case 0:
                ViewGroup container = (ViewGroup)view.getParent();
                // A view with no parent is left as it is and falls through to the break.
                if (container != null) {
                    // Level 2 is VERBOSE, so the log message is built only when verbose logging is
                    // enabled for the FragmentManager tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", (new StringBuilder("SpecialEffectsController: Removing view ")).append(view).append(" from container ").append(container).toString());
                    }
                    container.removeView(view);
                    return;
                }
            break;
            case 1:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", (new StringBuilder("SpecialEffectsController: Setting view ")).append(view).append(" to VISIBLE").toString());
                }
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", (new StringBuilder("SpecialEffectsController: Setting view ")).append(view).append(" to GONE").toString());
                }
                view.setVisibility(View.GONE);
                return;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", (new StringBuilder("SpecialEffectsController: Setting view ")).append(view).append(" to INVISIBLE").toString());
                }
                view.setVisibility(View.INVISIBLE);
                return;

        }
    }

    /**
     * Codes outside 1 to 4 return the four-letter string "null", not a null reference.
     */
    public static String visibilityName(int cfg) {
        if (cfg == 1) {
            return "REMOVED";
        }
        if (cfg == 2) {
            return "VISIBLE";
        }
        if (cfg == 3) {
            return "GONE";
        }
        if (cfg == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Bundle keys are field numbers written in base 36. Field 0 holds the rating type: it must
        // be 0, and a missing value reads as -1, so checkArgument fails. Field 1 says whether a
        // rating is set. Only when it is set does field 2 give the heart value, and both booleans
        // default to false.
        int type = bundle.getInt(Util.intToStringMaxRadix(0), -1);
        Assertions.checkArgument(type == 0);
        boolean rated = bundle.getBoolean(Util.intToStringMaxRadix(1), false);
        return rated
                ? new HeartRating(bundle.getBoolean(Util.intToStringMaxRadix(2), false))
                : new HeartRating();
    }

    @Override
    public String extract(Context context) {
        // getInstallerPackageName returns null when no installer is recorded, and the extractor
        // then reports an empty string.
        String installerName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());

        return installerName != null
                ? FirebaseCommonRegistrar.a(installerName)
                : "";
    }

    /**
     * Uses int arithmetic, so large products wrap around. For example, "ab" hashes to 97*31+98 =
     * 3105, and (3105 + 128) * 2 = 6466.
     */
    public static int getHashCode(String configSource, int saveBitRate, int quality) {
        return (configSource.hashCode() + saveBitRate) * quality;
    }

    /**
     * Joins the five strings in argument order with no separators.
     */
    public static StringBuilder getStringBuilder(String colorRef, String formatType, String replace, String jsonData, String colorRef2) {
        return new StringBuilder(colorRef).append(formatType).append(replace).append(jsonData).append(colorRef2);
    }

    /**
     * Codes 1 to 4 map to the quality names; any other code throws NullPointerException.
     */
    public static String qualityName(int v) {
        if (v == 1) {
            return "HI_FI_QUALITY";
        }
        if (v == 2) {
            return "HIGH_QUALITY";
        }
        if (v == 3) {
            return "MEDIUM_QUALITY";
        }
        if (v == 4) {
            return "LOW_QUALITY";
        }
        throw null;
    }

    /**
     * Any status other than 1 or 2 returns the literal string "null".
     */
    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    /**
     * Changes the builder passed in and returns its whole contents, including any earlier text.
     * For example, a builder holding "v" with 3 and "x" gives "v3x".
     */
    public static String appendIntString(StringBuilder builder, int version, String mimeType) {
        builder.append(version);
        builder.append(mimeType);
        return builder.toString();
    }
}
