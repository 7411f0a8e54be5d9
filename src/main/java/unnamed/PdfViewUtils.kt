/*
 * Groups many unrelated single-method interface implementations in one class, so one stateless
 * object can act as a config factory, HMAC key parser, KMS parameter serializer, JSON response
 * factory, signature lookup and more. The companion holds shared instances, attribute arrays and
 * the reflection caches that setFrameReflective and setViewFlagsMasked fill on first use and reuse
 * afterward. Its helpers run fragment work around saved state, choose an effective ad unit id from
 * JSON rules by regex, check the network and step a level counter. findEffectiveAdUnitId relies on
 * hasAtLeastOneRegexMatch for both its include and its exclude lists.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.engine.Resource
import com.sylaren.soundrecord.voiceedit.R
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import org.json.JSONArray
import org.json.JSONObject

class PdfViewUtils() : EmptyConfigFactory, ResponseFactory, Destroyable, SignatureFactory, KeySerializer, SessionSource,
    Encoder<Any?>, AttachableView, KeyPrimitiveFactory {

    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(i: Int) : this()

    override fun createEmptyConfig(): Any = AdRuntime.instance.configStore().emptyConfig()

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(rl: KeySerialization): CryptoKey {
        val serialization = rl as ProtoKeySerialization
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            val key = com.google.android.gms.internal.ads.w1.B(serialization.value, ExtensionSet.EMPTY)
            if (key.x() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = HmacParametersBuilder()
            parametersBuilder.setKeySizeBytes(key.D().n())
            parametersBuilder.setTagSizeBytes(key.C().x())
            parametersBuilder.hashType = HmacKeySerializer.HASH_TYPE_CONVERTER.fromProto(key.C().y()) as HmacHashType
            parametersBuilder.variant =
                HmacKeySerializer.VARIANT_CONVERTER.fromProto(serialization.outputPrefixType) as HmacVariant
            val parameters = parametersBuilder.build()
            val keyBuilder = HmacKeyBuilder()
            keyBuilder.parameters = parameters
            keyBuilder.keyBytes = SecretKeyBytes.copyOf(key.D().g())
            keyBuilder.idRequirement = serialization.idRequirement
            return keyBuilder.build()
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * Writes the key URI into a key template with the KmsAead type URL and the RAW output prefix.
     * The argument must be LegacyKmsAeadParameters, or the cast throws.
     */
    override fun serializeParameters(kf: KeyParameters): ParametersSerialization {
        val parameters = kf as LegacyKmsAeadParameters
        val templateBuilder = com.google.android.gms.internal.ads.a2.x()
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey")
        val formatBuilder = com.google.android.gms.internal.ads.h2.x()
        val keyUri = parameters.keyUri
        formatBuilder.h()
        com.google.android.gms.internal.ads.h2.C(formatBuilder.v_2 as com.google.android.gms.internal.ads.h2, keyUri)
        templateBuilder.setValue((formatBuilder.f() as com.google.android.gms.internal.ads.h2).a())
        templateBuilder.setOutputPrefixType(PrefixType.RAW)
        return ParametersSerialization.create(templateBuilder.f() as com.google.android.gms.internal.ads.a2)
    }


    override fun createResponse(jSONObject: JSONObject): Any {
        return JsonResponse(jSONObject)
    }

    override fun destroy(p0: Any?) {
        (p0 as DestroyTarget).destroy()
    }

    override fun getId(): String {
        return ""
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getSignature(string: String, provider: Provider?): Signature =
        provider?.run { Signature.getInstance(string, this) } ?: Signature.getInstance(string)

    override fun encode(o: Any?, bufferedSink: OutputStream): Boolean {
        o as Resource<*>?
        return false
    }

    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun createSession(i: Int, i2: Int): SessionHandle {
        throw UnsupportedOperationException()
    }

    override fun attach(target: SessionTarget) {
        throw UnsupportedOperationException()
    }


    companion object {
        val INSTANCE = PdfViewUtils()
        /**
         * These reflection caches are shared by every instance. A Fetched flag turns true after
         * the first lookup even when that lookup fails, so a missing member is searched for only
         * once and later calls skip the work while the cached value stays null.
         */
        var viewFlagsField: Field? = null
        var viewFlagsFieldFetched = false
        var setFrameMethod: Method? = null
        var setFrameMethodFetched = false

        val colorAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            R.attr.lStar
        )
        val dimensionAttrs = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
        )
        val fontAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        )
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        val colorOffsetAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)



        val instanceE = PdfViewUtils()
        val instanceF = PdfViewUtils()
        val instanceG = PdfViewUtils()
        val instanceH = SelectorTask(0)
        val instanceI = SelectorListener(1)
        val instanceJ = SelectorHandler(1)
        val instanceK = SelectorFactory(2)
        val instanceL = SelectorConverter(1)
        val instanceM = PdfViewUtils()
        val instanceN = PdfViewUtils()
        /**
         * Returns without running the task when FragmentStateFlags does not support this manager.
         * Otherwise pending transactions run first. When that reports work done, the saved-state
         * and stopped flags are cleared around the task and then restored in reverse order. With
         * nothing pending, or when executing threw, the task runs with the flags untouched.
         */
        fun runWithoutStateLoss(fragmentManager: FragmentManager, u: Runnable) {
            val isFragmentManagerImpl = FragmentStateFlags.isSupported(fragmentManager)
            if (isFragmentManagerImpl.not()) {
                return
            }
            fragmentManager as FragmentManager

            val needToPopBackFragmentManager =
                if (isFragmentManagerImpl) {
                    try {
                        fragmentManager.executePendingTransactions()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            if (needToPopBackFragmentManager) {
                val oldStateSaved: Boolean =
                    FragmentStateFlags.isStateSaved(fragmentManager)
                val oldPending: Boolean = FragmentStateFlags.isStopped(fragmentManager)
                FragmentStateFlags.setStateSaved(fragmentManager, false)
                FragmentStateFlags.setStopped(fragmentManager, false)
                u.run()
                FragmentStateFlags.setStopped(fragmentManager, oldPending)
                FragmentStateFlags.setStateSaved(fragmentManager,
                    oldStateSaved)
            } else {
                u.run()
            }
        }

        /**
         * Tries each array entry as a pattern against str and returns at the first hit. lookingAt
         * anchors only at the start, so "rec" matches "recorder" but not "prerec". Patterns are
         * compiled on every call, case-insensitive when the config flag is set. A pattern that
         * fails to compile is reported and skipped, and a null array or string gives false.
         */
        fun hasAtLeastOneRegexMatch(jSONArray: JSONArray?, str: String?): Boolean {
            if (jSONArray != null && str != null) {
                for (i in 0 until jSONArray.length()) {
                    val optString = jSONArray.optString(i)
                    try {
                        if ((if (ConfigManager.instance.flags.get(ConfigKeys.REGEX_CASE_INSENSITIVE) as Boolean) {
                                Pattern.compile(
                                    optString,
                                    Pattern.CASE_INSENSITIVE
                                )
                            } else {
                                Pattern.compile(optString)
                            }).matcher(str).lookingAt()
                        ) {
                            return true
                        }
                    } catch (e: PatternSyntaxException) {
                        AppGlobals.instance.errorReporter.report(
                            "RtbAdapterMap.hasAtleastOneRegexMatch",
                            e
                        )
                    }
                }
            }
            return false
        }

        /**
         * Throwable.addSuppressed throws IllegalArgumentException when a throwable is passed to
         * itself, so that case is skipped.
         */
        fun Throwable.addSuppressedSafely(exception: Throwable) {
            if (this !== exception) {
                this.addSuppressed(exception)
            }
        }

        /**
         * Gives null-safe equality: two nulls are equal through the identity check, and a single
         * null never equals a non-null value.
         */
        fun objectsEqual(o: Any?, o1: Any?): Boolean {
            return o === o1 || o != null && o == o1
        }

        /**
         * Returns true when any network entry is connected. Any exception, including a failed cast
         * when the service is missing, gives false.
         */
        @JvmStatic fun isNetworkConnected(context: Application): Boolean {
            try {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                val allNetworkInfo = connectivityManager.allNetworkInfo
               return  allNetworkInfo.any {
                    it != null && it.isConnected
                }
            } catch (e: Exception){
                e.printStackTrace()
                return false
            }
        }
        /**
         * Steps from 0 to 7 and then wraps: 6 gives 7, while 7 and any value outside 0..6, such as
         * -1 or 12, give 0.
         */
        fun nextLevel(l: Int): Int =  when(l){
            0-> 1
            1-> 2
            2-> 3
            3-> 4
            4-> 5
            5-> 6
            6-> 7
            else->0
        }
        /**
         * Scans the rule objects under the key id in order and returns effective_ad_unit_id from
         * the first rule whose including list matches str and whose excluding list does not. A
         * rule without an including array never matches, because a null array gives false, while a
         * missing excluding array excludes nothing. A missing key, non-object entries or no
         * matching rule all give an empty string, as does a matching rule that lacks the id field.
         */
        fun findEffectiveAdUnitId(jSONObject: JSONObject?, str: String?, id: String): String {
            if (jSONObject != null) {
                val optJSONArray: JSONArray? = jSONObject.optJSONArray(id)
                if (optJSONArray != null) {
                    for (i in 0 until optJSONArray.length()) {
                        val optJSONObject: JSONObject? = optJSONArray.optJSONObject(i)
                        if (optJSONObject != null) {
                            val optJSONArray2: JSONArray? = optJSONObject.optJSONArray("including")
                            val hasAtLeastOneRegexMatch2: Boolean =
                                hasAtLeastOneRegexMatch(
                                    optJSONArray2,
                                    str
                                )
                            val hasAtLeastOneRegexMatch3: Boolean =
                                hasAtLeastOneRegexMatch(
                                    optJSONObject.optJSONArray("excluding"),
                                    str
                                )
                            if (hasAtLeastOneRegexMatch2 && !hasAtLeastOneRegexMatch3) {
                                return optJSONObject.optString("effective_ad_unit_id", "")
                            }
                        }
                    }
                }
            }
            return ""
        }
    }


    /**
     * Looks up View.setFrame once and caches it; if the lookup fails, every later call does
     * nothing. An IllegalAccessException is ignored, while an exception thrown inside setFrame is
     * rethrown as a RuntimeException wrapping its cause.
     */
    fun setFrameReflective(view: View, i: Int, i2: Int, i3: Int, i4: Int) {
        if (!setFrameMethodFetched) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                setFrameMethod?.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameMethodFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                method.invoke(view, i, i2, i3, i4)
            } catch (unused: IllegalAccessException) {
            } catch (e2: InvocationTargetException) {
                throw RuntimeException(e2.cause)
            }
        }
    }

    /**
     * Replaces bits 2 and 3 of mViewFlags: the mask 12 clears them, then i is ORed in, and any
     * bits of i outside that mask are set as well. For flags 13 and i 8, the result is (13 and not
     * 12) or 8, which is 1 or 8 = 9. A failed field lookup is cached the same way as in
     * setFrameReflective.
     */
    fun setViewFlagsMasked(view: View, i: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField?.isAccessible = true
            } catch (unused: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val i2 = field.getInt(view)
                viewFlagsField?.setInt(view, (i2 and 12.inv()) or i)
            } catch (unused2: IllegalAccessException) {
            }
        }
    }
}
