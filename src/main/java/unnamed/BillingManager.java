/*
 * Tracks whether the user owns a monthly, yearly or lifetime product, keeps that flag in Checks2
 * storage, and tells registered AdCallback listeners when it changes. connect() loads the stored
 * flag, installs a purchase and error listener on the BillingWrapper, and queues a connection
 * task. That task's callback sets billingReady, queries product details and recomputes the flag
 * from owned purchases. launchPurchaseFlow and refreshPurchases do nothing until billingReady is
 * set. SingletonHolder hands out one shared instance.
 */
package unnamed;

import android.app.Activity;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BillingManager {
    /**
     * Set only by the connection callback. It gates purchase launches, refreshes and error
     * reporting.
     */
    public boolean billingReady;
    public int retryCount;

    /**
     * Request id of the latest launched purchase. It is handed back to listeners in
     * onPurchaseResult.
     */
    public String pendingRequestId = "";

    public String lastSku = "";
    public String lastOrderId = "";

    public double priceMin = 0.0d;
    public double priceMax = 0.0d;
    public String priceText = "";

    /**
     * Notified in registration order. A listener must not add or remove listeners during a
     * notification, since LinkedList iterators throw ConcurrentModificationException on such
     * changes.
     */
    public final LinkedList<AdCallback> listeners = new LinkedList<>();
    public boolean hasPurchase = false;
    /**
     * Lets connect run only once; refreshPurchases clears it so a later connect call runs again.
     */
    public boolean initStarted = false;
    public final BillingWrapper client = new BillingWrapper();

    /**
     * Volatile so that the double-checked locking in SingletonHolder publishes a fully built
     * instance.
     */
    public static volatile BillingManager instance;

    public static final SingletonHolder holder = new SingletonHolder();

    /**
     * connect runs during construction, when the list is still empty, so its first notifyListeners
     * call reaches nobody.
     */
    public BillingManager() {
        connect();
    }


    /**
     * Ignores null and callbacks already present by equals, so each callback is told of an event
     * once.
     */
    public final void addListener(AdCallback adCallback) {
        if (adCallback == null) {
            return;
        }
        LinkedList<AdCallback> linkedList = this.listeners;
        if (!linkedList.contains(adCallback)) {
            linkedList.add(adCallback);
        }
    }

    /**
     * While the field is empty, storage is read again on every call. If both the field and storage
     * are empty, a fixed display price is returned.
     */
    public final String getPriceText() {
        String str = this.priceText;
        if (str == null || str.length() == 0) {
            String stored = Checks2.getString("x86IAP0js3", "");
            this.priceText = stored != null ? stored : "";
        }
        String str2 = this.priceText;
        return (str2 == null || str2.length() == 0) ? "USD 11.58" : this.priceText;
    }

    public final void connect() {
        if (this.initStarted) {
            return;
        }
        this.initStarted = true;
        Boolean stored = Checks2.getBoolean("x86IAP0js0", false);
        // A missing stored value counts as not purchased.
        this.hasPurchase = stored != null ? stored.booleanValue() : false;
        notifyListeners();
        BillingWrapper billingWrapper = this.client;
        if (billingWrapper != null) {
            billingWrapper.listener = new BillingErrorListener() {
                @Override
                public void onPurchaseSuccess(PurchaseInfo purchaseRecord) {
                    List<String> list = purchaseRecord.skus;
                    boolean z = false;
                    // Only a purchase holding one of the three product ids sets the flag. Any
                    // purchase still triggers notification and a success result for listeners.
                    if ((list != null && list.contains("com.sylaren.soundrecord.iap.month")) || ((list != null && list.contains("com.sylaren.soundrecord.iap.year")) || (list != null && list.contains("com.sylaren.soundrecord.voiceedit.iap.lifetime")))) {
                        Checks2.put(Boolean.TRUE, "x86IAP0js0");
                        BillingManager.this.hasPurchase = true;
                    }
                    BillingManager.this.notifyListeners();
                    Iterator iterator = BillingManager.this.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((AdCallback) iterator.next()).onPurchaseResult(BillingManager.this.pendingRequestId, true);
                    }
                    // The month branch returns first and the rest is an if/else chain, so at most
                    // one analytics event is logged, in the order month, year, lifetime.
                    if (list != null && list.contains("com.sylaren.soundrecord.iap.month")) {
                        Analytics.logEvent("Subscribe", "MonthlySuccess");
                        return;
                    }
                    if (list != null && list.contains("com.sylaren.soundrecord.iap.year")) {
                        Analytics.logEvent("Subscribe", "YearlySuccess");
                    } else if (list != null && list.contains("com.sylaren.soundrecord.voiceedit.iap.lifetime")) {
                        z = true;
                    }
                    if (z) {
                        Analytics.logEvent("Subscribe", "LifetimeSuccess");
                    }
                }

                @Override
                public void onError(BillingError failure) {
                    // Errors that arrive before the connection succeeds are dropped without
                    // telling listeners.
                    if (BillingManager.this.billingReady) {
                        for (AdCallback adCallback : BillingManager.this.listeners) {
                            adCallback.onPurchaseResult(BillingManager.this.pendingRequestId, false);
                        }
                    }
                }
            };
        }
        BillingWrapper billingWrapper2 = this.client;
        if (billingWrapper2 == null) {
            return;
        }
        // The connection is queued on the wrapper's mainHandler rather than run inline, so the
        // callback below fires after connect returns.
        billingWrapper2.mainHandler.post(new ConnectTask(billingWrapper2, new PurchaseCallback() {
            @Override
            public void onSuccess(List purchases, boolean isSuccess) {
                boolean z;
                BillingManager.this.billingReady = true;
                BillingWrapper billingWrapper3 = BillingManager.this.client;
                if (billingWrapper3 != null) {
                    // The lifetime item is queried as type inapp and the two subscriptions as type
                    // subs, each with its own callback.
                    billingWrapper3.queryProductDetails(CollectionsKt.listOf("com.sylaren.soundrecord.voiceedit.iap.lifetime"), "inapp", new InAppDetailsCallback(BillingManager.this));
                }
                BillingWrapper billingWrapper4 = BillingManager.this.client;
                if (billingWrapper4 != null) {
                    List listAsList = Arrays.asList(new String[]{"com.sylaren.soundrecord.iap.month", "com.sylaren.soundrecord.iap.year"});
                    billingWrapper4.queryProductDetails(listAsList, "subs", new SubsDetailsCallback(BillingManager.this));
                }
                // Only a successful, non-empty query overwrites the flag; a failed or empty result
                // keeps the value loaded from storage.
                if (isSuccess && !purchases.isEmpty()) {
                    Iterator iterator = purchases.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            z = false;
                            break;
                        }
                        PurchaseInfo purchaseRecord = (PurchaseInfo) iterator.next();
                        List<String> list = purchaseRecord.skus;
                        // The loop stops at the first purchase holding any of the three ids; z
                        // stays false if none does.
                        if ((list == null || !list.contains("com.sylaren.soundrecord.iap.month")) && ((list == null || !list.contains("com.sylaren.soundrecord.iap.year")) && (list == null || !list.contains("com.sylaren.soundrecord.voiceedit.iap.lifetime")))) {
                            continue;
                        }
                        z = true;
                        break;
                    }
                    BillingManager.this.hasPurchase = z;
                    Checks2.put(Boolean.valueOf(z), "x86IAP0js0");
                }
                BillingManager.this.notifyListeners();
            }
        }));
    }

    /**
     * Ignored until billingReady is set. It passes product type subs whatever productId is given.
     */
    public final void launchPurchaseFlow(Activity activity, String requestId, String productId) {
        if (this.billingReady) {
            this.pendingRequestId = requestId;
            BillingWrapper billingWrapper = this.client;
            if (billingWrapper == null) {
                return;
            }
            billingWrapper.launchPurchaseFlow(activity, productId, "subs");
        }
    }

    public final void notifyListeners() {
        Iterator<AdCallback> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPurchaseStateChanged();
        }
    }

    /**
     * initStarted is cleared before the ready check, even when billing is not ready. With z true,
     * a not-ready state shows a toast. PurchaseQueryCallback handles the query result.
     */
    public final void refreshPurchases(boolean z) {
        this.initStarted = false;
        if (!this.billingReady) {
            if (z) {
                ToastUtils.show(App.ServiceLocator.getApplication(), App.ServiceLocator.getApplication().getString(R.string.jm));
                return;
            }
            return;
        }
        BillingWrapper billingWrapper = this.client;
        if (billingWrapper == null) {
            return;
        }
        billingWrapper.queryAllPurchases(new PurchaseQueryCallback(z, this));
    }

    public final void removeListener(AdCallback adCallback) {
        if (adCallback == null) {
            return;
        }
        this.listeners.remove(adCallback);
    }

    public static final class SingletonHolder {
        /**
         * The first null check skips the lock once the instance exists; the second, under the
         * lock, stops two threads from both building one.
         */
        public BillingManager getInstance() {
            BillingManager instance = BillingManager.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = BillingManager.instance;
                    if (instance == null) {
                        instance = new BillingManager();
                        BillingManager.instance = instance;
                    }
                }
            }
            return instance;
        }
    }
}
