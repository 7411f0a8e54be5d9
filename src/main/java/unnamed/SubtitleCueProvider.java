/*
 * Serves timed subtitle cues from a y42 tree plus style, region and image maps. The constructor
 * gathers event times from the tree through root.d into a sorted array, which the event-time
 * methods read. For a given time, getCues builds bitmap cues from the active image entries and
 * text cues from the tree. Each cue is placed using its region, and the text of text cues has its
 * whitespace normalised.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SubtitleCueProvider implements hx1 {
     public final y42 root;
     public final Map<String, z42> regions;
     public final Map<String, String> images;
     public final Map<String, TextStyle> styles;
     public final long[] eventTimes;

     public SubtitleCueProvider(y42 root, HashMap styleMap, HashMap regionMap, HashMap imageMap) {
          this.root = root;
          this.regions = regionMap;
          this.images = imageMap;
          // Styles are wrapped as unmodifiable. The region and image maps are kept exactly as
          // passed in.
          this.styles = Collections.unmodifiableMap(styleMap);
          // A TreeSet sorts ascending and drops duplicates, so eventTimes is strictly increasing,
          // as the binary search below requires.
          TreeSet<Long> treeSet = new TreeSet<>();
          root.d(treeSet, false);
          long[] times = new long[treeSet.size()];
          Iterator it = treeSet.iterator();
          int i = 0;
          while (it.hasNext()) {
               times[i] = ((Long) it.next()).longValue();
               i++;
          }
          this.eventTimes = times;
     }

     @Override
     public final List<gv> getCues(long time) {
          Map<String, TextStyle> styles = this.styles;
          Map<String, z42> regions = this.regions;
          y42 root = this.root;
          root.getClass();
          ArrayList imageEntries = new ArrayList();
          // Each pair holds a region id first and an image id second, as they are used below.
          root.g(time, root.h, imageEntries);
          TreeMap cueMap = new TreeMap();
          // cueMap is keyed by region id. Its values are gv.a builders filled by root.i and root.h
          // in this order.
          root.i(time, false, root.h, cueMap);
          root.h(time, styles, regions, root.h, cueMap);
          ArrayList<gv> cues = new ArrayList<>();
          Iterator it = imageEntries.iterator();
          while (it.hasNext()) {
               Pair pair = (Pair) it.next();
               Map<String, String> images = this.images;
               Object imageId = pair.second;
               String encoded = (String) images.get(imageId);
               // An image id with no entry in the images map produces no cue.
               if (encoded == null) {
                    continue;
               }
               byte[] decode = Base64.decode(encoded, 0);
               Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
               z42 region = (z42) regions.get(pair.first);
               // getClass on a null region throws, so every region id referenced must be present
               // in regions.
               region.getClass();
               gv.a builder = new gv.a();
               builder.b = bitmap;
               builder.h = region.b;
               builder.i = 0;
               builder.e = region.c;
               builder.f = 0;
               builder.g = region.e;
               builder.l = region.f;
               builder.m = region.g;
               builder.p = region.j;
               cues.add(builder.a());
          }
          for (Object object : cueMap.entrySet()) {
               Map.Entry entry = (Map.Entry) object;
               z42 region = (z42) regions.get(entry.getKey());
               region.getClass();
               gv.a builder = (gv.a) entry.getValue();
               CharSequence charSequence = builder.a;
               charSequence.getClass();
               SpannableStringBuilder text = (SpannableStringBuilder) charSequence;
               // Each g30 span is removed together with the text it covers.
               g30[] spans = text.getSpans(0, text.length(), g30.class);
               for (g30 span : spans) {
                    text.replace(text.getSpanStart(span), text.getSpanEnd(span), "");
               }
               // Collapses runs of spaces to one. For "a   b": at i=1 the run ends at 4, count is
               // 2, and deleting [1,3) leaves "a b".
               for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == ' ') {
                         int start = i + 1;
                         int end = start;
                         while (end < text.length() && text.charAt(end) == ' ') {
                              end++;
                         }
                         int count = end - start;
                         if (count > 0) {
                              text.delete(i, count + i);
                         }
                    }
               }
               // After collapsing, at most one leading space can remain, and it is removed here.
               if (text.length() > 0 && text.charAt(0) == ' ') {
                    text.delete(0, 1);
               }
               // Drops a space directly after a newline, so "a\n b" becomes "a\nb".
               for (int i = 0; i < text.length() - 1; i++) {
                    if (text.charAt(i) == '\n') {
                         int next = i + 1;
                         if (text.charAt(next) == ' ') {
                              text.delete(next, i + 2);
                         }
                    }
               }
               if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                    text.delete(text.length() - 1, text.length());
               }
               // Drops a space directly before a newline, so "a \nb" becomes "a\nb".
               for (int i = 0; i < text.length() - 1; i++) {
                    if (text.charAt(i) == ' ') {
                         int next = i + 1;
                         if (text.charAt(next) == '\n') {
                              text.delete(i, next);
                         }
                    }
               }
               // Only one trailing newline is removed.
               if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                    text.delete(text.length() - 1, text.length());
               }
               // Text cues copy more region fields than image cues do: d, h and i in addition.
               builder.e = region.c;
               builder.f = region.d;
               builder.g = region.e;
               builder.h = region.b;
               builder.l = region.f;
               builder.k = region.i;
               builder.j = region.h;
               builder.p = region.j;
               cues.add(builder.a());
          }
          return cues;
     }

     @Override
     public final int getEventTimeIndex(long time) {
          long[] times = this.eventTimes;
          // With both flags false this finds the first index whose time is strictly greater than
          // the given time. For times [0,1000,2000], 1000 gives 2, and 2500 gives 3, which is out
          // of range and is returned as -1.
          int index = Util.binarySearchCeil(times, time, false, false);
          if (index >= times.length) {
               return -1;
          }
          return index;
     }

     @Override
     public final long getEventTime(int i) {
          // There is no check beyond the array's own bounds, so i must be below
          // getEventTimeCount().
          return this.eventTimes[i];
     }

     @Override
     public final int getEventTimeCount() {
          return this.eventTimes.length;
     }
}
