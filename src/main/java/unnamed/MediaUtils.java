/*
 * Collects static helpers and small single-method callbacks that work independently. The media
 * helpers read file info through native cutter calls, check and migrate cutter jobs, and log the
 * outcomes to analytics. The coroutine helpers resume or start continuations, following the
 * dispatch, cancellation and thread-context steps of kotlinx.coroutines. Other members parse and
 * serialize Tink key data, check arguments, binary-search sorted arrays and change ASCII case.
 * isInstantApp keeps its answer in two static fields under the class lock, isMediaInfoIncomplete
 * builds on parseMediaInfo, and createAdView builds on createPlatformView.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.cutter.ICutter;
import com.sylaren.soundrecord.cutter.bean.CutterBean;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.util.ArrayDeque;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class MediaUtils implements AsyncFunction, ComponentCreator, SignalTransform, DefaultFactory, CompletionListener, Releaser, SimpleTask, TypedSupplier, KeyPrimitiveFactory, KeySerializer {
    /**
     * isInstantApp reads and writes this and cachedInstantApp together under the class lock, so
     * the cached answer is tied to this context.
     */
    public static Context appContext;
    public static Boolean cachedInstantApp;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final ThreadSymbol UNDEFINED = new ThreadSymbol(7, "UNDEFINED");
    public static final ThreadSymbol REUSABLE_CLAIMED = new ThreadSymbol(7, "REUSABLE_CLAIMED");
    public static final int[] SIZE_ATTRS = { android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
    /**
     * MediaUtils has no instance fields, so these constants behave alike and differ only in
     * identity; each interface method gives the same result on any of them.
     */
    public static final MediaUtils TIME_SOURCE = new MediaUtils();
    public static final MediaUtils TRUE_RESULT = new MediaUtils();
    public static final MediaUtils AES_GCM_PARSER = new MediaUtils();
    public static final MediaUtils XCHACHA_SERIALIZER = new MediaUtils();
    public static final SwitchingRunnable SWITCHING_RUNNABLE = new SwitchingRunnable(0);
    public static final SwitchingProvider SWITCHING_PROVIDER = new SwitchingProvider(1, null);
    public static final MediaUtils NO_OP = new MediaUtils();
    public static final SwitchingCallback SWITCHING_CALLBACK = new SwitchingCallback(2);
    public static final MediaUtils ANALYTICS_FACTORY = new MediaUtils();
    public static final MediaUtils SIGNAL_LOGGER = new MediaUtils();
    public static final MediaUtils UNINITIALIZED = new MediaUtils();
    public static final MediaUtils ON_COMPLETE = new MediaUtils();

    public MediaUtils() {}

    /**
     * Returns null when the file is missing or empty, when the native libraries fail to load, or
     * when the native call throws or returns null. Otherwise text such as
     * "Duration=1200,AudioCodec=aac" is split on commas and then on equals signs into
     * {Duration=1200, AudioCodec=aac}.
     */
    public static final HashMap parseMediaInfo(String videoFilePath, boolean audioOnly) {
        Intrinsics.checkNotNullParameter(videoFilePath, "videoFilePath");
        File file = new File(videoFilePath);
        String info = null;
        if (file.exists() && file.length() > 0 && ICutter.loadNativeLibs()) {
            try {
                info = audioOnly
                        ? ICutter.nativeGetAudioInfo(videoFilePath)
                        : ICutter.nativeGetVideoInfo(videoFilePath);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        HashMap map = null;

        if (info != null) {
            map = new HashMap();
            final List entries = StringsKt.split(info, new String[]{","}, false, 0);
            for (int i = 0, size = entries.size(); i < size; i++) {
                final List pair = StringsKt.split((CharSequence) entries.get(i), new String[]{"="}, false, 0);
                // Entries without '=' are dropped. For "a=b=c" only "b" is kept as the value, and
                // a repeated key keeps its last value.
                if (pair.size() >= 2) {
                    map.put(pair.get(0), pair.get(1));
                }
            }
        }
        return map;
    }

    /**
     * Returns 0 when the job can run. Otherwise it returns the code of the first failed check, in
     * this order: the source is missing, the output folder cannot be created, the native libraries
     * do not load.
     */
    public static final int validateCutterBean(CutterBean cutterBean) {
        if (!FileUtils.exists(cutterBean.sourcePath)) {
            return 250;
        }
        final File parentFile = new File(cutterBean.filePath).getParentFile();
        // A path with no parent folder skips this check, and an existing folder needs no mkdirs.
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            return 230;
        }
        return !ICutter.loadNativeLibs() ? 210 : 0;
    }

    /**
     * Acts only when the source path is a key in the app file cache. It then copies that entry's
     * URI content into a new folder under the app's external files and points the bean at the
     * copy.
     */
    public static final void migrateCutterFile(CutterBean cutterBean) {
        String str;
        // Reset first, so normalize ends up true only after a successful copy; every other outcome
        // leaves it false with sourcePath unchanged.
        cutterBean.normalize = false;

        final DocumentTree.MediaSource node = AppFileCache.getInstance().entries.get(cutterBean.sourcePath);

        if (node != null) {
            final AudioCutter.InstanceProvider instanceProvider = AudioCutter.holder;
            // Operation types 1, 2 and 3 label the event as trim, merge and volume edits; any
            // other value is logged as a cut.
            switch (instanceProvider.getInstance().operationType) {
                case 1: {
                    str = "TrimAudio";
                }
                break;
                case 2: {
                    str = "MergeAudio";
                }
                break;
                case 3: {
                    str = "EditVolume";
                }
                break;
                default: {
                    str = "CutAudio";
                }
            }

            Analytics.logEvent(str, "NeedMigrate");

            final File externalFilesDir = App.ServiceLocator.getApplication().getExternalFilesDir("");

            // The folder is named after the current time in milliseconds, so migrations made in
            // different milliseconds land in separate folders.
            final File file = new File(externalFilesDir, "migrate/cutter/" + System.currentTimeMillis());
            if (!file.exists()) {
                file.mkdirs();
            }

            final StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            sb.append(File.separator);
            sb.append(FileUtils.getFileName(cutterBean.sourcePath));

            final String string = sb.toString();
            // On success the bean is repointed and the success is logged, and the method returns
            // before the failure logging below.
            if (FileUtils.copyUriToFile(App.ServiceLocator.getApplication(), node.uri, new File(string))) {
                String str2;
                cutterBean.sourcePath = string;
                cutterBean.normalize = true;
                switch (instanceProvider.getInstance().operationType) {
                    case 1: {
                        str2 = "TrimAudio";
                    }
                    break;
                    case 2: {
                        str2 = "MergeAudio";
                    }
                    break;
                    case 3: {
                        str2 = "EditVolume";
                    }
                    break;
                    default: {
                        str2 = "CutAudio";
                    }
                }
                Analytics.logEvent(str2, "MigrateSuccess");
                return;
            }

            // The copy failed: the source URI and the device info are logged as two separate
            // events.
            final Uri uri = node.uri;
            Intrinsics.checkNotNullExpressionValue(uri, "node.uri");
            final String value = uri.toString();
            Intrinsics.checkNotNullExpressionValue(value, "advancedUri.toString()");

            Analytics.logEvent("MigrateCutterPathFail", value);

            final String deviceInfo = RecordSettings.getInstance().getDeviceInfo();
            Intrinsics.checkNotNullExpressionValue(deviceInfo, "getInstance().deviceInfo");
            Analytics.logEvent("MigrateCutterFailDevice", deviceInfo);
        }
    }

    /**
     * For a DispatchingContinuation it chooses between posting to the dispatcher, queueing on an
     * unconfined loop that is already running, and resuming right here on this thread. Any other
     * continuation is resumed directly with the result.
     */
    public static final void resumeCoroutine(Continuation continuation, Object result, Function1 onCancellation) {
        Object state = null;
        if (continuation instanceof DispatchingContinuation) {
            final DispatchingContinuation dispatched = (DispatchingContinuation) continuation;
            final Throwable exception = ResultHelper.exceptionOrNull(result);
            // A failure is stored as a FailedResult. A success is wrapped together with
            // onCancellation when one is given. This state is what a dispatched or queued resume
            // reads later.
            if (exception == null) {
                if (onCancellation != null) {
                    state = new ResultWithCancelHandler(result, onCancellation);
                } else {
                    state = result;
                }
            } else {
                state = new FailedResult(exception, false);
            }
            final Continuation delegate = dispatched.delegate;
            dispatched.getContext();
            final CoroutineDispatcher dispatcher = dispatched.dispatcher;
            if (dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // State and mode are stored before dispatching because the dispatched task reads
                // them when it runs.
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                final TaskLoop eventLoop = LoopHolder.current();
                // The upper bits of the use count mark an unconfined loop that is already running.
                final boolean unconfined = eventLoop.useCount >= 4294967296L;
                // Queueing instead of resuming keeps one unconfined resume from nesting inside
                // another on the same stack; the loop that is already running drains the queue.
                if (unconfined) {
                    dispatched.pendingState = state;
                    dispatched.resumeMode = 1;
                    ArrayDeque queue = eventLoop.unconfinedQueue;
                    if (queue == null) {
                        queue = new ArrayDeque<>();
                        eventLoop.unconfinedQueue = queue;
                    }
                    queue.addLast(dispatched);
                } else {
                    // Marks this thread's loop as running unconfined, so nested resumes take the
                    // queue branch above. A matching decrement runs on every exit.
                    eventLoop.incrementUseCount(true);
                    try {
                        final Job job = dispatched.getContext().get(Job.Key);
                        int cancelled = 0;
                        if (job != null) {
                            // A Job that is no longer active wins over the result. The computed
                            // state goes to cancelCompletedResult, and the continuation resumes
                            // with the cancellation exception instead.
                            if (!job.isActive()) {
                                cancelled = 1;
                                final CancellationException cancellation = job.getCancellationException();
                                dispatched.cancelCompletedResult(state, cancellation);
                                dispatched.resumeWith(ResultKt.createFailure(cancellation));
                            }
                        }
                        if (cancelled == 0) {
                            final Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = delegate.getContext();
                            // The coroutine's thread-context elements are installed around the
                            // resume. The finally block restores them when there is no
                            // undispatched completion or when its clearThreadContext returns true.
                            final Object updateThreadContext = ThreadContextKt.updateThreadContext(context, countOrElement);
                            UndispatchedWork undispatched;
                            if (updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                undispatched = ContinuationHelper.undispatchedCompletion(delegate, context, updateThreadContext);
                            } else {
                                undispatched = null;
                            }
                            try {
                                delegate.resumeWith(result);
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                                }
                            }
                        }
                        // Drains the resumes that nested calls queued while this frame held the
                        // loop.
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (Throwable t) {
                        // Any throwable goes to handleFatalException. If that throws as well, the
                        // count is decremented before rethrowing; otherwise the decrement after
                        // the catch runs.
                        try {
                            dispatched.handleFatalException(t, null);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount();
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount();
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Runs a suspending block on the current thread, with receiver as its receiver and coroutine
     * as its continuation. The block's value is returned at once when it finishes without
     * suspending.
     */
    public static final Object runSuspending(final ScopedTask coroutine, final ScopedTask receiver, final Function2 function2Suspend) throws Throwable {
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2Suspend, 2);
            result = function2Suspend.invoke(receiver, coroutine);
        } catch (Throwable e) {
            result = new FailedResult(e, false);
        }

        // Suspension is passed on unchanged, and the value reaches the coroutine later through its
        // continuation.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // makeCompletingOnce settles the job. WAITING_CHILDREN means children are still running,
        // so the caller suspends. A FailedResult rethrows its cause, and any other state is
        // unboxed as the value.
        final Object state = coroutine.makeCompletingOnce(result);

        if (state == JobStates.WAITING_CHILDREN) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else if (state instanceof FailedResult) {
            throw ((FailedResult) state).cause;
        } else {
            return JobStates.unboxState(state);
        }
    }

    /**
     * Only a TracingCloseable is started and given the type and label; a NoOpCloseable is returned
     * untouched.
     */
    public static Closeable2 createAdView(final Context context, final int n, final int n2, final zzl request) {
        final Closeable2 platformView = createPlatformView(context, n);
        if (platformView instanceof TracingCloseable) {
            platformView.start();
            platformView.setType(n2);
            final String label = request.J;
            // The label is set only when it is non-empty and the whole label matches the regex
            // held in the AD_TRACE_PATTERN flag; a matching substring is not enough.
            if (!TextUtils.isEmpty(label) && Pattern.matches((String) ConfigManager.instance.flags.get(ConfigKeys.AD_TRACE_PATTERN), label)) {
                platformView.setLabel(request.J);
            }
        }
        return platformView;
    }

    @Override
    public Object createDefault() {
        List entries = ModuleDefaults.ENTRIES;
        return ServiceRegistry.INSTANCE.get().newDefault();
    }

    @Override
    public AsyncResult apply(Object input) {
        // Ignores the input and returns a future that has already completed with TRUE.
        return AdFutures.immediate(Boolean.TRUE);
    }

    @Override
    public CryptoKey createPrimitive(final KeySerialization serialization) throws GeneralSecurityException {
        final ProtoKeySerialization protoKey = (ProtoKeySerialization) serialization;
        TypeUrlBytes typeUrlBytes = AesGcmTemplates.TYPE_URL_BYTES;
        // A wrong type URL throws IllegalArgumentException, while the later failures throw
        // GeneralSecurityException.
        if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
        }
        try {
            final com.google.android.gms.internal.ads.q1 keyProto = com.google.android.gms.internal.ads.q1.A(protoKey.value, ExtensionSet.EMPTY);
            // Only version 0 is accepted, and any other version fails before parameters are built.
            if (keyProto.x() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            final AesGcmParametersBuilder builder = new AesGcmParametersBuilder();
            builder.setKeySizeBytes(keyProto.B().n());

            // IV and tag sizes are not read from the serialization; the builder's defaults are
            // used.
            builder.useDefaultIvSize();
            builder.useDefaultTagSize();
            // The output prefix type of the serialization chooses the variant.
            builder.variant = AesGcmTemplates.prefixTypeToVariant(protoKey.outputPrefixType);
            final AesGcmParams parameters = builder.build();

            final AesGcmKeyBuilder keyBuilder = new AesGcmKeyBuilder();
            keyBuilder.parameters = parameters;
            keyBuilder.keyBytes = SecretKeyBytes.copyOf(keyProto.B().g());
            keyBuilder.idRequirement = protoKey.idRequirement;

            return keyBuilder.build();
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }

    @Override
    public ParametersSerialization serializeParameters(final KeyParameters keyParameters) throws GeneralSecurityException {
        final XChaChaParameters parameters = (XChaChaParameters) keyParameters;
        TypeUrlBytes typeUrlBytes = XChaChaKeyFormat.TYPE_URL_BYTES;
        final KeyTemplateBuilder builder = com.google.android.gms.internal.ads.a2.x();
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        builder.setValue(com.google.android.gms.internal.ads.m2.z().a());
        final XChaChaVariant variant = parameters.variant;

        // TINK and CRUNCHY map to the prefix type of the same name and NO_PREFIX maps to RAW; any
        // other variant throws with its name in the message.
        if (XChaChaVariant.TINK.equals(variant)) {
            builder.setOutputPrefixType(PrefixType.TINK);
        } else if (XChaChaVariant.CRUNCHY.equals(variant)) {
            builder.setOutputPrefixType(PrefixType.CRUNCHY);
        } else {
            if (!XChaChaVariant.NO_PREFIX.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
            }
            builder.setOutputPrefixType(PrefixType.RAW);
        }
        return ParametersSerialization.create((com.google.android.gms.internal.ads.a2) builder.build());
    }

    /**
     * A null argument fails with IllegalStateException, not NullPointerException.
     */
    public static void checkNotNull(final Object o) {
        if (o == null) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(final boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(final String s, final boolean b) {
        if (!b) {
            throw new IllegalArgumentException(s);
        }
    }

    /**
     * Java bytes are signed, so 0x80 to 0xBF arrive as -128 to -65, and only those give false. For
     * example, 0x41 gives true and 0x9F (-97) gives false.
     */
    public static boolean isNotContinuationByte(final byte b) {
        return b > -65;
    }

    public static void checkState(final boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    /**
     * Searches array[0..n-1], which must be sorted ascending, for n2 and returns its index or
     * ~insertionPoint. With {1,3,5}, n=3 and n2=4: index 1 holds 3, so j=2; index 2 holds 5, so
     * i=1; the loop ends and returns ~2 = -3. With duplicates, any matching index may be returned.
     */
    public static int binarySearchInts(final int n, final int n2, final int[] array) {
        int i = n - 1;
        int j = 0;
        while (j <= i) {
            // The unsigned shift keeps the midpoint correct even when j+i overflows int.
            final int n3 = j + i >>> 1;
            final int n4 = array[n3];
            if (n4 < n2) {
                j = n3 + 1;
            } else {
                if (n4 <= n2) {
                    return n3;
                }
                i = n3 - 1;
            }
        }
        return ~j;
    }

    /**
     * Runs the same search as binarySearchInts over the first n longs and returns ~insertionPoint
     * for a missing key.
     */
    public static int binarySearchLongs(final long[] array, final int n, final long n2) {
        int i = n - 1;
        int j = 0;
        while (j <= i) {
            final int n3 = j + i >>> 1;
            final long n4 = array[n3];
            if (n4 < n2) {
                j = n3 + 1;
            } else {
                if (n4 <= n2) {
                    return n3;
                }
                i = n3 - 1;
            }
        }
        return ~j;
    }

    /** Returns true when the duration or the audio codec of the file is unknown. */
    public static final boolean isMediaInfoIncomplete(String s) {
        // A null path becomes "", which fails the existence check. parseMediaInfo then returns
        // null, the map is empty, and the result is true.
        if (s == null) {
            s = "";
        }

        HashMap info = parseMediaInfo(s, true);
        if (info == null) {
            info = new HashMap();
        }

        final String s2 = (String) info.get("Duration");
        final String s3 = (String) info.get("AudioCodec");

        // An empty value counts as missing, just like an absent key.
        boolean b = (s2 == null || s2.length() == 0);

        return (b || (s3 == null || s3.length() == 0));
    }

    /**
     * Both strings must be non-null: s.length() runs first, and s2.length() runs unless the two
     * are the same object.
     */
    public static boolean equalsIgnoreCaseAscii(final String s, final String s2) {
        final int length = s.length();
        if (s == s2) {
            return true;
        }
        if (length != s2.length()) {
            return false;
        }

        for (int i = 0; i < length; ++i) {
            final char char1 = s.charAt(i);
            final char char2 = s2.charAt(i);

            if (char1 != char2) {
                // OR with 0x20 folds A-Z onto a-z. Subtracting 'a' in char arithmetic wraps
                // non-letters to large values, so a result below 26 means a letter. 'A' and 'a'
                // both give 0 and match, while '@' gives 0xFFFF and fails.
                final char letterIndex = (char) ((char1 | ' ') - 'a');
                if (letterIndex >= '\u001a' || letterIndex != (char) ((char2 | ' ') - 'a')) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The answer is cached per application context. A call whose application context differs
     * recomputes it, and cachedInstantApp is cleared before recomputing.
     */
    public static synchronized boolean isInstantApp(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        final Context appContext = MediaUtils.appContext;
        if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
            return cachedInstantApp;
        }
        cachedInstantApp = null;
        Boolean isInstantApp;
        // From Android O the package manager answers directly. On earlier versions the answer is
        // whether the instant-apps runtime class loads with this context's class loader.
        if (PlatformVersion.isAtLeastO()) {
            isInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                isInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException ex) {
                isInstantApp = Boolean.FALSE;
            }
        }
        cachedInstantApp = isInstantApp;
        MediaUtils.appContext = applicationContext;
        return cachedInstantApp;
    }

    /**
     * Returns s itself when it has no A-Z. Otherwise it copies once, from the first uppercase
     * letter on, and XOR with 0x20 flips only A-Z; for example, 'A' (0x41) becomes 'a' (0x61).
     * Non-ASCII characters are left alone.
     */
    public static String toLowerCaseAscii(final String s) {
        final int length = s.length();

        for (int i = 0; i < length; ++i) {
            final char first = s.charAt(i);
            if (first >= 'A' && first <= 'Z') {
                final char[] charArray = s.toCharArray();

                while (i < length) {
                    final char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    ++i;
                }

                return String.valueOf(charArray);
            }
        }
        return s;
    }

    /**
     * Mirrors toLowerCaseAscii: s is returned unchanged when it has no a-z, and only a-z from the
     * first one on are flipped.
     */
    public static String toUpperCaseAscii(final String s) {
        final int length = s.length();

        for (int i = 0; i < length; ++i) {
            final char first = s.charAt(i);
            if (first >= 'a' && first <= 'z') {
                final char[] charArray = s.toCharArray();

                while (i < length) {
                    final char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }

                    ++i;
                }

                return String.valueOf(charArray);
            }
        }

        return s;
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3 by finding the entry whose value minus one equals i. Every
     * other i, negatives included, yields 1.
     */
    public static int fromIndex(final int i) {
        final int[] j = {1, 2, 3};
        int l = 0;

        do {
            if (l >= 3) {
                return 1;
            }

            final int k = j[l];
            final int m = k - 1;

            if (k == 0) {
                break;
            }

            if (m == i) {
                return k;
            }

            ++l;
        } while (true);

        throw null;
    }

    /**
     * Returns a TracingCloseable only when AdTraceGate is enabled and the flag chosen for n is
     * true; otherwise it returns a NoOpCloseable.
     */
    public static Closeable2 createPlatformView(final Context context, final int n) {
        if (AdTraceGate.isEnabled()) {
            FlagValue flag;
            // The switch is on n-2. n of 4, 5, 8, 9 and 10 uses the low flag; 6 and 11 to 15 use
            // the mid flag; 7 has its own flag; 22 and 23 use the high flag. For example, n=7
            // gives case 5, so TYPE_SEVEN_ENABLED decides.
            switch (n - 2) {
                default: {
                    flag = null;
                    break;
                }
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13: {
                    flag = TraceFlags.MID_TYPES_ENABLED;
                    break;
                }
                case 20:
                case 21: {
                    flag = TraceFlags.HIGH_TYPES_ENABLED;
                    break;
                }
                case 2:
                case 3:
                case 6:
                case 7:
                case 8: {
                    flag = TraceFlags.LOW_TYPES_ENABLED;
                    break;
                }
                case 5: {
                    flag = TraceFlags.TYPE_SEVEN_ENABLED;
                    break;
                }
            }

            if (flag != null && (Boolean) flag.get()) {
                return new TracingCloseable(context, n);
            }
        }
        return new NoOpCloseable();
    }

    /**
     * Valid indices run from 0 to j-1, so a j of 0 rejects every i.
     */
    public static void checkElementIndex(final int i, final int j) {
        if (i < 0 || i >= j) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * True when both are null or the same object, or when obj.equals(s) holds.
     */
    public static boolean equalsNullable(final Object obj, final String s) {
        return obj == s || (obj != null && obj.equals(s));
    }

    /**
     * Retries compareAndSet while the field still reads as expected, so a failed attempt without a
     * real change is tried again. It returns false only once a different value is seen.
     */
    public static boolean casUntilSettled(final AtomicReferenceFieldUpdater ref, final Object obj, Object expected, Object update) {
        while (true) {
            if (ref.compareAndSet(obj, expected, update)) {
                return true;
            }
            if (ref.get(obj) != expected) {
                return false;
            }
        }
    }

    /**
     * Scrambles i by multiplying, rotating left by 15 and multiplying again, so high input bits
     * reach the low bits; both products wrap to int.
     */
    public static int smearHash(final int i) {
        return (int)(461845907L * Integer.rotateLeft((int)(i * -862048943L), 15));
    }

    public static void checkNotNullProvides(final Object o) {
        if (o != null) {
            return;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public Object registerComponents(ComponentLookup components) {
        // Delegates to the component factory of the Firebase analytics connector registrar.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(components);
    }

    @Override
    public Object logRequestSignals(Object o) throws JSONException {
        // The cast requires a JSONObject argument.
        final JSONObject obj = (JSONObject) o;
        AdsLogger.debug("Ad request signals:");
        // Logs the signals pretty-printed with an indent of 2 and returns the same object
        // unchanged.
        AdsLogger.debug(obj.toString(2));
        return obj;
    }

    @Override
    public void release(Object o) {
        ((ManagedResource) o).dispose();
    }
}
