// Stand-in for Material Components' MaterialCardView: a CardView with a stroke and a checked state.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.cardview.widget.CardView;

import com.google.android.material.internal.AppAttributes;

public class MaterialCardView extends CardView implements Checkable {
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private boolean checkable;
    private boolean checked;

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
        a = AppAttributes.obtain(context, attrs, "checkable");
        if (a != null) {
            checkable = a.getBoolean(0, false);
            a.recycle();
        }
        applyStroke();
    }

    private void applyStroke() {
        getCardShape().setStroke(strokeWidth, strokeColor);
        invalidate();
    }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyStroke();
    }

    public int getStrokeWidth() { return strokeWidth; }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        applyStroke();
    }

    public boolean isCheckable() { return checkable; }

    public void setCheckable(boolean checkable) { this.checkable = checkable; }

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle() { if (checkable && isEnabled()) setChecked(!checked); }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, new int[] {android.R.attr.state_checked});
        return state;
    }
}
