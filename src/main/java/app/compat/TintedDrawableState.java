/*
 * Holds the shared state behind a tinted drawable: configuration flags, the wrapped drawable's
 * state, a tint list and a tint mode. Each newDrawable call builds a BookingStreamClickListener on
 * this state, passing the resources or null.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {

    public int configChanges;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = TakePhotoClickHandler.DEFAULT_TINT_MODE;

    public TintedDrawableState(TintedDrawableState tintedDrawableState) {
        // A null source keeps the defaults; otherwise references are copied, so the tint list and
        // wrapped state are shared.
        if (tintedDrawableState != null) {
            this.configChanges = tintedDrawableState.configChanges;
            this.drawableState = tintedDrawableState.drawableState;
            this.tintList = tintedDrawableState.tintList;
            this.tintMode = tintedDrawableState.tintMode;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        int changes = this.configChanges;
        Drawable.ConstantState constantState = this.drawableState;
        // Own flags are ORed with the wrapped state's, e.g. 0x1 and 0x4 give 0x5; a missing
        // wrapped state adds 0.
        return changes | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return new BookingStreamClickListener(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new BookingStreamClickListener(this, resources);
    }

}
