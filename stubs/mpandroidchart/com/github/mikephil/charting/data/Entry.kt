// Stand-in for MPAndroidChart's Entry: one x/y point with an optional icon.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

open class Entry(var x: Float, var y: Float) {
    var icon: Drawable? = null

    override fun toString() = "Entry, x: $x y: $y"
}
