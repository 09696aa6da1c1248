// Stand-in helper for Material Components: reads one of the app's own attributes (declared in res/values) from a layout.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AppAttributes {
    private AppAttributes() {}

    // The attribute as a one-entry TypedArray (index 0), or null when the app declares no attribute of that name.
    public static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[] {id});
    }

    public static int resourceId(Context context, AttributeSet attrs, String name) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) return 0;
        int id = a.getResourceId(0, 0);
        a.recycle();
        return id;
    }
}
