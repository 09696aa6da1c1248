// Stand-in for MPAndroidChart's ComponentBase: enabled flag, typeface and text colour of a chart part.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface

abstract class ComponentBase {
    var isEnabled = true
    var typeface: Typeface? = null
    var textColor = Color.BLACK
}
