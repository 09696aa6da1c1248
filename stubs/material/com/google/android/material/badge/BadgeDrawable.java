// Stand-in for Material Components' BadgeDrawable: a coloured dot drawn over a navigation item's icon.
package com.google.android.material.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BadgeDrawable extends Drawable {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fixed red in this stub; Material takes the default from the theme's colorError.
     */
    public BadgeDrawable() { background.setColor(Color.RED); }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidateSelf();
    }

    public int getBackgroundColor() { return background.getColor(); }

    public void setVisible(boolean visible) { setVisible(visible, false); }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        invalidateSelf();
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) return;
        Rect b = getBounds();
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, background);
    }

    @Override
    public void setAlpha(int alpha) { background.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { background.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
