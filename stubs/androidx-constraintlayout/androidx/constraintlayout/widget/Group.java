// Stand-in for AndroidX ConstraintLayout's Group: its visibility applies to the views named in constraint_referenced_ids.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Group extends View {
    private final List<String> referencedNames = new ArrayList<>();
    private int[] referencedIds = new int[0];

    public Group(Context context) { super(context); }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"constraint_referenced_ids".equals(attrs.getAttributeName(i))) continue;
            for (String name : attrs.getAttributeValue(i).split(",")) if (!name.trim().isEmpty()) referencedNames.add(name.trim());
        }
    }

    public int[] getReferencedIds() {
        if (referencedIds.length == 0 && !referencedNames.isEmpty()) {
            List<Integer> ids = new ArrayList<>();
            for (String name : referencedNames) {
                int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
                if (id != 0) ids.add(id);
            }
            referencedIds = new int[ids.size()];
            for (int i = 0; i < ids.size(); i++) referencedIds[i] = ids.get(i);
        }
        return referencedIds;
    }

    public void setReferencedIds(int[] ids) {
        referencedIds = ids.clone();
        referencedNames.clear();
        applyVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { setMeasuredDimension(0, 0); }

    /**
     * Only visibility reaches the referenced views here. The library's Group also adds a positive
     * elevation of its own to each referenced view's translationZ, and it reapplies this when
     * setElevation is called.
     */
    private void applyVisibility() {
        if (!(getParent() instanceof ViewGroup)) return;
        for (int id : getReferencedIds()) {
            View view = ((ViewGroup) getParent()).findViewById(id);
            if (view != null && view != this) view.setVisibility(getVisibility());
        }
    }
}
