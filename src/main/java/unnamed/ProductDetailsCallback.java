/*
 * Receives the product details requested by launchPurchaseFlow and, while the activity is alive
 * and not finishing, starts the purchase screen for the first product. It picks an offer token for
 * subscriptions and builds and validates the flow parameters. It then fills a Bundle of extras and
 * runs the request through the client's D() method, waiting at most 5000 ms for the reply. A
 * successful reply carries a BUY_INTENT PendingIntent that is passed to ProxyBillingActivity. The
 * labelled blocks launch and request let each failure branch leave with billingResult set, and any
 * non-zero result reaches the wrapper's listener.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsCallback implements ProductDetailsListener {
   public final WeakReference<Activity> activityRef;
   public final BillingWrapper wrapper;

   public ProductDetailsCallback(WeakReference<Activity> activityRef, BillingWrapper wrapper) {
      this.activityRef = activityRef;
      this.wrapper = wrapper;
   }

   @Override
   public final void onProductDetailsResponse(List<rf1> productDetailsList) {
      // A collected activity ends the call without telling the listener.
      Activity activity = this.activityRef.get();
      if (activity == null) {
         return;
      }
      // If x() is false or the activity is finishing, nothing is launched and no error is
      // reported.
      if (wrapper.billingClient.x() && !activity.isFinishing()) {
         if (productDetailsList.isEmpty()) {
            BillingErrorListener errorListener = wrapper.listener;
            if (errorListener != null) {
               errorListener.onError(new BillingError(-1, "Sku Empty"));
            }
            return;
         }

         // Only the first product is used; any further entries are ignored.
         rf1 productDetail = productDetailsList.get(0);
         String offerToken;
         // One-time products need a() to be non-null but take no offer token, so offerToken stays
         // null for them.
         if (Intrinsics.areEqual(productDetail.d, "inapp")) {
            if (productDetail.a() == null) {
               BillingErrorListener errorListener = wrapper.listener;
               if (errorListener != null) {
                  errorListener.onError(new BillingError(-1, "oneTimePurchaseOfferDetails Empty"));
               }
               return;
            }
            offerToken = null;
         } else if (Intrinsics.areEqual(productDetail.d, "subs")) {
            List offerDetails = productDetail.h;
            String baseOfferToken;
            if (offerDetails != null && !offerDetails.isEmpty()) {
               Iterator iterator = offerDetails.iterator();
               offerToken = null;
               baseOfferToken = null;
               while (iterator.hasNext()) {
                  rf1.d subsDetail = (rf1.d) iterator.next();
                  for (Object phase : subsDetail.b.a) {
                     rf1.b item = (rf1.b) phase;
                     String token = subsDetail.a;
                     // A phase whose b is 0 marks its offer's token as offerToken, and a phase
                     // whose d is 1 marks it as baseOfferToken. Across several offers the last
                     // match of each kind wins.
                     if (item.b == 0L) {
                        offerToken = token;
                        continue;
                     }
                     if (item.d == 1) {
                        baseOfferToken = token;
                     }
                  }
               }
            } else {
               offerToken = null;
               baseOfferToken = null;
            }

            // prefer the free trial offer, fall back to the recurring base offer
            if (offerToken == null || offerToken.length() == 0) {
               if (baseOfferToken == null) {
                  offerToken = "";
               } else {
                  offerToken = baseOfferToken;
               }
            }
            // Example: if no phase matched either way, offerToken becomes "" and a "SubsOfferToken
            // Empty" error is sent instead of a launch.
            if (offerToken == null || offerToken.length() == 0) {
               BillingErrorListener errorListener = wrapper.listener;
               if (errorListener != null) {
                  errorListener.onError(new BillingError(-1, "SubsOfferToken Empty"));
               }
               return;
            }
         } else {
            // Other product types continue with no offer token.
            offerToken = null;
         }

         si.a.a_2 builder = new si.a.a_2();
         builder.a = productDetail;
         // The value of a().b is stored first; a non-empty offerToken then overwrites it, so
         // subscriptions always carry their chosen token.
         if (productDetail.a() != null) {
            String offerId = productDetail.a().b;
            if (offerId != null) {
               builder.b = offerId;
            }
         }

         if (offerToken != null && offerToken.length() != 0) {
            if (TextUtils.isEmpty(offerToken)) {
               throw new IllegalArgumentException("offerToken can not be empty");
            }
            builder.b = offerToken;
         }

         ii client = wrapper.billingClient;
         rf1 builderDetails = builder.a;
         if (builderDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
         }
         // A product with h set must have builder.b by now. For subscriptions this holds because
         // an empty offerToken already returned above.
         if (builderDetails.h != null && builder.b == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
         }
         // The list has a single entry, but the checks below are written for any number of
         // products.
         List paramsList = CollectionsKt.listOf(new si.a(builder));
         ArrayList productParamsList = new ArrayList<>(paramsList);
         boolean hasProducts = !productParamsList.isEmpty();
         if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
         }
         si.a firstParams = (si.a) productParamsList.get(0);
         for (int i = 0; i < productParamsList.size(); i++) {
            si.a params = (si.a) productParamsList.get(i);
            if (params == null) {
               throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
               rf1 current = params.a;
               // Apart from "play_pass_subs", every later product must share the first product's
               // type.
               if (!current.d.equals(firstParams.a.d) && !current.d.equals("play_pass_subs")) {
                  throw new IllegalArgumentException("All products should have same ProductType.");
               }
            }
         }
         // The package name is read from the first product's JSON b; a missing key yields an empty
         // string.
         String packageName = firstParams.a.b.optString("packageName");
         for (si.a params : (ArrayList<si.a>) productParamsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                  && !packageName.equals(params.a.b.optString("packageName"))) {
               throw new IllegalArgumentException("All products must have the same package name.");
            }
         }
         si flowParams = new si();
         // Example: a product whose JSON has a non-empty packageName makes flowParams.a true,
         // which later sets hasExtraParams to 1, so the launch then needs client.k.
         flowParams.a = hasProducts && !((si.a) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
         flowParams.b = null;
         flowParams.c = null;
         int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
         boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
         if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
         }
         // All update fields are empty, so prorationMode stays 0 and is left out of the extras.
         si.b updateParams = new si.b();
         updateParams.a = null;
         updateParams.c = 0;
         updateParams.b = null;
         flowParams.d = updateParams;
         // An empty f leaves skuDetailsList empty, so the ProductDetails branch that builds
         // SKU_OFFER_ID_TOKEN_LIST is the one taken.
         flowParams.f = new ArrayList<>();
         flowParams.g = false;
         flowParams.e = dr2.s(productParamsList);

         BillingResult billingResult;
         launch: {
            // When client.d or its b is null the launch fails with b.q, and client.A() is not
            // called for it.
            if (client.d != null && client.d.b != null) {
               com.google.android.gms.internal.play_billing.k event;
               if (!client.x()) {
                  billingResult = com.android.billingclient.api.b.j;
                  event = yw3.a(2, 2, billingResult);
                  client.E(event);
               } else {
                  ArrayList skuDetailsList = new ArrayList<>();
                  skuDetailsList.addAll(flowParams.f);
                  dr2 productDetailsParams = flowParams.e;
                  Iterator skuIterator = skuDetailsList.iterator();
                  // With f empty, skuDetails is null and the product data comes from firstProduct
                  // instead.
                  SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                  Iterator paramsIterator = productDetailsParams.iterator();
                  si.a firstProduct = (si.a) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                  if (skuDetails != null) {
                     throw null;
                  }
                  // firstProduct is non-null because e was built from a list already checked to be
                  // non-empty.
                  rf1 product = firstProduct.a;
                  String productId = product.c;
                  String productType = product.d;
                  // Subscriptions need client.i; one-time products skip this check.
                  if (productType.equals("subs") && !client.i) {
                     c83.e("BillingClient", "Current client doesn't support subscriptions.");
                     billingResult = com.android.billingclient.api.b.l;
                     event = yw3.a(9, 2, billingResult);
                     client.E(event);
                  } else {
                     si.b subscriptionUpdate;
                     int hasExtraParams;
                     // Any account id, profile id, update detail, package-name flag or
                     // personalization flag counts as an extra param.
                     if (flowParams.b == null && flowParams.c == null && (subscriptionUpdate = flowParams.d).b == null
                           && subscriptionUpdate.c == 0 && !flowParams.a && !flowParams.g) {
                        hasExtraParams = 0;
                     } else {
                        hasExtraParams = 1;
                     }
                     int errorCode;
                     if (hasExtraParams != 0 && !client.k) {
                        c83.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = com.android.billingclient.api.b.f;
                        errorCode = 18;
                        event = yw3.a(errorCode, 2, billingResult);
                        client.E(event);
                     } else if (skuDetailsList.size() > 1 && !client.o_2) {
                        c83.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = com.android.billingclient.api.b.m;
                        errorCode = 19;
                        event = yw3.a(errorCode, 2, billingResult);
                        client.E(event);
                     } else if (productDetailsParams.isEmpty() || client.p) {
                        int launchErrorCode;
                        request: {
                           Future future;
                           int failureCode;
                           // With client.k a full request carrying the extras is used; without it
                           // a request with only id and type is sent, and each path has its own
                           // failure code.
                           if (client.k) {
                              boolean pendingPurchases = client.l;
                              boolean alternativeBilling = client.u;
                              String libraryVersion = client.b_3;
                              Bundle extraParams = new Bundle();
                              extraParams.putString("playBillingLibraryVersion", libraryVersion);
                              int prorationMode = flowParams.d.c;
                              if (prorationMode != 0) {
                                 extraParams.putInt("prorationMode", prorationMode);
                              }
                              if (!TextUtils.isEmpty(flowParams.b)) {
                                 extraParams.putString("accountId", flowParams.b);
                              }
                              if (!TextUtils.isEmpty(flowParams.c)) {
                                 extraParams.putString("obfuscatedProfileId", flowParams.c);
                              }
                              if (flowParams.g) {
                                 extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                              }
                              if (!TextUtils.isEmpty(null)) {
                                 List<String> replacedSkus = Arrays.asList(new String[]{null});
                                 extraParams.putStringArrayList("skusToReplace", new ArrayList<>(replacedSkus));
                              }
                              if (!TextUtils.isEmpty(flowParams.d.a)) {
                                 extraParams.putString("oldSkuPurchaseToken", flowParams.d.a);
                              }
                              if (!TextUtils.isEmpty(null)) {
                                 extraParams.putString("oldSkuPurchaseId", null);
                              }
                              if (!TextUtils.isEmpty(flowParams.d.b)) {
                                 extraParams.putString("originalExternalTransactionId", flowParams.d.b);
                              }
                              if (!TextUtils.isEmpty(null)) {
                                 extraParams.putString("paymentsPurchaseParams", null);
                              }
                              if (pendingPurchases) {
                                 extraParams.putBoolean("enablePendingPurchases", true);
                              }
                              if (alternativeBilling) {
                                 extraParams.putBoolean("enableAlternativeBilling", true);
                              }
                              if (!skuDetailsList.isEmpty()) {
                                 ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                 new ArrayList<>();
                                 new ArrayList<>();
                                 new ArrayList<>();
                                 new ArrayList<>();
                                 Iterator skuDetailsIterator = skuDetailsList.iterator();
                                 if (skuDetailsIterator.hasNext()) {
                                    skuDetailsIterator.next();
                                    throw null;
                                 }
                                 if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                 }
                                 if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                       skuDetailsList.get(1);
                                       throw null;
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                 }
                              } else {
                                 // Example: for two products, offerIdTokens gets both builder.b
                                 // values, while additionalSkus and additionalSkuTypes get only
                                 // the second product's c and d, because index 0 is sent
                                 // separately as productId.
                                 ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParams.size() - 1);
                                 ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParams.size() - 1);
                                 ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                 ArrayList<String> offerIdTokens = new ArrayList<>();
                                 ArrayList<String> serializedDocIds = new ArrayList<>();
                                 for (int index = 0; index < productDetailsParams.size(); index++) {
                                    si.a params = (si.a) productDetailsParams.get(index);
                                    rf1 paramsDetails = params.a;
                                    if (!paramsDetails.f.isEmpty()) {
                                       skuDetailsTokens.add(paramsDetails.f);
                                    }
                                    // A null builder.b is still added, so the list keeps one entry
                                    // per product.
                                    offerIdTokens.add(params.b);
                                    if (!TextUtils.isEmpty(paramsDetails.g)) {
                                       serializedDocIds.add(paramsDetails.g);
                                    }
                                    if (index > 0) {
                                       additionalSkus.add(((si.a) productDetailsParams.get(index)).a.c);
                                       additionalSkuTypes.add(((si.a) productDetailsParams.get(index)).a.d);
                                    }
                                 }
                                 // This key is always present on this path, so the check below
                                 // makes ProductDetails launches depend on client.m.
                                 extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                 if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                 }
                                 if (!serializedDocIds.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                 }
                                 if (!additionalSkus.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                 }
                              }
                              if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                 billingResult = com.android.billingclient.api.b.n;
                                 launchErrorCode = 21;
                                 break request;
                              }
                              if (skuDetails != null) {
                                 throw null;
                              }
                              int hasPackageName;
                              // hasPackageName later decides whether api version 15 can be chosen.
                              if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                 extraParams.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                                 hasPackageName = 1;
                              } else {
                                 hasPackageName = 0;
                              }
                              if (!TextUtils.isEmpty(null)) {
                                 extraParams.putString("accountName", null);
                              }
                              // If the calling activity was started with a PROXY_PACKAGE extra,
                              // its name and installed versionName are added; a package that
                              // PackageManager cannot find is reported as "package not found".
                              Intent activityIntent = activity.getIntent();
                              if (activityIntent == null) {
                                 c83.e("BillingClient", "Activity's intent is null.");
                              } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                 String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                 extraParams.putString("proxyPackage", proxyPackage);
                                 try {
                                    extraParams.putString("proxyPackageVersion",
                                          client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                 } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                 }
                              }
                              // Conditions are tried in order. Example: with p false, n true and a
                              // package name present, 15 is chosen; with all three flags false it
                              // is 6.
                              int apiVersion = client.p && !productDetailsParams.isEmpty() ? 17 : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                              future = client.D(new j03(client, apiVersion, productId, productType, flowParams, extraParams), 5000L, null, client.c);
                              failureCode = 78;
                           } else {
                              future = client.D(new fi7(client, productId, productType), 5000L, null, client.c);
                              failureCode = 80;
                           }
                           try {
                              // A null future means the task never started. Leaving launch here
                              // skips the client.A() call further down, so A runs only once.
                              if (future == null) {
                                 billingResult = com.android.billingclient.api.b.j;
                                 client.E(yw3.a(25, 2, billingResult));
                                 client.A(billingResult);
                                 break launch;
                              }
                              // future.get waits at most 5000 ms; a timeout or cancellation is
                              // caught below.
                              Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                              int responseCode = c83.a("BillingClient", response);
                              String debugMessage = c83.c("BillingClient", response);
                              if (responseCode != 0) {
                                 c83.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                 billingResult = com.android.billingclient.api.b.a(responseCode, debugMessage);
                                 // A null response bundle is logged with the branch's failureCode
                                 // (78 or 80), a non-null one with 23.
                                 client.E(yw3.a(response != null ? 23 : failureCode, 2, billingResult));
                                 client.A(billingResult);
                                 break launch;
                              }
                              // The PendingIntent from the reply is carried to
                              // ProxyBillingActivity, which the activity then starts.
                              Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                              proxyIntent.putExtra("BUY_INTENT",
                                    (PendingIntent) response.getParcelable("BUY_INTENT"));
                              activity.startActivity(proxyIntent);
                           } catch (TimeoutException | CancellationException e) {
                              c83.f("BillingClient",
                                    "Time out while launching billing flow. Try to reconnect", e);
                              billingResult = com.android.billingclient.api.b.k;
                              launchErrorCode = 4;
                              break request;
                           } catch (Exception e) {
                              c83.f("BillingClient",
                                    "Exception while launching billing flow. Try to reconnect", e);
                              billingResult = com.android.billingclient.api.b.j;
                              launchErrorCode = 5;
                              break request;
                           }
                           // Success leaves launch directly, skipping both the failure log and
                           // client.A(); only the result code check below still runs.
                           billingResult = com.android.billingclient.api.b.i;
                           break launch;
                        }
                        client.E(yw3.a(launchErrorCode, 2, billingResult));
                     } else {
                        c83.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        billingResult = com.android.billingclient.api.b.o;
                        errorCode = 20;
                        event = yw3.a(errorCode, 2, billingResult);
                        client.E(event);
                     }
                  }
               }
               // Reached by every failure inside the d and b check except those that left launch
               // directly after calling A() themselves.
               client.A(billingResult);
            } else {
               billingResult = com.android.billingclient.api.b.q;
               client.E(yw3.a(12, 2, billingResult));
            }
         }

         int resultCode = billingResult.a;
         // Only a non-zero code is reported, so a successful launch produces no callback here.
         if (resultCode != 0) {
            BillingErrorListener errorListener = wrapper.listener;
            if (errorListener != null) {
               errorListener.onError(new BillingError(resultCode, billingResult.b));
            }
         }
         return;
      }
   }
}
