// Stand-in for MPAndroidChart's Entry: one x/y point with an optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Keeps x, y and the icon as mutable fields; Entry(1, 2.5f) prints as "Entry, x: 1.0 y: 2.5".
 */
public class Entry {
    private float x;
    private float y;
    private Drawable mIcon;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
