/*
 * Process-wide cache that maps strings to MergeMediaInfoItem. It is created lazily through
 * holder.getInstance(), which uses double-checked locking on the volatile instance field.
 */
package unnamed;

import com.sylaren.soundrecord.bean.MergeMediaInfoItem;

import java.util.HashMap;

public final class MergeMediaCache {
     public static volatile MergeMediaCache instance;
     public static final SingletonHolder holder = new SingletonHolder();
     public final HashMap<String, MergeMediaInfoItem> items = new HashMap<>();

     public static final class SingletonHolder {
          public final MergeMediaCache getInstance() {
               MergeMediaCache instance = MergeMediaCache.instance;
               // The first check avoids taking the lock once the instance exists.
               if (instance == null) {
                    synchronized (this) {
                         instance = MergeMediaCache.instance;
                         // The second check, made under the holder's lock, stops two threads that
                         // both saw null from creating two caches. Because the field is volatile,
                         // other threads see a fully built instance.
                         if (instance == null) {
                              MergeMediaCache manager = new MergeMediaCache();
                              instance = manager;
                              MergeMediaCache.instance = manager;
                         }
                    }
               }
               return instance;
          }
     }
}
