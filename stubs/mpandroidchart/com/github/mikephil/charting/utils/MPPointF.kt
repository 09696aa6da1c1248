// Stand-in for MPAndroidChart's MPPointF: a float point.
package com.github.mikephil.charting.utils

class MPPointF(@JvmField var x: Float, @JvmField var y: Float)
