// Stand-in for AndroidX ConstraintLayout: children filling it are placed as in a FrameLayout; a child with constraints (layout_constraintTop_toBottomOf and the like, to "parent", a sibling or a Guideline at layout_constraintGuide_percent) is placed by them, spanning between its two anchors where its size is 0dp, else at its anchor (centred between two); the others one after another in reading order, a little apart, a new line where one does not fit or matches its width, so that none lies over another.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    private static final int PARENT = -1;
    // The anchor's edge each side is put against (left, top, right, bottom), and the parent's edge for a gone anchor.
    private static final int[] EDGE = {0, 2, 1, 3, 0, 2, 1, 3}, GONE_EDGE = {0, 0, 1, 1, 2, 2, 3, 3};
    /**
     * Start and End are read as left and right even in right-to-left layouts, where
     * ConstraintLayout swaps them. Left, Right and Baseline constraints, which ConstraintLayout
     * also honours, are not read at all.
     */
    private static final String[] SIDES = {"Start_toStartOf", "Start_toEndOf", "Top_toTopOf", "Top_toBottomOf", "End_toStartOf", "End_toEndOf", "Bottom_toTopOf", "Bottom_toBottomOf"};

    public ConstraintLayout(Context context) { super(context); }

    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : -1;
        int[] end = flow(width, height, false);
        setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), end[0]), widthMeasureSpec), resolveSize(Math.max(getMeasuredHeight(), end[1]), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        flow(right - left, bottom - top, true);
    }

    /**
     * A child added in code without params keeps FrameLayout's match_parent defaults and so fills
     * this layout, where ConstraintLayout gives it wrap_content.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    // Lays the children that do not fill this layout (when layout is set): the unconstrained in reading order, then the constrained by their anchors; returns the right and bottom edges they reach.
    private int[] flow(int width, int height, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, right = 0, bottom = 0;
        boolean lineTaken = false;
        int space = Math.round(8 * getResources().getDisplayMetrics().density);
        int[][] boxes = new int[getChildCount()][];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || (lp.width == LayoutParams.MATCH_PARENT && lp.height == LayoutParams.MATCH_PARENT)) continue;
            if (lp instanceof LayoutParams && ((LayoutParams) lp).placed()) continue;
            int w = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int gap = w > 0 && x > getPaddingLeft() ? space : 0;
            boolean whole = lp.width == LayoutParams.MATCH_PARENT;
            // ConstraintLayout puts a child with no constraints at its top left, over any others,
            // while this stub flows such children instead.
            if (x > getPaddingLeft() && (lineTaken || whole || x + gap + w > width - getPaddingRight())) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                gap = 0;
            }
            x += gap;
            boxes[i] = new int[] {x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight()};
            x += w;
            lineTaken = whole;
            lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y + lineHeight);
        }
        int[] parent = {getPaddingLeft(), getPaddingTop(), width == Integer.MAX_VALUE ? right : width - getPaddingRight(), height < 0 ? bottom : height - getPaddingBottom()};
        // The constrained children, each once the siblings it is constrained to are placed (a gone one counts as the parent's edge).
        for (boolean progress = true; progress; ) {
            progress = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (boxes[i] != null || child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!lp.placed()) continue;
                if (lp.guidePercent >= 0) {
                    // This is always a vertical line at that share of the width, for any view with
                    // the attribute, while ConstraintLayout places a horizontal Guideline at that
                    // share of the height.
                    int gx = parent[0] + Math.round(lp.guidePercent * (parent[2] - parent[0]));
                    boxes[i] = new int[] {gx, parent[1], gx, parent[1]};
                    progress = true;
                    continue;
                }
                int[] edges = new int[8];
                boolean ready = true;
                for (int side = 0; side < 8 && ready; side++) {
                    // ConstraintLayout collapses a gone anchor to a point where it would lie, not
                    // to the parent's edge as here.
                    int anchor = lp.anchors[side], at = anchor == PARENT || anchor == 0 ? -1 : indexOf(anchor);
                    if (anchor == 0) edges[side] = Integer.MIN_VALUE;
                    else if (anchor == PARENT) edges[side] = parent[EDGE[side]];
                    else if (at < 0 || getChildAt(at).getVisibility() == GONE) edges[side] = parent[GONE_EDGE[side]];
                    else if (boxes[at] == null) ready = false;
                    else edges[side] = boxes[at][EDGE[side]];
                }
                if (!ready) continue;
                int[] box = new int[4];
                for (int axis = 0; axis < 2; axis++) {
                    int start = Math.max(edges[axis * 2], edges[axis * 2 + 1]), end = Math.max(edges[4 + axis * 2], edges[4 + axis * 2 + 1]);
                    int size = axis == 0 ? lp.width : lp.height, startMargin = axis == 0 ? lp.leftMargin : lp.topMargin, endMargin = axis == 0 ? lp.rightMargin : lp.bottomMargin;
                    boolean hasStart = start != Integer.MIN_VALUE, hasEnd = end != Integer.MIN_VALUE;
                    if (!hasStart) start = parent[axis];
                    if (!hasEnd) end = parent[axis + 2];
                    int measured = size == 0 || size == LayoutParams.MATCH_PARENT ? Math.max(0, end - start - startMargin - endMargin) : axis == 0 ? child.getMeasuredWidth() : child.getMeasuredHeight();
                    // The child is centred halfway whenever both ends are anchored, since
                    // layout_constraintHorizontal_bias and _Vertical_bias, which ConstraintLayout
                    // applies, are not read.
                    int from = hasStart && hasEnd ? (start + startMargin + end - endMargin - measured) / 2 : hasEnd ? end - endMargin - measured : start + startMargin;
                    box[axis] = from;
                    box[axis + 2] = from + measured;
                }
                child.measure(MeasureSpec.makeMeasureSpec(box[2] - box[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(box[3] - box[1], MeasureSpec.EXACTLY));
                boxes[i] = box;
                right = Math.max(right, box[2] + lp.rightMargin);
                bottom = Math.max(bottom, box[3] + lp.bottomMargin);
                progress = true;
            }
        }
        if (layout) for (int i = 0; i < getChildCount(); i++) if (boxes[i] != null) getChildAt(i).layout(boxes[i][0], boxes[i][1], boxes[i][2], boxes[i][3]);
        return new int[] {right + getPaddingRight(), bottom + getPaddingBottom()};
    }

    private int indexOf(int id) {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getId() == id) return i;
        return -1;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        // Anchors by SIDES: a sibling's id, PARENT, or 0 for none.
        final int[] anchors = new int[8];
        float guidePercent = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_constraintGuide_percent".equals(name)) guidePercent = attrs.getAttributeFloatValue(i, -1);
                for (int side = 0; side < 8; side++) {
                    if (!("layout_constraint" + SIDES[side]).equals(name)) continue;
                    int id = attrs.getAttributeResourceValue(i, 0);
                    anchors[side] = id != 0 ? id : PARENT;
                }
            }
        }

        public LayoutParams(int width, int height) { super(width, height); }

        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }

        boolean placed() {
            for (int anchor : anchors) if (anchor != 0) return true;
            return guidePercent >= 0;
        }
    }
}
