package app.editparameters2

import app.bridge.k0_2

import com.proyecto.zapopanalcubo.R

import t.u_2

import y0.s_2

import kotlin.jvm.internal.Lambda

/**
 * Translucent gray box with a disabled click handler, drawn over the area of its modifier.
 */
object ScrimBox {

    /**
     * Draws the scrim when [isScrimVisible] is true; otherwise emits nothing.
     *
     * @param modifier Layout modifier of the scrim; the empty modifier is used when bit 1 of [defaults] is set.
     * @param isScrimVisible Whether the scrim is drawn.
     */
    @JvmStatic
    fun drawScrim(modifier: t0.h_2?, isScrimVisible: Boolean, composer: i0.g_2, changed: Int, defaults: Int) {
        var scrimModifier = modifier
        val restartComposer = composer.q(-695812425)
        // Bit 0 of defaults marks the modifier as omitted, and bit 1 marks isScrimVisible as
        // omitted; the matching dirty bits are set so those arguments count as stable.
        val modifierIsDefault = defaults and 1
        var dirty: Int
        if (modifierIsDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            // For the modifier, 4 marks it as changed and 2 as unchanged. The next block does the
            // same for the second argument using 32 and 16.
            dirty = (if (restartComposer.G(scrimModifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.c(isScrimVisible)) 32 else 16)
        }
        // Masking with 0x5b and comparing against 18 means both arguments are known to be
        // unchanged, so the whole call can be skipped.
        if ((dirty and 0x5b) == 18 && restartComposer.t()) {
            restartComposer.w()
        } else {
            if (modifierIsDefault != 0) {
                // The default is substituted only after the skip check, so a skipped call still
                // passes the caller's modifier to the recompose scope.
                scrimModifier = t0.h_2.a_2.w
            }
            // The box is 70% opaque gray. Its click handler is disabled and does nothing, which
            // lets it cover the content below it without acting on clicks.
            if (isScrimVisible) {
                w.g_2.a(
                    u_2.d(
                        androidx.activity.m_2.U(
                            scrimModifier,
                            s_2.b(k0_2.s(R.color.gray, restartComposer), 0.7f)
                        ),
                        false,
                        NoOpAction,
                        6
                    ),
                    restartComposer,
                    0
                )
            }
        }
        val updateScope = restartComposer.V()
        if (updateScope != null) {
            val capturedModifier = scrimModifier

            /**
             * Recomposes the scrim with the same arguments.
             */
            class ScrimRecomposeScope : Lambda<Unit>(2), (i0.g_2, Int) -> Unit {
                override fun invoke(recomposer: i0.g_2, ignoredChanged: Int) {
                    // Bit 0 is added to changed to force this call to recompose, and the original
                    // defaults are passed along so omitted arguments resolve the same way.
                    drawScrim(capturedModifier, isScrimVisible, recomposer, changed or 1, defaults)
                }
            }
            updateScope.d = ScrimRecomposeScope()
        }
    }

    /**
     * Click handler that does nothing.
     */
    object NoOpAction : Lambda<Unit>(0), () -> Unit {
        override fun invoke() {
        }
    }
}
