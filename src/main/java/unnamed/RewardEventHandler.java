/*
 * Routes reward ad events from a parameter map to the listener by their action value: grant,
 * video_start or video_complete. Any other or missing action is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbxc;

import java.util.Map;

public final class RewardEventHandler implements MapConsumer {
   public final RewardAdListener rewardListener;

   public RewardEventHandler(RewardListenerWrapper rewardListener) {
      this.rewardListener = rewardListener;
   }

   @Override
   public final void accept(Object source, Map params) {
      String action = (String)params.get("action");
      boolean isGrant = "grant".equals(action);
      RewardAdListener listener = this.rewardListener;
      if (isGrant) {
         zzbxc reward = null;
         try {
            // A missing or non-numeric amount throws NumberFormatException, and an empty type
            // skips creation; either way the reward stays null.
            int amount = Integer.parseInt((String)params.get("amount"));
            String type = (String) params.get("type");
            if (!TextUtils.isEmpty(type)) {
               reward = new zzbxc(amount, type);
            }
         } catch (NumberFormatException e) {
            Logger2.warn("Unable to parse reward amount.", e);
         }
         // The listener is told about a grant even when the reward is null.
         listener.onRewardGranted(reward);
      } else if ("video_start".equals(action)) {
         listener.onVideoStart();
      } else if ("video_complete".equals(action)) {
         listener.onVideoComplete();
         return;
      }
   }
}
