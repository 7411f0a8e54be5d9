/*
 * Central holder for the app's ad slots: a lazily created singleton keeps one loader per placement
 * (banner managers, AdState banners, rewarded and interstitial loaders), creates each on first
 * request and reuses it afterwards. Every load and show method checks, in order, the purchase flag
 * from BillingManager, a non-null adConfig, the placement's own enabled flag and adsEnabled(), and
 * returns quietly if any check fails. A purchase listener registered in the constructor tears the
 * slots down once a purchase is reported. The static Companion runs the ads SDK setup once per
 * process and hands out the singleton, and getAdSize computes the size every AdBannerManager slot
 * is built with.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sylaren.soundrecord.base.App;

public final class AdManager {
    /**
     * Holds the static entry points; getInstance is an instance method on it, so callers reach the
     * singleton through this shared object.
     */
    public static final Companion companion = new Companion();
    /**
     * Volatile so that the double-checked locking in Companion.getInstance hands other threads a
     * fully constructed AdManager.
     */
    public static volatile AdManager instance;
    /**
     * One-shot guard for Companion.initialize; it is set before any work starts, so later calls
     * return at once even if the first attempt logged a failure.
     */
    public static boolean initialized;

    /**
     * Read by every load and show method; a null value makes all of them return without doing
     * anything.
     */
    public AdConfig adConfig = new AdConfig("");
    public AdState bannerAd;
    /**
     * Filled by loadBookmarkBanner; tagged "BookmarkTag" and wrapped in BookmarkAdListener.
     */
    public AdState bookmarkAd;
    /**
     * Filled by loadBookmarkBannerFallback; it uses the same unit id as bookmarkAd but is a
     * separate AdState with its own EditAdListener wrapper.
     */
    public AdState bookmarkBannerAd;
    /**
     * Rewarded loaders filled by showBackupAd and showVolumeAd; each is created once and only
     * reloaded while it holds no loaded ad.
     */
    public RewardAdLoader backupAd;
    public RewardAdLoader volumeAd;
    /**
     * Interstitial loaders; the purchase listener clears their callback, loaded ad and loading
     * flag but keeps the objects themselves.
     */
    public InterstitialAdLoader editInterstitialAd;
    public InterstitialAdLoader mainInterstitialAd;
    /**
     * Banner-manager slots; a slot is reset to null when loadAd() returns false or a purchase is
     * reported, so the next load call builds a fresh manager.
     */
    public AdBannerManager firstInterstitialAd;
    public AdBannerManager secondInterstitialAd;
    public AdBannerManager thirdInterstitialAd;
    public AdBannerManager fourthInterstitialAd;
    public AdBannerManager openAd;
    /**
     * Only released in this class, through releaseEditAd and releaseMainAd, which the purchase
     * listener also calls.
     */
    public AdState editAd;
    public AdState mainAd;
    /**
     * Set when the app itself opens one of its screens (the purchase screen, the player), so
     * that leaving and coming back counts as moving inside the app.
     */
    public boolean inIntentActivity;

    /**
     * Registers a purchase listener on the BillingManager singleton; when AdManager is obtained
     * through Companion.getInstance this registration happens once.
     */
    public AdManager() {
        BillingManager.holder.getInstance().addListener(new AdCallback() {
            @Override
            public void onPurchaseResult(String requestID, boolean success) {

            }

            @Override
            public void onPurchaseStateChanged() {
                // Runs on every state change, so teardown happens only while the purchase flag is
                // set; each step checks its slot for null, so a later change finds the nulled
                // slots empty.
                if (!BillingManager.holder.getInstance().hasPurchase) return;

                AdManager adManager = AdManager.this;
                InterstitialAdLoader editInterstitial = adManager.editInterstitialAd;
                InterstitialAdLoader mainInterstitial;

                if (editInterstitial != null) {
                    String editTag = editInterstitial.tag;
                    // The handler message code to drop depends on the loader's tag: 19701 for
                    // "MainTag", 19700 otherwise. Removing it first keeps a queued message from
                    // reaching the loader after its state is cleared.
                    boolean isMain = "MainTag".equals(editTag);

                    int messageWhat = isMain ? 19701 : 19700;
                    editInterstitial.handler.removeMessages(messageWhat);

                    // Dropping the callback and loaded ad and clearing isLoading leaves the loader
                    // object in place but empty.
                    editInterstitial.callback = null;
                    editInterstitial.loadedAd = null;
                    editInterstitial.isLoading = false;
                }

                mainInterstitial = adManager.mainInterstitialAd;
                if (mainInterstitial != null) {
                    String mainTag = mainInterstitial.tag;
                    boolean isMain = "MainTag".equals(mainTag);

                    int messageWhat = isMain ? 19701 : 19700;
                    mainInterstitial.handler.removeMessages(messageWhat);

                    mainInterstitial.callback = null;
                    mainInterstitial.loadedAd = null;
                    mainInterstitial.isLoading = false;
                }

                AdBannerManager adBannerManager = adManager.secondInterstitialAd;
                if (adBannerManager != null) {
                    // suppressCallbacks is set before destroyAd runs, the same order used for all
                    // five banner managers, and each slot is then nulled.
                    adBannerManager.suppressCallbacks = true;
                }
                if (adBannerManager != null) {
                    adBannerManager.destroyAd();
                }
                adManager.secondInterstitialAd = null;

                adBannerManager = adManager.thirdInterstitialAd;
                if (adBannerManager != null) {
                    adBannerManager.suppressCallbacks = true;
                }
                if (adBannerManager != null) {
                    adBannerManager.destroyAd();
                }
                adManager.thirdInterstitialAd = null;

                adBannerManager = adManager.fourthInterstitialAd;
                if (adBannerManager != null) {
                    adBannerManager.suppressCallbacks = true;
                }
                if (adBannerManager != null) {
                    adBannerManager.destroyAd();
                }
                adManager.fourthInterstitialAd = null;

                adBannerManager = adManager.firstInterstitialAd;
                if (adBannerManager != null) {
                    adBannerManager.suppressCallbacks = true;
                }
                if (adBannerManager != null) {
                    adBannerManager.destroyAd();
                }
                adManager.firstInterstitialAd = null;

                adBannerManager = adManager.openAd;
                if (adBannerManager != null) {
                    adBannerManager.suppressCallbacks = true;
                }
                if (adBannerManager != null) {
                    adBannerManager.destroyAd();
                }
                adManager.openAd = null;

                // The banner state first has its listener detached, then destroyed is set before
                // destroy(), the same order the release methods below use.
                AdState adState = adManager.bannerAd;
                if (adState != null) {
                    adState.listener = null;
                }
                if (adState != null) {
                    adState.destroyed = true;
                }
                if (adState != null) {
                    adState.destroy();
                }

                // The four remaining AdState slots go through their release methods, which also
                // null the fields.
                adManager.releaseMainAd();
                adManager.releaseEditAd();
                adManager.releaseBookmarkAd();
                adManager.releaseBookmarkBannerAd();
            }
        });
    }

    public static final class Companion {

        /**
         * Repeated calls return at once because of the initialized flag, whatever the outcome of
         * the first call.
         */
        public static void initialize(Context context) {
            if (AdManager.initialized) return;
            AdManager.initialized = true;

            OnInitializationCompleteListener eventListener = new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus event) {

                }
            };

            // MobileAdsSettingManager
            MobileAdsSettingManager settings = MobileAdsSettingManager.getInstance();

            final OnInitializationCompleteListener eventListener2 = eventListener;
            // Under settings.lock one of three cases holds: initialization is already running, so
            // the listener is queued and the method returns; it has already finished, so
            // notifyInitialized is called and the method returns; or it has not started, so this
            // call claims it by setting initializing and queuing the listener before doing the
            // work.
            synchronized (settings.lock) {
                if (settings.initializing) {
                    settings.listeners.add(eventListener2);
                    return;
                } else if (settings.initialized) {
                    settings.notifyInitialized();
                    return;
                } else {
                    settings.initializing = true;
                    settings.listeners.add(eventListener2);
                }
            }

            // Initialization runs outside the listener lock
            synchronized (settings.settingLock) {
                try {
                    // A RemoteException from connecting or from setting the listeners is logged
                    // and does not stop the remaining steps.
                    settings.connect(context);
                    SettingManagerListener listener = new SettingManagerListener(settings);
                    settings.client.setInitListener(listener);
                    settings.client.setAdapterFactory(new AdapterFactory());
                } catch (RemoteException e) {
                    Logger2.error("MobileAdsSettingManager initialization failed", e);
                }

                // Runs before the thread choice below, which reads ConfigKeys.initOnBackgroundKey
                // from ConfigManager.
                ConfigKeys.initialize(context);

                // Thread choice: use the background executor when its local flag and the config
                // flag are both on. Use the secondary executor when its own flag and that same
                // config flag are on. Otherwise startInitialization runs synchronously on the
                // caller's thread while settingLock is still held.
                if (((Boolean) InitFlags.onBackgroundThread.get()).booleanValue() && ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.initOnBackgroundKey)).booleanValue()) {
                    Logger2.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new BackgroundInitTask(settings, context));
                } else if (((Boolean) InitFlags.onSecondaryExecutor.get()).booleanValue() && ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.initOnBackgroundKey)).booleanValue()) {
                    AdExecutors.secondaryExecutor.execute(new BackgroundInitTask(settings, context));
                } else {
                    Logger2.info("Initializing on calling thread");
                    settings.startInitialization(context);
                }
            }


        }

        /**
         * Double-checked locking: the unsynchronized read skips the lock once the instance exists,
         * and the second read inside the lock stops two threads that both saw null from building
         * two managers and registering two purchase listeners.
         */
        public final AdManager getInstance() {
            AdManager instance = AdManager.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = AdManager.instance;
                    if (instance == null) {
                        instance = new AdManager();
                        AdManager.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Builds an anchored adaptive banner size whose width is the screen width in dp. The height is
     * picked from width bands, clipped to a cap derived from screen height, and never below 50dp.
     * If the resources or metrics needed for the height are missing, it returns AdSize.INVALID
     * instead.
     */
    public static AdSize getAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Width in dp, truncated toward zero: 1080px at density 2.625 gives 411.
        int densityCalculation = (int) ((float) widthPixels / density);
        AdSize ignoredSize = AdSize.BANNER;
        AdsClientUtil ignoredClientUtil = AdsClientHolder.clientUtil;

        // Height is read from the application context's resources, falling back to the given
        // context when that is null.
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        DisplayMetrics appMetrics;
        int heightDp;
        if (resources != null && (appMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Rounded to the nearest dp: 2340px at density 2.625 gives 891.
            heightDp = Math.round(appMetrics.heightPixels / appMetrics.density);
        } else {
            // -1 marks missing resources, metrics or configuration, and selects the AdSize.INVALID fallback.
            heightDp = -1;
        }

        AdSize adSizeInternal;
        if (heightDp == -1) {
            adSizeInternal = AdSize.INVALID;
        } else {
            // Banner height is capped at 15% of the screen height and at 90dp
            int heightCap = Math.min(90, Math.round(heightDp * 0.15f));
            // Width bands: above 655dp scale 90dp by width/728, above 632dp use 81, above 526dp
            // scale 60dp by width/468, above 432dp use 68, otherwise scale 50dp by width/320. For
            // 411dp: round(411/320*50) = 64.
            int i = densityCalculation > 655 ? Math.round(densityCalculation / 728.0f * 90.0f) :
                    densityCalculation > 632 ? 81 :
                            densityCalculation > 526 ? Math.round(densityCalculation / 468.0f * 60.0f) :
                                    densityCalculation > 432 ? 68 :
                                            Math.round(densityCalculation / 320.0f * 50.0f);

            // The band height is clipped to the cap, then raised to at least 50dp, so the floor
            // wins over the cap. An 891dp-wide, 411dp-high screen gives cap round(61.65) = 62 and
            // band round(110.15) = 110, so the result is 62. A 300dp-high window gives cap 45,
            // which is raised to 50.
            adSizeInternal = new AdSize(densityCalculation, Math.max(Math.min(i, heightCap), 50));
        }
        // Applied on both paths, including the INVALID fallback.
        adSizeInternal.anchoredAdaptive = true;

        return adSizeInternal;
    }


    /**
     * Marks the bookmark state destroyed before destroy() and then drops the reference, so the
     * next loadBookmarkBanner builds a new AdState; with an empty slot only the null assignment
     * has any effect.
     */
    public final void releaseBookmarkAd() {
        AdState adState = this.bookmarkAd;

        // Set flag
        if (adState != null) {
            adState.destroyed = true;
        }

        // Release ad
        if (adState != null) {
            adState.destroy();
        }

        // Clear reference
        this.bookmarkAd = null;
    }

    /**
     * Same release order as releaseBookmarkAd, for the editAd slot.
     */
    public final void releaseEditAd() {
        AdState adState = this.editAd;

        // Set flag
        if (adState != null) {
            adState.destroyed = true;
        }

        // Release ad
        if (adState != null) {
            adState.destroy();
        }

        // Clear reference
        this.editAd = null;
    }

    /**
     * Same release order, for the fallback bookmark banner; the next loadBookmarkBannerFallback
     * call creates a new state.
     */
    public final void releaseBookmarkBannerAd() {
        AdState adState = this.bookmarkBannerAd;

        // Set flag
        if (adState != null) {
            adState.destroyed = true;
        }

        // Release ad
        if (adState != null) {
            adState.destroy();
        }

        // Clear reference
        this.bookmarkBannerAd = null;
    }

    /**
     * Same release order, for the mainAd slot.
     */
    public final void releaseMainAd() {
        AdState adState = this.mainAd;

        // Set flag
        if (adState != null) {
            adState.destroyed = true;
        }

        // Release ad
        if (adState != null) {
            adState.destroy();
        }

        // Clear reference
        this.mainAd = null;
    }

    /**
     * Builds and starts an AdBannerManager only when the slot is empty; if one already exists, the
     * caller's onFinished fires immediately instead of waiting for a load.
     */
    public final void loadFirstInterstitial(Context context, PlaybackUiCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.firstInterstitialEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.firstInterstitialAd == null) {
                AdSize adSize = getAdSize(context);
                AdBannerManager firstAd = new AdBannerManager(
                        context,
                        adSize,
                        "ca-app-pub-0000000000000000/0000000001" // firstInterstitialAdUnitId
                );
                this.firstInterstitialAd = firstAd;
                firstAd.shouldDetach = true;

                // The FirstAdCallback is attached before loadAd; it turns a successful load into
                // callback.onFinished(), and tolerates a null callback.
                FirstAdCallback adCallback = new FirstAdCallback(callback);
                firstAd.listener = adCallback;

                boolean load = firstAd.loadAd();
                // A false return clears the slot so the next call retries with a new manager; this
                // method does not call the callback in that case.
                if (!load) {
                    this.firstInterstitialAd = null;
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Same flow as loadFirstInterstitial, gated by secondInterstitialEnabled and using its own
     * unit id and callback type.
     */
    public final void loadSecondInterstitial(Context context, PlaybackUiCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.secondInterstitialEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.secondInterstitialAd == null) {
                AdSize adSize = getAdSize(context);
                AdBannerManager secondAd = new AdBannerManager(
                        context,
                        adSize,
                        "ca-app-pub-0000000000000000/0000000002" // secondInterstitialAdUnitId
                );
                this.secondInterstitialAd = secondAd;
                secondAd.shouldDetach = true;

                SecondAdCallback adCallback = new SecondAdCallback(callback);
                secondAd.listener = adCallback;

                boolean load = secondAd.loadAd();
                if (!load) {
                    this.secondInterstitialAd = null;
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Same flow as loadFirstInterstitial, gated by thirdInterstitialEnabled.
     */
    public final void loadThirdInterstitial(Context context, PlaybackUiCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.thirdInterstitialEnabled;

            if (!enabled || !config.adsEnabled()) return;

            if (this.thirdInterstitialAd == null) {
                AdSize adSize = getAdSize(context);
                AdBannerManager thirdAd = new AdBannerManager(
                        context,
                        adSize,
                        "ca-app-pub-0000000000000000/0000000003" // thirdInterstitialAdUnitId
                );
                this.thirdInterstitialAd = thirdAd;
                thirdAd.shouldDetach = true;

                ThirdAdCallback adCallback = new ThirdAdCallback(callback);
                thirdAd.listener = adCallback;

                boolean load = thirdAd.loadAd();
                if (!load) {
                    this.thirdInterstitialAd = null;
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Same flow as loadFirstInterstitial, gated by fourthInterstitialEnabled.
     */
    public final void loadFourthInterstitial(Context context, PlaybackUiCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.fourthInterstitialEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.fourthInterstitialAd == null) {
                AdSize adSize = getAdSize(context);
                AdBannerManager fourthAd = new AdBannerManager(
                        context,
                        adSize,
                        "ca-app-pub-0000000000000000/0000000004" // fourthInterstitialAdUnitId
                );
                this.fourthInterstitialAd = fourthAd;
                fourthAd.shouldDetach = true;

                FourthAdCallback adCallback = new FourthAdCallback(callback);
                fourthAd.listener = adCallback;

                boolean loaded = fourthAd.loadAd();
                if (!loaded) {
                    this.fourthInterstitialAd = null;
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Same flow as the other banner-manager slots, except that the unit id depends on
     * adConfig.openAdVariant.
     */
    public final void loadOpenAd(Context context, PlaybackUiCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.openAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.openAd == null) {
                AdSize adSize = getAdSize(context);
                AdConfig currentConfig = this.adConfig;
                // Variant 0 selects the first unit id and any other value selects the second; a
                // null config also falls back to 0 and the first id.
                String adUnitId = (currentConfig != null ? currentConfig.openAdVariant : 0) == 0
                        ? "ca-app-pub-0000000000000000/0000000005" // openAdUnitId
                        : "ca-app-pub-0000000000000000/0000000006";
                AdBannerManager openAd = new AdBannerManager(
                        context,
                        adSize,
                        adUnitId
                );
                this.openAd = openAd;
                openAd.shouldDetach = true;

                FifthAdCallback adCallback = new FifthAdCallback(callback);
                openAd.listener = adCallback;

                boolean loaded = openAd.loadAd();
                if (!loaded) {
                    this.openAd = null;
                }
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * Unlike the banner-manager slots, the AdState is created only once, but load(false) runs on
     * every call, whether the state was just created or already existed.
     */
    public final void loadBookmarkBanner(Context context, AdListener listener) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.bookmarkAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.bookmarkAd == null) {
                AdState state = new AdState(context, "ca-app-pub-0000000000000000/0000000007");
                this.bookmarkAd = state;
                // Wrapping the caller's listener in BookmarkAdListener lets a null listener
                // through without extra checks.
                state.listener = new BookmarkAdListener(listener);
                state.tag = "BookmarkTag";
            }

            AdState ad = this.bookmarkAd;
            if (ad != null) {
                ad.load(false);
            }
        }
    }

    /**
     * Keeps a separate AdState for the same unit id as loadBookmarkBanner, gated by
     * bookmarkBannerAdEnabled, wrapped in EditAdListener and left without a tag; like the bookmark
     * slot it calls load(false) on every call.
     */
    public final void loadBookmarkBannerFallback(Context context, AdListener listener) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.bookmarkBannerAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.bookmarkBannerAd == null) {
                AdState adState = new AdState(context, "ca-app-pub-0000000000000000/0000000007");
                this.bookmarkBannerAd = adState;
                adState.listener = new EditAdListener(listener);
            }

            AdState ad = this.bookmarkBannerAd;
            if (ad != null) {
                ad.load(false);
            }
        }
    }

    /**
     * Only preloads the rewarded ad: it returns while an ad is held and otherwise calls load();
     * nothing is shown in this method.
     */
    public final void showBackupAd() {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.backupAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.backupAd == null) {
                App instance = App.instance;
                Application application = App.ServiceLocator.getApplication();
                // Built with the single-argument constructor, unlike volumeAd, which passes its
                // unit id explicitly.
                RewardAdLoader task = new RewardAdLoader(application);
                this.backupAd = task;
                task.tag = "BackupManuallyTag";
            }

            RewardAdLoader ad3 = this.backupAd;
            // A held ad blocks reloading with no age check, unlike the 30-minute limit in
            // showEditAd.
            boolean isActive = ad3 != null && ad3.loadedAd != null;
            if (isActive) return;

            if (ad3 != null) {
                ad3.load();
            }
        }
    }

    /**
     * Same preload flow as showBackupAd, for the volume slot, gated by volumeAdEnabled and tagged
     * "EditVolumeTag".
     */
    public final void showVolumeAd() {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.volumeAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.volumeAd == null) {
                App instance = App.instance;
                Application application = App.ServiceLocator.getApplication();
                RewardAdLoader task = new RewardAdLoader(application, "ca-app-pub-0000000000000000/0000000008");
                this.volumeAd = task;
                task.tag = "EditVolumeTag";
            }

            RewardAdLoader ad3 = this.volumeAd;
            boolean isActive = ad3 != null && ad3.loadedAd != null;
            if (isActive) return;

            if (ad3 != null) {
                ad3.load();
            }
        }
    }

    /**
     * Only preloads the edit interstitial, starting load() when no ad is held or the held one is
     * too old.
     */
    public final void showEditAd() {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        if (config != null) {
            boolean enabled = config.editAdEnabled;
            if (!enabled || !config.adsEnabled()) return;

            if (this.editInterstitialAd == null) {
                App instance = App.instance;
                Application application = App.ServiceLocator.getApplication();
                InterstitialAdLoader interstitial = new InterstitialAdLoader(application, "ca-app-pub-0000000000000000/0000000009");
                this.editInterstitialAd = interstitial;
                interstitial.tag = "Edit";
            }

            InterstitialAdLoader ad2 = this.editInterstitialAd;
            // 1,800,000 ms is 30 minutes: an ad loaded 20 minutes ago is kept, while one loaded 31
            // minutes ago triggers load().
            boolean isLoaded = ad2 != null && ad2.loadedAd != null
                    && System.currentTimeMillis() - ad2.loadTime <= 1800000L; // Ad loaded and not stale
            if (isLoaded) return;

            InterstitialAdLoader ad = this.editInterstitialAd;
            if (ad != null) {
                ad.load(); // Start loading
            }
        }
    }


    /**
     * Shares the editInterstitialAd slot with showEditAd, so an ad preloaded there is the one
     * show() is asked to display.
     */
    public final void showEditInterstitial(Activity activity, FullScreenCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        // With the null check folded into enabled, the short-circuit skips config.adsEnabled()
        // when config is null.
        boolean enabled = config != null && config.editAdEnabled;
        if (!enabled || !config.adsEnabled()) return;

        if (this.editInterstitialAd == null) {
            App instance = App.instance;
            Application application = App.ServiceLocator.getApplication();
            InterstitialAdLoader interstitialAd = new InterstitialAdLoader(application, "ca-app-pub-0000000000000000/0000000009");
            this.editInterstitialAd = interstitialAd;
            interstitialAd.tag = "Edit";
        }

        InterstitialAdLoader interstitial4 = this.editInterstitialAd;
        if (interstitial4 != null) {
            // The callback field is replaced on each call, so only the latest caller's callback is
            // attached; the purchase listener clears it again.
            interstitial4.callback = callback;
        }

        InterstitialAdLoader interstitial5 = this.editInterstitialAd;
        if (interstitial5 != null) {
            interstitial5.show(activity);
        }
    }


    /**
     * Same flow as showEditInterstitial for the main slot, gated by mainAdEnabled; the loader uses
     * the single-argument constructor and gets no tag here.
     */
    public final void showMainInterstitial(Activity activity, FullScreenCallback callback) {
        if (BillingManager.holder.getInstance().hasPurchase) return;

        AdConfig config = this.adConfig;
        boolean enabled = config != null && config.mainAdEnabled;
        if (!enabled || !config.adsEnabled()) return;

        if (this.mainInterstitialAd == null) {
            App instance = App.instance;
            Application application = App.ServiceLocator.getApplication();
            InterstitialAdLoader interstitialAd = new InterstitialAdLoader(application);
            this.mainInterstitialAd = interstitialAd;
        }

        InterstitialAdLoader interstitial = this.mainInterstitialAd;
        if (interstitial != null) {
            interstitial.callback = callback;
        }

        InterstitialAdLoader interstitial2 = this.mainInterstitialAd;
        if (interstitial2 != null) {
            interstitial2.show(activity);
        }
    }

    /**
     * Marks that the app is opening one of its own screens (see inIntentActivity).
     */
    public final void markInIntentActivity() {
        this.inIntentActivity = true;
    }
}
