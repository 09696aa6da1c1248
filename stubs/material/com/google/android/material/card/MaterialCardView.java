// Stand-in for Material Components' MaterialCardView: a CardView with a stroke.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.internal.AppAttributes;

public class MaterialCardView extends CardView {
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public MaterialCardView(Context context) { this(context, null); }

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = AppAttributes.obtain(context, attrs, "strokeColor");
        if (a != null) {
            strokeColor = a.getColor(0, strokeColor);
            a.recycle();
        }
        a = AppAttributes.obtain(context, attrs, "strokeWidth");
        if (a != null) {
            strokeWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        applyStroke();
    }

    private void applyStroke() {
        getCardShape().setStroke(strokeWidth, strokeColor);
        invalidate();
    }

    public int getStrokeColor() { return strokeColor; }

    /**
     * There is no setStrokeWidth here, unlike MaterialCardView, so the width comes only from the
     * strokeWidth attribute.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        applyStroke();
    }
}
