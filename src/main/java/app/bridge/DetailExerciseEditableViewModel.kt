// Symbol and the infinite transition state are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavDestination
import com.google.android.gms.internal.measurement.o9_2
import com.proyecto.zapopanalcubo.R
import e0.b4_2
import e0.k5_2
import e0.q5_2
import e0.t5_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.nio.file.Paths
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.internal.Symbol
import t.q2_2
import t.r2_2
import t.s2_2
import bb.i2_2
import bb.l2_2

open class DetailExerciseEditableViewModel : i2_2, fb.a_2, w.i_2 {
    override fun e(source: fb.g_2): Any {
        ce.j_2.b
        // The value of the preceding bare expression is discarded, and the method returns the
        // boxed Int 403 for every source passed in.
        return 403
    }

    override fun a(): Any? {
        l2_2.a
        return o9_2.x.a().c()
    }

    /**
     * Modifier.then appends, so elements already on the receiver come before the one built from
     * alignment.
     */
    override fun Modifier.b(alignment: Alignment): Modifier = this.then(w.f_2(alignment))

    companion object {
        // Filled lazily by keyboardArrowDown: it is null until the first call, and after that the
        // same icon object is handed out on every later call.
        @JvmField
        var keyboardArrowDownCache: c1.c_2? = null

        @JvmField
        var cachedValue: st.b_2? = null

        // Five separate instances are created when the companion initializes; they are distinct
        // objects, so a reference comparison between any two of them is false.
        @JvmField
        val instance = DetailExerciseEditableViewModel()

        @JvmField
        val sharedInstance = DetailExerciseEditableViewModel()

        @JvmField
        val defaultInstance = DetailExerciseEditableViewModel()

        @JvmField
        val emptyInstance = DetailExerciseEditableViewModel()

        @JvmField
        val baseInstance = DetailExerciseEditableViewModel()

        // Sentinel object whose only content is its name, so code that uses it must compare by
        // identity against this exact instance.
        @JvmField
        val noDecision = Symbol("NO_DECISION")

        // Attribute id arrays in the form expected by obtainStyledAttributes: an attribute's
        // position in the array is the index to read from the returned TypedArray, so reordering
        // entries shifts every index callers rely on.
        @JvmField
        val navHostAttrs = intArrayOf(R.attr.navGraph)

        @JvmField
        val graphAttrs = intArrayOf(R.attr.graph)

        // For example, viewportWidth is read from index 7 of the TypedArray obtained with this
        // array.
        @JvmField
        val vectorDrawableAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val vectorGroupAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        @JvmField
        val vectorPathAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val vectorClipPathAttrs = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        @JvmField
        val stateItemAttrs = intArrayOf(android.R.attr.id, android.R.attr.drawable)

        @JvmField
        val stateTransitionAttrs = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )

        @Composable
        @JvmStatic
        fun animateInfiniteFloat(
            transition: InfiniteTransition,
            targetValue: Float,
            animationSpec: InfiniteRepeatableSpec<Float>
        ): InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D> {
            // The initial value is fixed at 0.0f, so the animation always runs between zero and
            // targetValue; Float.VectorConverter maps the Float to a one-dimensional vector.
            return animateInfiniteValue(transition, 0.0f, targetValue, Float.VectorConverter, animationSpec)
        }

        @Composable
        @JvmStatic
        fun <T, V : AnimationVector> animateInfiniteValue(
            transition: InfiniteTransition,
            initialValue: T,
            targetValue: T,
            typeConverter: TwoWayConverter<T, V>,
            animationSpec: InfiniteRepeatableSpec<T>
        ): InfiniteTransition.TransitionAnimationState<T, V> {
            // remember has no keys here, so the same state object survives recompositions, and
            // changed arguments reach it through updateValues rather than through a new state.
            val animationState = remember {
                transition.TransitionAnimationState(initialValue, targetValue, typeConverter, animationSpec)
            }
            // SideEffect runs after each composition that is applied; only the two end values are
            // compared, so a change to animationSpec alone does not reach the state.
            SideEffect {
                if (initialValue != animationState.initialValue || targetValue != animationState.targetValue) {
                    animationState.updateValues(initialValue, targetValue, animationSpec)
                }
            }
            // Keyed on the state object, so the state is added to the transition once while it
            // stays in composition and is removed when this call leaves composition.
            DisposableEffect(animationState) {
                transition.addAnimation(animationState)
                onDispose { transition.removeAnimation(animationState) }
            }
            return animationState
        }

        @JvmField
        val intentAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )

        // Trace sections nest and must be ended on the thread that began them, so each beginTrace
        // needs a matching endTrace on the same thread.
        @JvmStatic
        fun beginTrace(sectionName: String) {
            if (v9.c0_2.a >= 18) {
                Trace.beginSection(sectionName)
            }
        }

        @JvmStatic
        fun endTrace() {
            if (v9.c0_2.a >= 18) {
                Trace.endSection()
            }
        }

        /**
         * Builds codec initialization data from an Opus header.
         *
         * @param headerBytes The header; bytes 10 and 11 hold the pre-skip in 48000 Hz samples.
         * @return The header, the pre-skip in nanoseconds and the seek pre-roll in nanoseconds.
         */
        @JvmStatic
        fun buildOpusHeaders(headerBytes: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 form an unsigned little-endian 16-bit count, masked with 0xFF to
            // drop sign extension. The product is taken in Long before dividing by 48000, so no
            // precision is lost to an early division. For example, bytes 0x38 and 0x01 give 312
            // samples, and 312 × 1000000000 / 48000 = 6500000 ns. The header must have at least 12
            // bytes or indexing throws.
            val preSkipBytes = ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(
                    ((headerBytes[10].toInt() and 0xFF or (headerBytes[11].toInt() and 0xFF shl 8))
                            .toLong()) * 1000000000L / 48000L
                )
                .array()
            // The seek pre-roll does not depend on the header: it is a constant 80000000 ns, which
            // is 80 ms, stored in native byte order like the pre-skip.
            val defaultSeekPreRollBytes = ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(80000000L)
                .array()
            // The first element is the caller's headerBytes array itself, not a copy.
            return arrayListOf(headerBytes, preSkipBytes, defaultSeekPreRollBytes)
        }

        @JvmField
        val vectorAttrs = intArrayOf(
            android.R.attr.name,
            R.attr.action,
            R.attr.data,
            R.attr.dataPattern,
            R.attr.targetPackage
        )

        /**
         * Returns the hex-string representation of a byte array.
         *
         * @param applicationIdBytes The bytes to print.
         * @return The hex-string representation.
         */
        @JvmStatic
        fun bytesToHex(applicationIdBytes: ByteArray?): String {
            // Null and empty input give the same placeholder.
            if (applicationIdBytes == null || applicationIdBytes.isEmpty()) {
                return "[ ]"
            }
            val builder = StringBuilder("[")
            // Each byte becomes two uppercase hex digits followed by a space; the formatter treats
            // a negative Byte as unsigned, so -1 prints as FF.
            for (b in applicationIdBytes) {
                builder.append(String.format("%02X", b)).append(" ")
            }
            // Removes the trailing space left by the last byte. For example, bytes 0x0A and -1
            // build "[0A FF " and end as "[0A FF]".
            builder.deleteCharAt(builder.lastIndexOf(" "))
            builder.append("]")
            return builder.toString()
        }

        @JvmStatic
        fun resolveTargetAnchor(
            current: Float,
            target: Float,
            anchors: Set<Float>,
            velocityThreshold: (Float, Float) -> Float,
            threshold: Float,
            velocity: Float
        ): Float {
            // Anchors within 0.001 of current count on both sides, so when current sits on an
            // anchor both searches find it and the when below collapses them into one entry.
            val nearestOnLeft =
                anchors.filter { it <= current + 0.001 }.maxOrNull()
            val nearestOnRight =
                anchors.filter { it >= current - 0.001 }.minOrNull()
            val nearestAnchors = when {
                nearestOnLeft == null && nearestOnRight == null -> emptyList()
                nearestOnLeft == null -> listOf(nearestOnRight!!)
                nearestOnRight == null -> listOf(nearestOnLeft)
                nearestOnLeft == nearestOnRight -> listOf(nearestOnLeft)
                else -> listOf(nearestOnLeft, nearestOnRight)
            }

            // With no anchors the target is returned unchanged, and with one anchor that anchor is
            // returned whatever the velocity; two anchors are decided below, with leftAnchor being
            // the smaller one.
            return when (nearestAnchors.size) {
                0 -> target
                1 -> nearestAnchors[0]
                else -> {
                    val leftAnchor = nearestAnchors[0]
                    val rightAnchor = nearestAnchors[1]
                    // The result of velocityThreshold for the pair is compared with current as a
                    // position. For example, take anchors {0, 100}, current 40, target 30,
                    // threshold 125 and a velocityThreshold returning the midpoint 50: with
                    // velocity 0, 40 < 50 picks 0; with velocity 200, 200 ≥ 125 picks 100.
                    if (target <= current) {
                        // Moving toward the upper anchor: it wins when fast enough or past the threshold.
                        when {
                            velocity >= threshold -> rightAnchor
                            current < velocityThreshold(leftAnchor, rightAnchor) -> leftAnchor
                            else -> rightAnchor
                        }
                    } else {
                        // Moving toward the lower anchor: it wins when fast enough or past the threshold.
                        when {
                            // Mirrors the other branch: the anchors are passed in reverse order
                            // and the velocity is negated, so a velocity of -125 or less meets a
                            // threshold of 125.
                            threshold <= -velocity -> leftAnchor
                            current > velocityThreshold(rightAnchor, leftAnchor) -> rightAnchor
                            else -> leftAnchor
                        }
                    }
                }
            }
        }

        /**
         * Finds the key for the value of a given map using a reverse search and returns it
         *
         * @param state value used as search for the key
         * @param anchors set of anchors from which to search for a key
         *
         * @return float containing the decimal value of the key
         */
        @JvmStatic
        fun findKeyByValue(state: Any?, anchors: Map<Float, Any?>): Float? {
            // Scans entries in the map's iteration order and returns the first key whose value
            // equals state by ==. With duplicate values the earliest key wins, and a null state
            // matches a null value. The return inside the inline forEach leaves the whole
            // function.
            anchors.forEach { (a, s) ->
                if (s == state) return a
            }
            return null
        }

        @JvmStatic
        fun <T, V> updateRemembered(
            composer: Composer,
            v: V,
            block: T.(V) -> Unit
        ) {
            // During insertion the value is always stored and applied; later, block runs only when
            // v differs from the remembered value by equality, so passing an equal value skips the
            // update.
            if (composer.inserting || composer.rememberedValue() != v) {
                composer.updateRememberedValue(v)
                // Composer.apply queues block to run against the node currently being composed,
                // with v as its argument.
                composer.apply(v, block)
            }
        }

        // Mixes the bits of a hash code.
        @JvmStatic
        fun mixHash(hash: Int): Int = (hash * 0xCC9E2D51.toInt())
            .rotateLeft(15) * 0x1B873593

        @Composable
        @JvmStatic
        fun rememberTransitionState(): s2_2 {
            val context = LocalContext.current
            val overscrollConfig: q2_2? = r2_2.a_5.current
            // Keyed on context and the read configuration, so a new object is built only when
            // either one changes; a null configuration yields t.b_2.a instead of a new t.a_2.
            return remember(context, overscrollConfig) {
                if (overscrollConfig != null) {
                    t.a_2(context, overscrollConfig)
                } else {
                    t.b_2.a
                }
            }
        }

        /**
         * Creates an immutable [List] from the provided [list] of any size: empty, size 1 or more.
         *
         * @param list The list to be transformed in an immutable list.
         *
         * @return A size dependant immutable List.
         */
        @JvmStatic
        fun <T> toImmutableList(list: ArrayList<T>) =
            when (list.size) {
                // For zero or one element, toList returns an immutable empty or single-element
                // list. Larger lists are copied before being wrapped, so later changes to the
                // argument do not show through the result.
                0 -> list.toList()
                1 -> list.toList()
                else -> Collections.unmodifiableList(ArrayList(list))
            }

        /**
         * Creates an immutable [Map] from the provided [map] of any size: empty, size 1 or more.
         *
         * @param map The map to be transformed into immutable map.
         *
         * @return A size dependant immutable Map.
         */
        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>) =
            when (map.size) {
                // Maps follow the same rule; the LinkedHashMap copy keeps the argument's iteration
                // order in the wrapped result.
                0 -> map.toMap()
                1 -> map.toMap()
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }

        @JvmStatic
        fun asciiToUpperCase(s: String): String {
            val length = s.length
            var lower = -1
            // Finds the first lowercase ASCII letter; if there is none, the original String
            // instance is returned without allocating.
            for (i in 0 until length) {
                val c = s[i]
                if (c in 'a'..'z') {
                    lower = i
                    break
                }
            }
            if (lower == -1) {
                return s // Nothing needs to be converted.
            }
            val chars = s.toCharArray()
            // Conversion starts at that index because earlier characters need no change; only 'a'
            // to 'z' are touched, so non-ASCII letters and locale rules are ignored.
            for (i in lower until length) {
                val c = chars[i]
                if (c in 'a'..'z') {
                    // Clearing bit 0x20 turns an ASCII lowercase letter into uppercase: 'c' is 99,
                    // and 99 and 0x5f is 67, which is 'C'. So "aBc" becomes "ABC".
                    chars[i] = (c.code and 0x5f).toChar()
                }
            }
            return String(chars)
        }


        @JvmStatic
        fun asciiToLowerCase(s: String): String {
            val length = s.length
            var upper = -1
            // Finds the first uppercase ASCII letter; if there is none, the original String
            // instance is returned without allocating.
            for (i in 0 until length) {
                val c = s[i]
                if (c in 'A'..'Z') {
                    upper = i
                    break
                }
            }
            if (upper == -1) {
                return s // Nothing needs to be converted.
            }
            val chars = s.toCharArray()
            for (i in upper until length) {
                val c = chars[i]
                if (c in 'A'..'Z') {
                    // Setting bit 0x20 lowercases an ASCII letter: 'A' is 65, and 65 or 0x20 is
                    // 97, which is 'a'.
                    chars[i] = (c.code or 0x20).toChar()
                }
            }
            return String(chars)
        }

        @JvmStatic
        fun getUriForFile2(context: Context, file: File): Uri {
            // FileProvider.getUriForFile throws when no provider with this authority is declared
            // or when its path configuration does not cover the file, and that sends control to
            // the fallbacks below.
            val authority = context.packageName + ".cropper.fileprovider"
            try {
                // make use of the android FileProvider.
                Log.i("AIC", "Try get URI for scope storage - content://")
                return FileProvider.getUriForFile(context, authority, file)
            } catch (e2: Exception) {
                try {
                    Log.e("AIC", e2.message.toString())
                    Log.w(
                        "AIC",
                        "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
                    )
                    // Copy the file into our own "CROP_LIB_CACHE" folder and share that copy instead.
                    val cachePath = File(context.cacheDir, "CROP_LIB_CACHE")
                    // The result of mkdirs is ignored; if the folder cannot be created, the
                    // FileOutputStream below throws and control moves to the next catch.
                    cachePath.mkdirs()
                    // The copy keeps the source's file name, so an earlier copy with the same name
                    // in this folder is overwritten, since FileOutputStream truncates it.
                    val mCropFile = File(cachePath, file.name)
                    var `in`: InputStream? = null
                    var out: OutputStream? = null
                    try {
                        `in` = FileInputStream(file)
                        out = FileOutputStream(mCropFile)
                        `in`.copyTo(out)
                        Log.i(
                            "AIC",
                            "Completed Android N+ file copy. Attempting to return the cached file"
                        )
                        // This return still runs the finally block, so both streams are closed
                        // before the Uri reaches the caller.
                        return FileProvider.getUriForFile(context, authority, mCropFile)
                    } catch (ae: Exception) {
                        Log.e("AIC", ae.message.toString())
                        Log.i("AIC", "Trying to provide URI manually")
                        // In this branch the Uri is assembled as text from the authority and the
                        // file name, without going through FileProvider.
                        val internalPath =
                            "content://$authority/files/my_images/"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.createDirectories(Paths.get(internalPath))
                        } else {
                            val folders = File(internalPath)
                            if (!folders.exists()) folders.mkdirs()
                        }
                        return Uri.parse(internalPath + file.name)
                    } finally {
                        // Either stream may still be null here when opening failed, hence the safe
                        // calls.
                        `in`?.close()
                        out?.close()
                    }
                } catch (ex: Exception) {
                    // Reached when anything inside the previous try throws, including directory
                    // creation or closing a stream.
                    Log.e("AIC", ex.message.toString())
                    // Fall back to plain file Uris.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val cacheDir = context.externalCacheDir
                        if (cacheDir != null) {
                            try {
                                Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                                val cachedFile = File(cacheDir.path, file.name)
                                file.copyTo(cachedFile, overwrite = true)
                                return Uri.fromFile(cachedFile)
                            } catch (es: Exception) {
                                Log.e("AIC", es.message.toString())
                            }
                        }
                    }
                    Log.i("AIC", "Try get URI using file://")
                    return Uri.fromFile(file)
                }
            }
        }

        @JvmStatic
        fun openCustomTab(context: Context, url: String) {
            try {
                // The toolbar color comes from R.color.corporate_color, resolved against the given
                // context.
                val mBuilder = CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                val customTabsIntent = mBuilder.build()
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } catch (e: Exception) {
                Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found),
                    Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun NavDestination.matchesDestinationId(destinationId: Int): Boolean {
            // Walks from this destination up through its parents.
            return generateSequence(this) { it.parent }.any { it.id == destinationId }
        }

        @JvmStatic
        fun keyboardArrowDown(): c1.c_2 {
            // The first call builds the icon and stores it in keyboardArrowDownCache; every later
            // call returns that same object without rebuilding it.
            val cached = keyboardArrowDownCache
            if (cached != null) {
                return cached
            }
            val builder = c1.c_2.a_2("Filled.KeyboardArrowDown")
            val fill = y0.o0_2(y0.s_2.b)
            // Path nodes are added in drawing order and handed to the builder together with the
            // fill, so their order defines the shape.
            val pathNodes = ArrayList<c1.f_2>()
            pathNodes.add(c1.f_2.f_3(7.41f, 8.59f))
            pathNodes.add(c1.f_2.e_2(12.0f, 13.17f))
            pathNodes.add(c1.f_2.m_2(4.59f, -4.58f))
            pathNodes.add(c1.f_2.e_2(18.0f, 10.0f))
            pathNodes.add(c1.f_2.m_2(-6.0f, 6.0f))
            pathNodes.add(c1.f_2.m_2(-6.0f, -6.0f))
            pathNodes.add(c1.f_2.m_2(1.41f, -1.41f))
            pathNodes.add(c1.f_2.b_2.c)
            c1.c_2.a_2.c(builder, pathNodes, fill)
            val icon = builder.d()
            keyboardArrowDownCache = icon
            return icon
        }

        @JvmStatic
        suspend fun copyBetweenChannels(
            source: io.ktor.utils.io.g_2,
            destination: io.ktor.utils.io.g_2
        ): Long {
            // The check uses identity (!==), so two distinct but equal channels pass, while the
            // same object passed twice throws IllegalArgumentException.
            require(source !== destination)
            // Always fails once the channels differ.
            throw NullPointerException()
        }

        @JvmStatic
        fun swipeable(
            modifier: Modifier,
            state: u5_2<*>,
            anchors: Map<Float, Any?>,
            orientation: u.m0_2,
            enabled: Boolean,
            reverseDirection: Boolean,
            interactionSource: v.l_2?,
            thresholds: ((Any?, Any?) -> Any?)?,
            velocityThreshold: Float,
            defaultsMask: Int
        ): Modifier {
            // Each set bit of defaultsMask selects the default for one parameter.
            val resolvedEnabled = if (defaultsMask and 0x8 != 0) true else enabled
            // For example, a mask of 0x1F8 sets every bit from 0x8 through 0x100 and selects all
            // the defaults below; bits under 0x8 are not read here.
            val resolvedReverse = if (defaultsMask and 0x10 != 0) false else reverseDirection
            var resistance: b4_2? = null
            val resolvedSource = if (defaultsMask and 0x20 != 0) null else interactionSource
            // When bit 0x40 is clear, the thresholds argument must be non-null, otherwise !!
            // throws NullPointerException.
            val resolvedThresholds: (Any?, Any?) -> Any? =
                if (defaultsMask and 0x40 != 0) q5_2.w else thresholds!!
            // Resistance has no parameter of its own: it is built only when bit 0x80 is set and
            // there are at least two anchors, and otherwise it stays null. For example, anchor
            // keys {0, 300} give b4_2(300, 10, 10).
            if (defaultsMask and 0x80 != 0) {
                val keys = anchors.keys
                if (keys.size > 1) {
                    // The !! calls cannot throw here because keys holds more than one element.
                    val maxAnchor = keys.maxOrNull()!!
                    val minAnchor = keys.minOrNull()!!
                    resistance = b4_2(maxAnchor - minAnchor, 10.0f, 10.0f)
                }
            }
            val resolvedVelocity = if (defaultsMask and 0x100 != 0) k5_2.b else velocityThreshold
            // The resolved values, not the raw parameters, are passed on, while state, anchors and
            // orientation are passed through unchanged.
            return t0.g_2.a(
                modifier,
                NoInspectorInfo,
                t5_2(
                    resolvedVelocity,
                    orientation,
                    resolvedSource,
                    resistance,
                    state,
                    anchors,
                    resolvedThresholds,
                    resolvedEnabled,
                    resolvedReverse
                )
            )
        }
    }
}
