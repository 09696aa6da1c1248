// Stand-in for AndroidX CardView: a FrameLayout drawn on a rounded, coloured background with an elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    /**
     * This is white whatever the theme, while CardView picks a light or dark default from the
     * theme.
     */
    private ColorStateList backgroundColor = ColorStateList.valueOf(Color.WHITE);

    public CardView(Context context) { this(context, null); }

    public CardView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = styled(context, attrs, "cardBackgroundColor");
        if (a != null) {
            if (a.hasValue(0)) backgroundColor = a.getColorStateList(0);
            a.recycle();
        }
        a = styled(context, attrs, "cardCornerRadius");
        if (a != null) {
            // The radius defaults to 0 here, as elevation does below, while CardView defaults both
            // to 2dp.
            shape.setCornerRadius(a.getDimension(0, 0f));
            a.recycle();
        }
        a = styled(context, attrs, "cardElevation");
        if (a != null) {
            if (a.hasValue(0)) setElevation(a.getDimension(0, 0f));
            a.recycle();
        }
        shape.setColor(backgroundColor);
        setBackground(shape);
    }

    // The app's attribute of that name, read from the layout, or null when the app declares none.
    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 || attrs == null ? null : context.obtainStyledAttributes(attrs, new int[] {id});
    }

    public void setCardBackgroundColor(ColorStateList color) {
        backgroundColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        shape.setColor(backgroundColor);
        setBackground(shape);
    }

    protected GradientDrawable getCardShape() { return shape; }
}
