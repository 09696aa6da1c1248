package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class GridViewDynamic(context: Context, attrs: AttributeSet) : GridView(context, attrs) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //the field layout params has the params set from xml
        val layParams = layoutParams
        // Any height other than wrap content keeps the spec from the parent unchanged.
        var expandSpec = heightMeasureSpec
        //we are going to change the height spec only if the params height is set to wrap content
        if (layParams.height == LayoutParams.WRAP_CONTENT) {
            //create a new height spec using the AT_MOST measure mode
            // and the maximum height possible
            val maxHeight: Int = View.MeasureSpec.AT_MOST
            // MAX_VALUE shr 2 is the largest size a measure spec can carry, so with AT_MOST the
            // grid measures every row instead of scrolling.
            expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, maxHeight)
        }
        //call the super method with the new expanded height spec
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
