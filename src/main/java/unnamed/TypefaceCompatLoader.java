/*
 * Picks a TypefaceCompatImpl once by SDK level and builds Typefaces from parsed font family
 * resources. Results are cached in a 16-entry LRU keyed by package, resource id and style.
 * Provider entries first try a named system font, then go through FontCache. That route is either
 * a synchronous load, direct or with a timeout on FontCache's executor, or an asynchronous fetch.
 * Asynchronous callbacks are queued per request key, so concurrent requests for one font share one
 * fetch. File entries are built by the selected impl.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings("rawtypes")
public final class TypefaceCompatLoader {

    /**
     * Wraps a ResourcesCompat.FontCallback, which may be null, as a FontRequestCallback so it can
     * go through the provider-font dispatch.
     */
    public static final class CallbackHolder extends FontsContractCompat.FontRequestCallback {
        public final ResourcesCompat.FontCallback callback;

        public CallbackHolder(ResourcesCompat.FontCallback ctx) {
            this.callback = ctx;
        }

    }

    /**
     * Chosen once in the static initializer and shared by every call.
     */
    public static final TypefaceCompatImpl impl;

    /**
     * Holds results keyed by createCacheKey, at most 16 typefaces.
     */
    public static final LruCache<String, Typeface> cache;

    static {
        TypefaceCompatImpl selectedImpl;
        label21:
        {
            // The newest matching level wins. For example, SDK 27 gets the API 26 impl, and SDK 25
            // gets the API 24 impl only if its private method was found, otherwise the legacy
            // impl.
            int i = Build.VERSION.SDK_INT;
            if (i >= 29) {
                selectedImpl = new TypefaceCompatApi29Impl();
            } else if (i >= 28) {
                selectedImpl = new TypefaceCompatApi28Impl();
            } else if (i >= 26) {
                selectedImpl = new TypefaceCompatApi26Impl();
            } else if (i >= 24) {

                Method privateMethod = TypefaceCompatApi24Impl.privateMethod;
                if (privateMethod == null) {
                    Log.w("TypefaceCompatApi24Impl", "Unable to collect necessary private methods." + "Fallback to legacy implementation.");
                }

                if (privateMethod != null) {
                    selectedImpl = new TypefaceCompatApi24Impl();
                    break label21;
                }
                selectedImpl = new TypefaceCompatLegacyImpl();
            } else {
                selectedImpl = new TypefaceCompatLegacyImpl();
            }
        }

        impl = selectedImpl;
        cache = new LruCache<>(16);
    }

    public static String createCacheKey(Resources resources, int id, int i) {
        // For example, package p, id 42 and style 1 give the key p-42-1.
        return resources.getResourcePackageName(id) + '-' + id + '-' + i;
    }

    public static Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FamilyResourceEntry entry, Resources resources, int id, int style, ResourcesCompat.FontCallback callback, boolean isBlocking) {
        Typeface _typeface;
        label76:
        {
            if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
                FontResourcesParserCompat.ProviderResourceEntry providerEntry = (FontResourcesParserCompat.ProviderResourceEntry) entry;

                // A non-empty system family name is tried first. A result equal to the default
                // typeface counts as not found and falls through to the provider request.
                if (providerEntry.getSystemFontFamilyName() != null && !providerEntry.getSystemFontFamilyName().isEmpty()) {
                    _typeface = Typeface.create(providerEntry.getSystemFontFamilyName(), 0);

                    Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                    if (_typeface != null && !_typeface.equals(defaultTypeface)) {
                        ;
                    } else {
                        _typeface = null;
                    }
                } else {
                    _typeface = null;
                }

                if (_typeface != null) {
                    if (callback != null) {
                        callback.onFontRetrieved(_typeface);
                    }
                    // A matching system font is returned directly, without touching the cache.
                    return _typeface;

                } else {
                    // In blocking mode the entry's fetch strategy decides, and strategy 0 loads
                    // synchronously. Otherwise the load is synchronous only when no callback was
                    // given.
                    boolean synchronous;
                    if (isBlocking) {
                        synchronous = providerEntry.getFetchStrategy() == 0;
                    } else {
                        synchronous = callback == null;
                    }

                    // Blocking mode uses the entry's timeout. The value -1, set for every
                    // non-blocking call, later selects a direct load on the calling thread.
                    int timeout;
                    if (isBlocking) {
                        timeout = providerEntry.getTimeout();
                    } else {
                        timeout = -1;
                    }
                    Handler newHandler = new Handler(Looper.getMainLooper());
                    // The holder and dispatcher pair the caller's callback with a main-looper
                    // handler; error reports are posted through that handler.
                    final CallbackHolder holder = new CallbackHolder(callback);
                    FontRequest info = providerEntry.getRequest();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(holder, newHandler);
                    if (synchronous) {
                        LruCache<String, Typeface> fontCache = FontCache.cache;

                        // FontCache's key is the request identifier plus the style, for example
                        // id-2. It is separate from this class's own cache key.
                        final String fontCacheKey = info.getIdentifier() + "-" + style;
                        _typeface = FontCache.cache.get(fontCacheKey);
                        if (_typeface != null) {
                            // On a cache hit the typeface is posted to the holder on the main
                            // looper. It is also returned and stored in this class's cache below.
                            newHandler.post(new TypefaceCallbackTask(holder, _typeface));
                        } else if (timeout == -1) {
                            // With no time limit, the font is loaded on the calling thread and the
                            // result is handed to the dispatcher.
                            FontCache.TypefaceResult result = FontCache.loadFont(fontCacheKey, context, info, style);
                            callbackDispatcher.onResult(result);
                            _typeface = result.typeface;
                        } else {
                            // Otherwise the load runs on FontCache.executor while this thread
                            // waits up to timeout milliseconds; for example, 500 blocks for at
                            // most half a second.
                            BlockingFontFetcher blockingFontFetcher = new BlockingFontFetcher(fontCacheKey, context, info, style);
                            Future future;
                            try {
                                future = FontCache.executor.submit(blockingFontFetcher);
                                Object fetched;
                                try {
                                    fetched = future.get((long) timeout, TimeUnit.MILLISECONDS);
                                } catch (InterruptedException interruptedException) {
                                    throw interruptedException;
                                } catch (ExecutionException executionException) {
                                    // A failure inside the fetch leaves this method as a
                                    // RuntimeException, because the handler below catches only
                                    // InterruptedException.
                                    RuntimeException runtimeException = new RuntimeException(executionException);
                                    throw runtimeException;
                                } catch (TimeoutException timeoutException) {
                                    // A timeout is turned into InterruptedException so it takes
                                    // the interruption path: the callback gets error -3, and the
                                    // method returns null without caching.
                                    throw new InterruptedException("timeout");
                                }

                                FontCache.TypefaceResult result = (FontCache.TypefaceResult) fetched;
                                callbackDispatcher.onResult(result);
                                _typeface = result.typeface;
                            } catch (InterruptedException e2) {
                                ErrorCallbackTask errorCallbackTask = new ErrorCallbackTask(callbackDispatcher.callback, -3);
                                callbackDispatcher.handler.post(errorCallbackTask);
                            }
                        }
                    } else {
                        // Asynchronous path: a cache hit is posted as above. A miss returns null
                        // at once, and the result arrives later through the callback.
                        LruCache<String, Typeface> fontCache = FontCache.cache;

                        String fontCacheKey = info.getIdentifier() + "-" + style;
                        _typeface = FontCache.cache.get(fontCacheKey);
                        if (_typeface != null) {
                            newHandler.post(new TypefaceCallbackTask(holder, _typeface));
                        } else {
                            PendingFontCallback pendingFontCallback = new PendingFontCallback(callbackDispatcher);
                            // The lock covers both the lookup and the insert. Only the first
                            // request for a key creates the list and starts a fetch; later
                            // requests append to it.
                            synchronized (FontCache.lock) {
                                SimpleArrayMap<String, ArrayList<ResultConsumer<FontCache.TypefaceResult>>> pendingMap = FontCache.pendingCallbacks;

                                ArrayList<ResultConsumer<FontCache.TypefaceResult>> result = pendingMap.getOrDefault(fontCacheKey, null);
                                if (result != null) {
                                    // A fetch for this key is already running; wait for its result.
                                    result.add(pendingFontCallback);
                                    // Leaving through the label avoids a second fetch; _typeface
                                    // is null, so nothing is cached.
                                    break label76;
                                }

                                ArrayList<ResultConsumer<FontCache.TypefaceResult>> pendingCallbacks = new ArrayList<>();
                                pendingCallbacks.add(pendingFontCallback);

                                pendingMap.put(fontCacheKey, pendingCallbacks);
                            }


                            AsyncFontFetcher asyncFontFetcher = new AsyncFontFetcher(fontCacheKey, context, info, style);

                            ThreadPoolExecutor fontExecutor = FontCache.executor;
                            FontRequestKey fontRequestKey = new FontRequestKey(fontCacheKey);
                            Handler replyHandler;
                            // Replies go to the calling thread's looper when it has one, and to
                            // the main looper otherwise.
                            if (Looper.myLooper() == null) {
                                replyHandler = new Handler(Looper.getMainLooper());
                            } else {
                                replyHandler = new Handler();
                            }

                            // The task pairs the fetcher with replyHandler and the request key
                            // before it goes to FontCache's executor.
                            PriorityTask priorityTask = new PriorityTask<>(replyHandler, asyncFontFetcher, fontRequestKey);
                            fontExecutor.execute(priorityTask);

                        }
                    }
                }
            } else {
                // File-based families are built synchronously by the selected impl. The callback
                // is told of success, or of failure code -3, on this thread.
                _typeface = impl.createFromFilesEntry(context, (FontResourcesParserCompat.FontFamilyFilesResourceEntry) entry, resources, style);
                if (callback != null) {
                    if (_typeface != null) {
                        callback.onFontRetrieved(_typeface);
                    } else {
                        callback.onFontRetrievalFailed(-3);
                    }
                }
            }
        }
        // Only non-null results are cached, under this class's own key. The system-font path
        // returned earlier and skips this.
        if (_typeface != null) {
            cache.put(createCacheKey(resources, id, style), _typeface);
        }

        return _typeface;
    }

}
