/*
 * Extends Android's TextPaint so that Compose text styling can be pushed onto it. It remembers the
 * last brush, size, shadow and decoration it applied, so repeated calls with equal values skip
 * redundant paint updates. applyBrush picks a path by brush kind: null clears the shader,
 * SolidColor clears it and sets a colour, and ShaderBrush rebuilds the shader only on a change.
 * applySolidColor always drops the shader, so a colour applied after a shader brush replaces it.
 */
package app.ui.text

import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.coroutines.h0_2

class StyledTextPaint(density: Float) : TextPaint(ANTI_ALIAS_FLAG) {
    /**
     * applyDecoration and applyShadow compare against these last applied values. Both start at
     * None, so applying None first changes nothing.
     */
    var decoration = TextDecoration.None
    var shadow = Shadow.None

    /**
     * This field and brushSize hold the brush and size that produced the current shader. They are
     * reset to null whenever the shader is dropped, which forces a later ShaderBrush to be
     * rebuilt.
     */
    var brush: Brush? = null

    var brushSize: Size? = null

    init {
        // Copies the constructor argument into TextPaint's public density field.
        this.density = density
    }

    fun applyBrush(brush: Brush?, size: Size, spanStyleAlpha: Float) {
        when {
            // A null brush removes the shader and forgets the cached brush, but leaves the paint
            // colour as it was.
            brush == null -> {
                setShader(null)
                this.brush = null
                this.brushSize = null
            }

            // Any cached shader state is dropped. The value h0_2.D returns for the span alpha and
            // the brush colour is then passed to applySolidColor.
            brush is SolidColor -> {
                setShader(null)
                this.brush = null
                this.brushSize = null
                this.applySolidColor(
                    h0_2.D(spanStyleAlpha, brush.value)
                )
            }

            brush is ShaderBrush -> {
                val cachedBrushSize = this.brushSize
                val cachedBrush = this.brush
                val currentShader = getShader()
                // A shader is rebuilt when none is set, when the brush differs from the cached
                // one, or when the size changed. For example, the same brush at 100x20 after
                // 100x10 builds a new shader.
                if (currentShader == null || brush != cachedBrush || cachedBrushSize != size) {
                    // An unspecified size keeps the current shader
                    if (size != Size.Unspecified) {
                        this.brush = brush
                        this.brushSize = size
                        this.setShader(brush.createShader(size))
                    }
                }
                // Runs on every ShaderBrush call, including calls where no shader was rebuilt.
                h0_2.I(this, spanStyleAlpha)
            }
        }
    }


    fun applySolidColor(color: Color) {
        // Color.Unspecified is ignored entirely, so neither the colour nor the shader changes.
        if (color != Color.Unspecified) {
            val updatedColor = color.toArgb()
            if (getColor() != updatedColor) {
                setColor(updatedColor)
            }
            // The shader is cleared even when the colour is unchanged, because an active shader
            // would override the paint colour.
            setShader(null)
        }
    }


    fun applyShadow(shadow: Shadow?) {
        // Null is treated as Shadow.None, so passing null after a real shadow clears the shadow
        // layer.
        val newShadow = shadow ?: Shadow.None
        if (this.shadow != newShadow) {
            this.shadow = newShadow
            if (newShadow == Shadow.None) {
                this.clearShadowLayer()
            } else {
                // A zero blur radius is replaced by Float.MIN_VALUE, the smallest positive float,
                // because a radius of zero makes setShadowLayer remove the shadow.
                this.setShadowLayer(
                    newShadow.blurRadius.takeIf { it != 0.0f } ?: Float.MIN_VALUE,
                    newShadow.offset.x,
                    newShadow.offset.y,
                    newShadow.color.toArgb()
                )
            }
        }
    }

    fun applyDecoration(decoration: TextDecoration?) {
        val updatedTextDecoration = decoration ?: TextDecoration.None
        if (this.decoration != updatedTextDecoration) {
            this.decoration = updatedTextDecoration
            // The flags are read from the argument, so null turns both off, and a combined
            // Underline plus LineThrough sets both.
            this.setUnderlineText(decoration?.contains(TextDecoration.Underline) == true)
            this.setStrikeThruText(decoration?.contains(TextDecoration.LineThrough) == true)
        }
    }
}
