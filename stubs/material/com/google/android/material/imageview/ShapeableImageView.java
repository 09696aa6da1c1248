// Stand-in for Material Components' ShapeableImageView: an AppCompatImageView (shape appearance is not drawn).
package com.google.android.material.imageview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class ShapeableImageView extends AppCompatImageView {
    public ShapeableImageView(Context context) { super(context); }

    public ShapeableImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
