/*
 * Idle-time hook for RecordFragment that waits until ads can be shown. Each time the message queue
 * goes idle it checks the ad configuration and network. Once both allow it, it loads the open ad,
 * shows the backup and edit ads, and removes itself.
 */
package unnamed;

import android.os.MessageQueue;

import com.sylaren.soundrecord.base.App;
import kotlin.jvm.internal.Intrinsics;

public final class IdleQueueHandler implements MessageQueue.IdleHandler {
   public final RecordFragment owner;

   public IdleQueueHandler(RecordFragment owner) {
      this.owner = owner;
   }

   @Override
   public final boolean queueIdle() {
      int initialState = RecordFragment.INITIAL_STATE;
      RecordFragment fragment = this.owner;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      AdManager.Companion adManager = AdManager.companion;
      AdConfig adConfig = adManager.getInstance().adConfig;
      // Returning true keeps this handler registered for the next idle pass
      boolean keepHandler = true;
      int adsReady;
      // Ads count as ready only with a config that is neither disabled nor hidden, plus an active
      // network connection.
      if (adConfig != null && !adConfig.disabled && !adConfig.hidden) {
         App app = App.instance;
         if (PdfViewUtils.isNetworkConnected(App.ServiceLocator.getApplication())) {
            adsReady = 1;
         } else {
            adsReady = 0;
         }
      } else {
         adsReady = 0;
      }

      if (adsReady == 1) {
         if (fragment.isActivityAlive()) {
            adManager.getInstance().loadOpenAd(fragment.getHostActivity(), fragment);
            adManager.getInstance().showBackupAd();
            adManager.getInstance().showEditAd();
         }

         // Once ready, the handler unregisters even if the activity is gone, so each registration
         // attempts the ads at most once.
         keepHandler = false;
      }

      return keepHandler;
   }
}
