/*
 * Turns a purchases query result into PurchaseInfo objects, skipping pending purchases. On success
 * it hands the list to the wrapped PurchaseCallback with true; otherwise it passes an empty list
 * with false. A null callback means results are dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class QueryPurchasesCallback implements xg1 {
   public final PurchaseCallback callback;

   @Override
   public final void a(BillingResult billingResult, List<Purchase> purchases) {
      ArrayList list = new ArrayList<>();
      int responseCode = billingResult.a;
      PurchaseCallback purchaseCallback = this.callback;
      if (responseCode == 0) {
         // purchases is only iterated on a zero response code, so a failed result never touches
         // it.
         for (Purchase purchase : purchases) {
            // a raw state of 4 is a pending purchase
            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
               ArrayList products = purchase.a();
               JSONObject json = purchase.c;
               long purchaseTime = json.optLong("purchaseTime");
               String orderId = json.optString("orderId");
               // A missing orderId becomes null, the same as in BillingWrapper.b().
               if (TextUtils.isEmpty(orderId)) {
                  orderId = null;
               }
               String purchaseToken = purchase.b();
               list.add(new PurchaseInfo(products, purchaseTime, orderId, purchaseToken));
            }
         }

         if (purchaseCallback != null) {
            purchaseCallback.onSuccess(list, true);
         }
      } else if (purchaseCallback != null) {
         purchaseCallback.onSuccess(list, false);
      }
   }

   public QueryPurchasesCallback(PurchaseCallback callback) {
      this.callback = callback;
   }
}
