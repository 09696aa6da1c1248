/*
 * Builds the content of a super-series row inside a constraint layout whose references come from
 * constraintState, and is invoked as a two-argument lambda with a composer and a changed mask. The
 * inner invoke clears that state and takes three references in a fixed order. The first positions
 * a column with a title row and a subtitle row, the second a colored side band, and the third
 * either a scrim or a rounded clickable badge overlay. The title row shows the title and a round
 * icon box whose content depends on showProgress, showAction, isActive, isHighlighted and
 * isEditable. Each click lambda and the band constraints are stored through composer.A and taken
 * back from composer.f, and are rebuilt only when composer.G reports a change or the stored value
 * is i0.g_2.a_2.a.
 */
package app.editparameters2

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.platform.i1_2
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.platform.u2
import androidx.compose.ui.platform.z_2
import androidx.fragment.app.z0_2

import app.bridge.k0_2
import app.bridge.q0_2

import bb.u_2

import com.proyecto.zapopanalcubo.R

import e0.a2_2
import e0.g7_2

import m1.r_2

import t.v1_2

import w.g1_2
import w.x0_2

import y0.t_2

import kotlin.jvm.internal.Lambda

/**
 * Constraint layout content of a super-series row: title with a status icon, a subtitle row with
 * laps and time followed by [trailingContent], a side band and the scrim and badge overlays.
 */
class SuperSeriesRow(
    @JvmField val constraintState: j2.m_2,
    @JvmField val onClick: () -> Unit,
    @JvmField val showAction: Boolean,
    @JvmField val isActive: Boolean,
    @JvmField val cornerRadius: Float,
    @JvmField val onBadgeClick: () -> Unit,
    @JvmField val stateBits: Int,
    @JvmField val trailingContent: (i0.g_2, Int) -> Unit,
    @JvmField val textStyle: Int,
    @JvmField val title: String,
    @JvmField val showProgress: Boolean,
    @JvmField val isHighlighted: Boolean,
    @JvmField val isEditable: Boolean,
    @JvmField val onEditClick: () -> Unit,
    @JvmField val hasSubtitle: Boolean,
    @JvmField val lapCount: Int,
    @JvmField val timeMillis: Int,
) : Lambda<Unit>(2), (i0.g_2, Int) -> Unit {
    /**
     * Building is skipped, and only composer.w() runs, when changed masked with 11 equals 2 and
     * composer.t() returns true. For example, changed = 6 gives 6 and 11 = 2 and may skip, while
     * changed = 3 gives 3 and always builds.
     */
    override fun invoke(composer: i0.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.t()) {
            composer.w()
        } else {
            invoke(composer)
        }
    }

    /**
     * constraintState.a is cleared and its c set to 0 before any reference is taken. The field b
     * is filled from b_2 only while it is null. The three scope.b() calls then run in the fixed
     * order content, band, overlay.
     */
    private fun invoke(composer: i0.g_2) {
        val scope = constraintState
        scope.a.clear()
        scope.c = 0
        if (scope.b == null) {
            scope.b = scope.b_2()
        }
        // contentRef places the column through ContentConstraints and is also the key for the band
        // constraints. bandRef places the band, and overlayRef is shared by the scrim and the
        // badge overlay.
        val contentRef = scope.b()
        val bandRef = scope.b()
        val overlayRef = scope.b()
        val modifier = t0.h_2.a_2.w
        // The value 16 is reused as the fourth argument of x1 for the content column, the title
        // text and the subtitle row, so changing it moves all three together.
        val contentPadding = 16f
        val contentModifier = j2.m_2.a(
            androidx.activity.m_2.x1(g1_2.e(modifier), 24f, 0.0f, contentPadding, 0.0f, 10),
            contentRef,
            ContentConstraints.INSTANCE
        )

        // Column holding the title row and the subtitle row
        composer.e(-483455358)
        val columnPolicy = w.n_2.a(w.c_2.c, t0.a_2.a_3.l, composer)
        composer.e(-1323940314)
        val localDensity = b1_2.e_4
        val density = composer.m(localDensity) as g2.b_2
        val localLayoutDirection = b1_2.k_3
        val layoutDirection = composer.m(localLayoutDirection) as g2.j_2
        val localViewConfiguration = b1_2.o_2
        val viewConfiguration = composer.m(localViewConfiguration) as u2
        val nodeFactory = o1.f_2.a_2.b_4
        val columnSkippable = r_2.b(contentModifier)
        // The same guard comes before each of the four node blocks: when composer.v() is not an
        // i0.d_2, z_2.L() is called and a NullPointerException is thrown, which stops the build.
        if (composer.v() !is i0.d_2) {
            z_2.L()
            throw NullPointerException()
        }
        composer.s()
        // composer.y(nodeFactory) runs only when composer.n() is true; otherwise composer.z() runs
        // instead.
        if (composer.n()) {
            composer.y(nodeFactory)
        } else {
            composer.z()
        }
        composer.u()
        val setMeasurePolicy = o1.f_2.a_2.e_4
        q0_2.t(composer, columnPolicy, setMeasurePolicy)
        val setDensity = o1.f_2.a_2.d_5
        q0_2.t(composer, density, setDensity)
        val setLayoutDirection = o1.f_2.a_2.f
        q0_2.t(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = o1.f_2.a_2.g
        // The density, layout direction and view configuration read from the three locals above
        // are passed here together with their setter keys and the skippable value of
        // contentModifier.
        c1.m_2.e(
            0,
            columnSkippable,
            e.a_2.c(composer, viewConfiguration, setViewConfiguration, composer),
            composer,
            2058660585,
            -1163856341
        )

        // Title row
        val titleRowAlignment = t0.a_2.a_3.j
        composer.e(693286680)
        val rowArrangement = w.c_2.a
        val titleRowPolicy = x0_2.a(rowArrangement, titleRowAlignment, composer)
        composer.e(-1323940314)
        // Each nested node reads density, layout direction and view configuration again through
        // the same three locals instead of reusing the column's values.
        val titleRowDensity = composer.m(localDensity) as g2.b_2
        val titleRowLayoutDirection = composer.m(localLayoutDirection) as g2.j_2
        val titleRowViewConfiguration = composer.m(localViewConfiguration) as u2
        val titleRowSkippable = r_2.b(modifier)
        if (composer.v() !is i0.d_2) {
            z_2.L()
            throw NullPointerException()
        }
        composer.s()
        if (composer.n()) {
            composer.y(nodeFactory)
        } else {
            composer.z()
        }
        c1.m_2.e(
            0,
            titleRowSkippable,
            b4.c0_2.c(
                composer, composer, titleRowPolicy, setMeasurePolicy, composer, titleRowDensity, setDensity,
                composer, titleRowLayoutDirection, setLayoutDirection, composer, titleRowViewConfiguration,
                setViewConfiguration, composer
            ),
            composer,
            2058660585,
            -678309503
        )
        val titleStyle = i1_2.b0(composer)
        val titleWidth = ae.g_2.j(modifier, 1.0f)
        val titleTopPadding = 13f
        val titleModifier = androidx.activity.m_2.x1(titleWidth, 0.0f, titleTopPadding, contentPadding, 0.0f, 9)
        // The title's changed argument comes from stateBits shifted right by 24 and masked with
        // 0xe. For example, stateBits = 0x06000000 gives 6.
        g7_2.b(
            title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle,
            composer, stateBits shr 24 and 0xe, 0, 32764
        )

        // Round status icon box
        val iconModifier = g1_2.j(androidx.activity.m_2.x1(modifier, 0.0f, titleTopPadding, 0.0f, 0.0f, 13), 20f)
        // circleShape is used to clip the icon box and is passed again with the white color in the
        // highlighted branch.
        val circleShape = b0.h_2.a
        val clippedIconModifier = androidx.activity.m_2.d0(iconModifier, circleShape)
        composer.e(733328855)
        val boxPolicy = w.g_2.c(t0.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val boxDensity = composer.m(localDensity) as g2.b_2
        val boxLayoutDirection = composer.m(localLayoutDirection) as g2.j_2
        val boxViewConfiguration = composer.m(localViewConfiguration) as u2
        val boxSkippable = r_2.b(clippedIconModifier)
        if (composer.v() !is i0.d_2) {
            z_2.L()
            throw NullPointerException()
        }
        composer.s()
        if (composer.n()) {
            composer.y(nodeFactory)
        } else {
            composer.z()
        }
        c1.m_2.e(
            0,
            boxSkippable,
            b4.c0_2.c(
                composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer,
                boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer
            ),
            composer,
            2058660585,
            -2137368960
        )
        // The cached-click blocks compare composer.f() with this value by identity to decide
        // whether a new object must be built.
        val emptyValue = i0.g_2.a_2.a
        // activeTint changes to gray_edit_parameters_active only in the edit branch when
        // isEditable is false.
        var activeTint = R.color.corporate_color
        // Exactly one of three branches runs, and showProgress takes priority. If it is false and
        // showAction and isActive are both true, isHighlighted chooses the icon. Any other case
        // shows the edit icon, for example showAction true with isActive false.
        if (showProgress) {
            composer.e(43081047)
            a2_2.b(q2_2.k(), null, null, k0_2.s(R.color.corporate_color, composer), composer, 48, 4)
            composer.E()
        } else if (showAction && isActive) {
            composer.e(43081362)
            val centerAlignment = t0.a_2.a_3.e
            val colorFilters = y0.k_2.a
            if (isHighlighted) {
                composer.e(43081378)
                val icon = uc.a_2.j()
                val tint = k0_2.s(R.color.corporate_color, composer)
                val filter: ColorFilter
                // On API level 29 or higher the filter comes from colorFilters.a(tint, 5). Below
                // that level, the tint is turned into an int by w2 and the mode is built by Q0(5)
                // for a PorterDuffColorFilter. Both paths pass the same 5.
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = colorFilters.a(tint, 5)
                } else {
                    val argb = androidx.activity.m_2.w2(tint)
                    val mode = i1_2.Q0(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                val colorFilter = t_2(filter)
                // Only the highlighted icon gets the fill modifier with the white color and
                // circleShape; the gray icon gets just the center alignment.
                val iconFill = androidx.activity.m_2.M(modifier, 1.0f)
                v1_2.b(
                    icon,
                    androidx.activity.m_2.T(
                        iconFill.W(w.f_2(centerAlignment)),
                        k0_2.s(R.color.white, composer),
                        circleShape
                    ),
                    colorFilter,
                    composer
                )
                composer.E()
            } else {
                composer.e(43082001)
                val icon = u_2.m()
                val tint = k0_2.s(R.color.gray_tint_icon, composer)
                val filter: ColorFilter
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = colorFilters.a(tint, 5)
                } else {
                    val argb = androidx.activity.m_2.w2(tint)
                    val mode = i1_2.Q0(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                val colorFilter = t_2(filter)
                v1_2.b(icon, w.f_2(centerAlignment), colorFilter, composer)
                composer.E()
            }
            composer.E()
        } else {
            composer.e(43082514)
            val icon = i1_2.C0()
            // The two branches open a group under different keys, and the single composer.E()
            // after the tint is read matches whichever was opened.
            if (isEditable) {
                composer.e(43082703)
            } else {
                composer.e(43082752)
                activeTint = R.color.gray_edit_parameters_active
            }
            val tint = k0_2.s(activeTint, composer)
            composer.E()
            // actionEnabled is true only when isEditable is true and showAction is false. For
            // example, isEditable true with showAction true gives false, which is passed as the
            // second argument of t.u_2.d.
            val actionEnabled = isEditable && !showAction
            composer.e(1157296644)
            val editAction = onEditClick
            val editChanged = composer.G(editAction)
            // MyChatLoadCoroutine wraps onEditClick and is rebuilt and stored with composer.A only
            // when composer.G(onEditClick) is true or nothing has been stored yet; otherwise the
            // earlier object is reused.
            var editClick = composer.f()
            if (editChanged || editClick === emptyValue) {
                editClick = MyChatLoadCoroutine(editAction)
                composer.A(editClick)
            }
            composer.E()
            @Suppress("UNCHECKED_CAST")
            a2_2.b(icon, null, t.u_2.d(modifier, actionEnabled, editClick as () -> Unit, 6), tint, composer, 48, 0)
            composer.E()
        }
        // These E and F calls follow the icon box and title row and must stay in step with the e,
        // s and c1.m_2.e calls opened above when a node is added or removed there.
        composer.E()
        composer.E()
        composer.F()
        composer.E()
        composer.E()
        composer.E()
        composer.E()
        composer.F()
        composer.E()
        composer.E()

        // Subtitle row
        val subtitlePadding = 4f
        // The 4 padding is passed twice to x1, and the last argument is 1, where the other calls
        // use 9, 10 or 13.
        val subtitleModifier =
            androidx.activity.m_2.x1(modifier, 0.0f, subtitlePadding, contentPadding, subtitlePadding, 1)
        composer.e(693286680)
        val subtitleRowPolicy = x0_2.a(rowArrangement, t0.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val subtitleDensity = composer.m(localDensity) as g2.b_2
        val subtitleLayoutDirection = composer.m(localLayoutDirection) as g2.j_2
        val subtitleViewConfiguration = composer.m(localViewConfiguration) as u2
        val subtitleSkippable = r_2.b(subtitleModifier)
        if (composer.v() !is i0.d_2) {
            z_2.L()
            throw NullPointerException()
        }
        composer.s()
        if (composer.n()) {
            composer.y(nodeFactory)
        } else {
            composer.z()
        }
        c1.m_2.e(
            0,
            subtitleSkippable,
            b4.c0_2.c(
                composer, composer, subtitleRowPolicy, setMeasurePolicy, composer, subtitleDensity, setDensity,
                composer, subtitleLayoutDirection, setLayoutDirection, composer, subtitleViewConfiguration,
                setViewConfiguration, composer
            ),
            composer,
            2058660585,
            -678309503
        )
        composer.e(-500521644)
        val subtitle: String
        // lapCount is turned into text for the laps string resource, and sh.g_2.a(timeMillis) is
        // added. The two are joined through "%s | %s", and the result is then used as the format
        // string of a second call with no arguments.
        if (hasSubtitle) {
            val lapsAndTime = z0_2.b(
                arrayOf<Any?>(
                    k0_2.b0(R.string.txt_laps_super_series_head, arrayOf<Any?>(lapCount.toString()), composer),
                    sh.g_2.a(timeMillis)
                ),
                2,
                "%s | %s",
                "format(format, *args)"
            )
            subtitle = z0_2.b(arrayOf<Any?>(), 0, lapsAndTime, "format(format, *args)")
        } else {
            // With hasSubtitle false, the text is still drawn, with an empty string.
            subtitle = ""
        }
        composer.E()
        g7_2.b(
            subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, i1_2.A(composer),
            composer, 0, 0, 32766
        )
        androidx.activity.k_2.f(composer)
        wh.c0_2.a(androidx.activity.m_2.x1(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 0, 0.0f, composer, 6, 6)
        // trailingContent receives textStyle shifted right by 15 and masked with 0xe. For example,
        // textStyle = 0x30000 gives 6.
        trailingContent(composer, textStyle shr 15 and 0xe)
        composer.E()
        composer.E()
        composer.F()
        composer.E()
        composer.E()

        // Side band constrained to the content
        val bandModifier = androidx.activity.m_2.U(g1_2.l(modifier, 6f), k0_2.s(R.color.superserie_band, composer))
        // The band constraints are built by TakePhotoClickHandler(contentRef) and cached the same
        // way as the clicks, keyed on contentRef.
        composer.e(1157296644)
        val contentChanged = composer.G(contentRef)
        var bandConstraints = composer.f()
        if (contentChanged || bandConstraints === emptyValue) {
            bandConstraints = TakePhotoClickHandler(contentRef)
            composer.A(bandConstraints)
        }
        composer.E()
        w.g_2.a(j2.m_2.a(bandModifier, bandRef, bandConstraints as Function1<*, *>), composer, 0)

        // When showAction is true, exactly one of the scrim and the badge overlay appears, chosen
        // by isActive; when it is false, neither appears. drawScrim gets 0 for changed and
        // defaults, so the modifier passed here is the one it uses.
        val scrimVisible = showAction && !isActive
        ScrimBox.drawScrim(j2.m_2.a(modifier, overlayRef, MyChatViewModel.INSTANCE), scrimVisible, composer, 0, 0)
        if (showAction && isActive) {
            val overlayModifier = j2.m_2.a(modifier, overlayRef, BookingStreamClickListener.INSTANCE)
            // The same cornerRadius is used for all four corners of the clip on the badge overlay.
            val corner = b0.d_2(cornerRadius)
            val roundedOverlay = androidx.activity.m_2.d0(overlayModifier, b0.g_2(corner, corner, corner, corner))
            composer.e(1157296644)
            val badgeAction = onBadgeClick
            val badgeChanged = composer.G(badgeAction)
            var badgeClick = composer.f()
            // BadgeClickAction wraps onBadgeClick and is cached like the edit click. t.u_2.d
            // receives false and 7 here, where the edit icon receives actionEnabled and 6.
            if (badgeChanged || badgeClick === emptyValue) {
                badgeClick = BadgeClickAction(badgeAction)
                composer.A(badgeClick)
            }
            composer.E()
            @Suppress("UNCHECKED_CAST")
            w.g_2.a(t.u_2.d(roundedOverlay, false, badgeClick as () -> Unit, 7), composer, 0)
        }
    }
}
