// Stand-in for Material Components' TabItem: declares a tab of a TabLayout in layout XML (android:text, android:icon, android:layout).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads android:text, android:icon and android:layout into fields; a missing one gives null, or 0
 * for the layout.
 */
public class TabItem extends View {
    final CharSequence text;
    final Drawable icon;
    final int customLayout;

    public TabItem(Context context) { this(context, null); }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        text = a.getText(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.icon});
        icon = a.getDrawable(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout});
        customLayout = a.getResourceId(0, 0);
        a.recycle();
    }
}
