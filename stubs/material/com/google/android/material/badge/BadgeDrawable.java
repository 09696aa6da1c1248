// Stand-in for Material Components' BadgeDrawable: a coloured dot, or a number in a circle, drawn over a navigation item's icon.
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
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number = -1;

    public BadgeDrawable() {
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidateSelf();
    }

    public int getBackgroundColor() { return background.getColor(); }

    public void setBadgeTextColor(int color) {
        text.setColor(color);
        invalidateSelf();
    }

    public int getBadgeTextColor() { return text.getColor(); }

    public void setNumber(int number) {
        this.number = Math.max(0, number);
        invalidateSelf();
    }

    public int getNumber() { return Math.max(0, number); }

    public boolean hasNumber() { return number >= 0; }

    public void clearNumber() {
        number = -1;
        invalidateSelf();
    }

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
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, background);
        if (hasNumber()) {
            text.setTextSize(radius * 1.4f);
            String label = number > 99 ? "99+" : String.valueOf(number);
            canvas.drawText(label, b.exactCenterX(), b.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
        }
    }

    @Override
    public void setAlpha(int alpha) { background.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { background.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
