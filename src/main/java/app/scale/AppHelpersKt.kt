/*
 * Holds top-level helpers for this package: byte and attribute tables, descriptor builders that
 * check the name before building, an in-place XOR over message bytes after a header check, and
 * routines that fill collection and item info from a node tree. populateCollectionInfo and
 * populateCollectionItemInfo both call isClusterCompact, and its answer decides whether items are
 * laid out along one row or one column. The remaining functions wrap a single call, fixing some
 * arguments (zero offsets, Long.MAX_VALUE, default URL parts) before delegating.
 */
package app.scale

import android.text.BoringLayout
import android.text.Layout
import android.text.TextUtils
import androidx.compose.ui.platform.i1_2
import androidx.fragment.app.t0_2
import com.proyecto.zapopanalcubo.R
import io.ktor.utils.io.d_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.n_2
import j2.p_2
import kotlin.coroutines.Continuation
import kotlin.math.absoluteValue
import sq.b0_2
import util.HexUtils

@JvmField
val signatureShortBytes: ByteArray = byteArrayOf(-85, 1, -80)

@JvmField
val signatureLongBytes: ByteArray = byteArrayOf(-85, 2, -101, 1)

@JvmField
val signatureCBytes: ByteArray = byteArrayOf(-85, 2, -93, 0)

@JvmField
val signatureDBytes: ByteArray = byteArrayOf(-85, 2, -95, 0)

// XOR key applied to the payload after the 3-byte header
@JvmField
val xorKey: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0)

@JvmField
val emptyContinuations: Array<Continuation<*>?> = arrayOfNulls(0)

@JvmField
val walletAttrs: IntArray = intArrayOf(
    R.attr.edit_image_posibility,
    R.attr.image_left_header_assistant,
    R.attr.image_right_header_assistant,
    R.attr.is_wallet_view,
    R.attr.wallet_active,
)

@JvmField
val coordinatorLayoutAttrs: IntArray = intArrayOf(
    R.attr.keylines,
    R.attr.statusBarBackground,
)

@JvmField
val coordinatorLayoutChildAttrs: IntArray = intArrayOf(
    android.R.attr.layout_gravity,
    R.attr.layout_anchor,
    R.attr.layout_anchorGravity,
    R.attr.layout_behavior,
    R.attr.layout_dodgeInsetEdges,
    R.attr.layout_insetEdge,
    R.attr.layout_keyline,
)

/**
 * Rejects a blank name, then runs builder on a fresh ft.a_2. The element count is read from
 * sdBuilder.b.size only after builder returns, so every element must be added inside builder. The
 * kind is always ft.i_2.a_2.a.
 */
fun buildClassSerialDescriptor(serialName: String, vararg typeParameters: ft.e_2, builder: ft.a_2.() -> Unit): ft.f_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited".toString())
    }
    val sdBuilder = ft.a_2(serialName)
    builder(sdBuilder)
    return ft.f_2(
        serialName,
        ft.i_2.a_2.a,
        sdBuilder.b.size,
        typeParameters.toList(),
        sdBuilder,
    )
}

fun buildSerialDescriptor(serialName: String, kind: ft.h_2, vararg typeParameters: ft.e_2, builder: ft.a_2.() -> Unit): ft.f_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited".toString())
    }
    // The kind used by buildClassSerialDescriptor is refused here, so that kind is only built
    // through that function.
    if (kind == ft.i_2.a_2.a) {
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString())
    }
    val sdBuilder = ft.a_2(serialName)
    builder(sdBuilder)
    return ft.f_2(
        serialName,
        kind,
        sdBuilder.b.size,
        typeParameters.toList(),
        sdBuilder,
    )
}

fun buildEmptySerialDescriptor(serialName: String, kind: ft.h_2, vararg typeParameters: ft.e_2): ft.f_2 {
    // The spread operator forwards the vararg unchanged, and ft.g_2.w is passed as the builder.
    return buildSerialDescriptor(serialName, kind, *typeParameters, builder = ft.g_2.w)
}

/**
 * Fewer than two nodes counts as compact. For each adjacent pair, the absolute differences of the
 * two coordinates from d().a() are packed through i1_2.Q. The deltas are combined with x0.c_2.h,
 * and the result is compact when its e component is smaller than its d component.
 */
fun isClusterCompact(clusterNodes: ArrayList<s1.q_2>): Boolean {
    if (clusterNodes.size < 2) {
        return true
    }
    // With n ≥ 2 nodes, zipWithNext yields n−1 deltas, so reduce never sees an empty list. With
    // exactly two nodes, the one delta passes through reduce unchanged.
    val totalDelta = clusterNodes.zipWithNext { previous, current ->
        previous.d().a().let { pos1 ->
            current.d().a().let { pos2 ->
                x0.c_2(
                    i1_2.Q(
                        (x0.c_2.d(pos1) - x0.c_2.d(pos2)).absoluteValue,
                        (x0.c_2.e(pos1) - x0.c_2.e(pos2)).absoluteValue,
                    )
                )
            }
        }
    }.reduce { acc, delta ->
        acc.a.let { currentPos ->
            delta.a.let { nextPos ->
                x0.c_2(
                    x0.c_2.h(currentPos, nextPos),
                )
            }
        }
    }
    totalDelta.a.let { pos ->
        return if (x0.c_2.e(pos) < x0.c_2.d(pos)) {
            true
        } else {
            false
        }
    }
}

/**
 * The read count is captured before bb.u_2.e(output) runs, so the returned value is the count from
 * n_2.a.
 */
suspend fun m_2.readLongFromChannel(output: d_2, length: Long): Long {
    return n_2.a(this, output, length).let {
        val readLong = it.toLong()
        bb.u_2.e(output)
        readLong
    }
}

fun createBoringLayout(
    charSequence: CharSequence,
    paint: c2.c_2,
    availableWidth: Int,
    boringMetrics: BoringLayout.Metrics?,
    alignment: Layout.Alignment,
    includePadding: Boolean,
    useFallbackLineSpacing: Boolean,
    ellipsize: TextUtils.TruncateAt?,
    maxLines: Int
): BoringLayout {
    // A negative width or maxLines throws IllegalArgumentException before any layout is built.
    require(availableWidth >= 0)
    require(maxLines >= 0)

    // Spacing is fixed at 1f and 0f on both branches. Only the v1.b_2 branch receives
    // useFallbackLineSpacing.
    return if (d3.a_2.a()) {
        v1.b_2.a(
            charSequence, paint, availableWidth, alignment,
            /* spacingMult = */ 1f,
            /* spacingAdd = */ 0f,
            boringMetrics,
            includePadding,
            useFallbackLineSpacing,
            ellipsize, maxLines
        )
    } else {
        v1.c_2.a(
            charSequence, paint, availableWidth, alignment,
            /* spacingMult = */ 1f,
            /* spacingAdd = */ 0f,
            boringMetrics,
            includePadding,
            ellipsize, maxLines
        )
    }
}

/**
 * Rewrites msg in place and returns nothing. An empty array throws at msg[0].
 */
fun xorDecodeBytes(msg: ByteArray){
    t0_2.H("ScaleBytesMakeFatory", "----encript--- before " + "--data = " + HexUtils.bytesToHex(msg))
    // Masking with 0xFF removes the sign, so the byte -85 compares equal to 0xAB. Any other first
    // byte leaves msg untouched.
    if ((msg[0].toInt() and 0xFF) == 0xAB) {
        // i starts after the 3-byte header. j cycles through the six key bytes via j % 6, so the
        // byte at index 9 (j = 6) uses key index 0 again.
        var i = 3
        var j = 0
        while (i < msg.size) {
            msg[i] = (msg[i].toInt() xor xorKey[j % 6].toInt()).toByte()
            j++
            i++
        }
    }
    t0_2.H("ScaleBytesMakeFatory", "----encript-----" + "data = " + HexUtils.bytesToHex(msg))
}

/**
 * True when the node's f() holds either the f_4 or the e_4 entry.
 */
fun s1.q_2.isScrollable(): Boolean {
    return s1.l_2.a(this.f(), s1.s_2.f_4) != null || s1.l_2.a(this.f(), s1.s_2.e_4) != null
}

fun p_2.invokeWithZeroOffsets(measurable: j2.i_2.b_2) {
    this.a(measurable, 0, 0)
}

suspend fun m_2.awaitUnlimited() = this.m(Long.MAX_VALUE)

/**
 * If f_4 is present, its a and b are passed as they are and the function returns. Otherwise items
 * are counted only under e_4, keeping children from e(false) whose f() has w.
 */
fun populateCollectionInfo(
    nodeInfo: i3.h_2,
    clusterRoot: s1.q_2,
) {
    val isList = s1.l_2.a(clusterRoot.f(), s1.s_2.f_4)
    if (isList != null) {
        nodeInfo.j(
            i3.h_2.b_2.a(
                isList.a,
                isList.b,
                0
            )
        )
        return
    }
    val isTable = s1.l_2.a(clusterRoot.f(), s1.s_2.e_4) != null
    val clusterItems: ArrayList<s1.q_2> = if (isTable) {
        clusterRoot.e(false).filterTo(ArrayList()) { it.f().e(s1.s_2.w) }
    } else ArrayList()

    // For 3 compact items the arguments are (1, 3, 0), and for 3 non-compact items (3, 1, 0). With
    // no items, nothing is set.
    if (clusterItems.isNotEmpty()) {
        val isCompact = isClusterCompact(clusterItems)
        nodeInfo.j(
            i3.h_2.b_2.a(
                if (isCompact) 1 else clusterItems.size,
                if (isCompact) clusterItems.size else 1,
                0
            )
        )
    }
}

fun populateCollectionItemInfo(
    nodeInfo: i3.h_2,
    clusterRoot: s1.q_2,
) {
    // With g_3 present, the item gets zeros for every position, and the heading flag falls back to
    // p1.b_2.w when w is absent.
    s1.l_2.a(clusterRoot.f(), s1.s_2.g_3)?.let {
        val isHeading = clusterRoot.f().w[s1.s_2.w] ?: p1.b_2.w.invoke()
        nodeInfo.k(i3.h_2.c_2.a(0, 0, 0, 0, isHeading as Boolean))
    }

    // A root without a parent gets no position-based item info.
    val parentClusterRoot = clusterRoot.g() ?: return

    if (s1.l_2.a(parentClusterRoot.f(), s1.s_2.e_4) != null) {
        val spanInfo = s1.l_2.a(parentClusterRoot.f(), s1.s_2.f_4)
        // Stops if either span component in f_4 is negative.
        if (spanInfo != null && !(spanInfo.a >= 0 && spanInfo.b >= 0)) return
        if (!clusterRoot.f().e(s1.s_2.w)) return
        val allApplicableCluster = parentClusterRoot.e(false)
            .filterTo(ArrayList()) { it.f().e(s1.s_2.w) }
        if (allApplicableCluster.isNotEmpty()) {

            val isCompact: Boolean = isClusterCompact(allApplicableCluster)
            allApplicableCluster.forEachIndexed { index, clusterInfo ->
                if (clusterInfo.g == clusterRoot.g) {
                    val isHeading = clusterInfo.f().w[s1.s_2.w] ?: p1.a_2.w.invoke()
                    nodeInfo.k(
                        i3.h_2.c_2.a(
                            if (isCompact) 0 else index,
                            1,
                            if (isCompact) index else 0,
                            1,
                            isHeading as Boolean
                        )
                    )
                }
            }
        }
    }
}

/**
 * All four URL fields are assigned before block runs, so block sees the new values and can still
 * change them.
 */
fun oq.d_2.setDefaultHttpLocalhost() {
    val block = oq.f_2.w
    val url = this.a
    // protocol, host, port and path of the request URL
    url.a = b0_2.a_2.a("http")
    url.b = "localhost"
    url.c = 0
    url.f = "/"
    block.invoke(url)
}
