/*
 * Wraps a billing client built in the constructor, which is handed this object as its yg1, so
 * purchase results come back through b() below. connectWithRetry starts the connection.
 * queryAllPurchases chains an "inapp" query into a "subs" query. queryProductDetails validates the
 * requested ids and then asks the client for their details, and launchPurchaseFlow reuses it with
 * a ProductDetailsCallback. Results meant for callers are posted to the main looper through
 * mainHandler. Errors go to the listener field, which stays null until a caller assigns it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sylaren.soundrecord.base.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class BillingWrapper implements yg1 {
   public final ii billingClient;
   /**
    * Optional receiver of BillingError reports; every use null-checks it, so errors are silently
    * dropped while it is unset.
    */
   public BillingErrorListener listener;
   /**
    * Bound to the main looper, so tasks posted from billing callbacks run on the UI thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public BillingWrapper() {
      App instance = App.instance;
      Application application = App.ServiceLocator.getApplication();
      fx clientParams = new fx();
      // Passing this wrapper to the client is what lets the client reach b() with purchase
      // results.
      this.billingClient = new ii(clientParams, application, this);
   }

   /**
    * Calls y() with a BillingResponseHandler that shares the result flag, and repeats while
    * result.element is false and tryCount is at most 3. Example: three calls that throw raise
    * tryCount from 1 to 4, which ends the loop.
    */
   public static final void connectWithRetry(BillingWrapper wrapper, PurchaseCallback callback) {
      Ref.BooleanRef result = new Ref.BooleanRef();
      int tryCount = 1;

      // only a failed attempt to start the connection counts as a retry
      do {
         try {
            wrapper.billingClient.y(new BillingResponseHandler(result, wrapper, callback));
         } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
               Log.e("BillingWrapper", message);
            }
            tryCount++;
         }
      } while (tryCount <= 3 && !result.element);
   }

   /**
    * Walks every pricing phase of every subscription offer. A phase whose b is 0 becomes
    * freeTrialPricingPhase and has its period converted to days. A phase whose d is 1 becomes
    * recurringPricingPhase. Later matches overwrite earlier ones, so the last qualifying phase of
    * each kind wins. A product whose h is null yields OfferInfo(0).
    */
   public static OfferInfo extractOfferInfo(rf1 productDetails) {
      List subscriptionOfferDetails = productDetails.h;
      if (subscriptionOfferDetails == null) {
         return new OfferInfo(0);
      }
      rf1.b recurringPricingPhase = null;
      rf1.b freeTrialPricingPhase = null;
      int freeTrialDays = 0;

      for (Object offer : subscriptionOfferDetails) {
         rf1.d subsDetail = (rf1.d) offer;
         for (Object phase : subsDetail.b.a) {
            rf1.b item = (rf1.b) phase;
            if (item.b == 0L) {
               freeTrialPricingPhase = item;
               String billingPeriod = item.c;

               // the billing period is a duration such as "P1W" or "P3D"; weeks and days are summed up
               try {
                  // Upper-casing lets lower-case periods such as "p1w" match the patterns too;
                  // month and year parts are never counted, so "P1M" gives 0.
                  String period = billingPeriod.toUpperCase(Locale.ROOT);
                  Matcher weekMatcher = Pattern.compile("(\\d+)W").matcher(period);
                  if (weekMatcher.find()) {
                     // Example: "P1W3D" gives 1 * 7 = 7 from the week match, then the day match
                     // adds 3, for 10 days.
                     freeTrialDays = Integer.parseInt(weekMatcher.group(1)) * 7;
                  } else {
                     // Resetting to zero keeps the days of an earlier trial phase from leaking
                     // into this one.
                     freeTrialDays = 0;
                  }

                  Matcher dayMatcher = Pattern.compile("(\\d+)D").matcher(period);
                  if (dayMatcher.find()) {
                     freeTrialDays += Integer.parseInt(dayMatcher.group(1));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  // A null period, or a number too large for int, lands here, and the trial falls
                  // back to 3 days.
                  freeTrialDays = 3;
               }
            } else if (item.d == 1) {
               recurringPricingPhase = item;
            }
         }
      }

      return new OfferInfo(recurringPricingPhase, freeTrialPricingPhase, freeTrialDays);
   }

   @Override
   public final void b(BillingResult billingResult, List<Purchase> purchases) {
      int responseCode = billingResult.a;
      if (responseCode != 0) {
         BillingErrorListener errorListener = this.listener;
         if (errorListener != null) {
            errorListener.onError(new BillingError(responseCode, billingResult.b));
         }
         return;
      }
      if (purchases == null || purchases.isEmpty()) {
         return;
      }

      for (Purchase purchase : purchases) {
         ArrayList products = purchase.a();
         JSONObject json = purchase.c;
         long purchaseTime = json.optLong("purchaseTime");
         String orderId = json.optString("orderId");
         // optString returns an empty string for a missing orderId; turning it into null means
         // PurchaseInfo never gets an empty id from here.
         if (TextUtils.isEmpty(orderId)) {
            orderId = null;
         }
         String purchaseToken = purchase.b();
         PurchaseInfo info = new PurchaseInfo(products, purchaseTime, orderId, purchaseToken);
         // A missing purchaseState defaults to 1, so such a purchase is treated as not pending.
         int state = json.optInt("purchaseState", 1);
         int errorCode = 2;
         // a raw state of 4 is a pending purchase
         if ((state != 4 ? 1 : 2) == 1) {
            // A missing acknowledged flag defaults to true, which sends the purchase straight to
            // the main-thread post instead of acknowledgement.
            if (!json.optBoolean("acknowledged", true)) {
               String token = purchase.b();
               if (token == null) {
                  throw new IllegalArgumentException("Purchase token must be set");
               }

               p1 params = new p1();
               params.a = token;
               AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(this, info);
               ii client = this.billingClient;
               BillingResult invalidPurchaseTokenResult;
               if (!client.x()) {
                  invalidPurchaseTokenResult = com.android.billingclient.api.b.j;
               } else if (TextUtils.isEmpty(params.a)) {
                  c83.e("BillingClient", "Please provide a valid purchase token.");
                  invalidPurchaseTokenResult = com.android.billingclient.api.b.g;
                  errorCode = 26;
               } else if (!client.l) {
                  invalidPurchaseTokenResult = com.android.billingclient.api.b.b;
                  errorCode = 27;
               } else {
                  // A non-null result from D() leaves reporting to acknowledgeCallback, so the
                  // loop moves to the next purchase; a null result falls through to the failure
                  // path.
                  if (client.D(new gl7(client, params, acknowledgeCallback), 30000L, new nm7(0, client, acknowledgeCallback), client.z()) != null) {
                     continue;
                  }

                  invalidPurchaseTokenResult = client.B();
                  errorCode = 25;
               }

               // Each failure branch logs its code through E() and hands the failure result to
               // acknowledgeCallback directly, so the callback hears back even when no request was
               // started.
               client.E(yw3.a(errorCode, 3, invalidPurchaseTokenResult));
               acknowledgeCallback.c(invalidPurchaseTokenResult);
               continue;
            }

            e90 task = new e90(1, this, info);
            mainHandler.post(task);
         }
      }
   }

   /**
    * A non-null D() result means listener will be called later. Otherwise the failure is logged
    * with its code and listener is called at once with jx2.y as the purchase list.
    */
   public final void queryPurchasesAsync(String type, PurchaseCallback callback) {
      QueryPurchasesCallback listener = new QueryPurchasesCallback(callback);
      ii client = this.billingClient;
      BillingResult invalidPurchaseTokenResult;
      int errorCode;
      if (!client.x()) {
         invalidPurchaseTokenResult = com.android.billingclient.api.b.j;
         errorCode = 2;
      } else if (TextUtils.isEmpty(type)) {
         c83.e("BillingClient", "Please provide a valid product type.");
         invalidPurchaseTokenResult = com.android.billingclient.api.b.e;
         errorCode = 50;
      } else {
         if (client.D(new h23(client, type, listener), 30000L, new qn2(0, client, listener), client.z()) != null) {
            return;
         }

         invalidPurchaseTokenResult = client.B();
         errorCode = 25;
      }

      client.E(yw3.a(errorCode, 9, invalidPurchaseTokenResult));
      mp2 emptyPurchases = dr2.v;
      listener.a(invalidPurchaseTokenResult, jx2.y);
   }

   /**
    * The "subs" query only starts inside the "inapp" onSuccess, which passes its list and flag to
    * SubsPurchasesCallback together with callback. If x() is false, callback is never called.
    */
   public final void queryAllPurchases(PurchaseCallback callback) {
      if (!billingClient.x()) {
         return;
      }
      this.queryPurchasesAsync("inapp", new PurchaseCallback() {
         @Override
         public final void onSuccess(List purchases, boolean success) {
            BillingWrapper wrapper = BillingWrapper.this;
            wrapper.queryPurchasesAsync("subs", new SubsPurchasesCallback(purchases, success, wrapper, callback));
         }
      });
   }

   /**
    * Builds one entry per id with the given type and checks that each has an id and a type. An
    * empty skuList throws at the list check. When x() is false on entry nothing is queried and
    * listener gets no response. Queries that cannot start still deliver an empty list through the
    * same main-thread post as a real response.
    */
   public final void queryProductDetails(List<String> skuList, String type, ProductDetailsListener listener) {
      ii client = this.billingClient;
      if (!client.x()) {
         return;
      }
      ArrayList productList = new ArrayList<>(skuList.size());

      for (String sku : skuList) {
         bh1.b.a builder = new bh1.b.a();
         builder.a = sku;
         builder.b = type;
         // "first_party" is rejected outright because these builders never carry a serialized doc
         // id.
         if ("first_party".equals(type)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
         }

         if (builder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
         }

         if (builder.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
         }

         productList.add(new bh1.b(builder));
      }

      bh1.a paramsBuilder = new bh1.a();
      if (productList.isEmpty()) {
         throw new IllegalArgumentException("Product list cannot be empty.");
      }
      HashSet productTypes = new HashSet<>();

      for (bh1.b product : (ArrayList<bh1.b>) productList) {
         if (!"play_pass_subs".equals(product.b)) {
            productTypes.add(product.b);
         }
      }

      // Every entry was built from the same type argument, so the set holds at most one type and
      // this check passes for any non-empty list.
      if (productTypes.size() > 1) {
         throw new IllegalArgumentException("All products should be of the same product type.");
      }
      paramsBuilder.a = dr2.s(productList);
      bh1 params = new bh1(paramsBuilder);
      sf1 onProductDetailsResponseListener = new sf1() {
         @Override
         public final void a(BillingResult billingResult, ArrayList productDetailsList) {
            // billingResult is not forwarded; only the list travels with the task posted to the
            // main looper.
            d4 task = new d4(1, listener, productDetailsList);
            BillingWrapper.this.mainHandler.post(task);
         }
      };
      BillingResult invalidPurchaseTokenResult;
      ArrayList emptyList;
      if (!client.x()) {
         invalidPurchaseTokenResult = com.android.billingclient.api.b.j;
         client.E(yw3.a(2, 7, invalidPurchaseTokenResult));
         emptyList = new ArrayList<>();
      } else if (!client.p) {
         c83.e("BillingClient", "Querying product details is not supported.");
         invalidPurchaseTokenResult = com.android.billingclient.api.b.o;
         client.E(yw3.a(20, 7, invalidPurchaseTokenResult));
         emptyList = new ArrayList<>();
      } else {
         if (client.D(new hw2(0, client, params, onProductDetailsResponseListener), 30000L, new kx2(0, client, onProductDetailsResponseListener), client.z()) != null) {
            return;
         }
         invalidPurchaseTokenResult = client.B();
         client.E(yw3.a(25, 7, invalidPurchaseTokenResult));
         emptyList = new ArrayList<>();
      }
      // Each failure branch ends here so listener still receives an empty list, after the failure
      // has been logged through E().
      onProductDetailsResponseListener.a(invalidPurchaseTokenResult, emptyList);
   }

   public final void launchPurchaseFlow(Activity activity, String productId, String productType) {
      // Holding the activity weakly keeps the pending query from keeping it alive;
      // ProductDetailsCallback drops the launch if it has been collected.
      WeakReference<Activity> activityRef = new WeakReference<>(activity);
      this.queryProductDetails(CollectionsKt.listOf(productId), productType, new ProductDetailsCallback(activityRef, this));
   }
}
