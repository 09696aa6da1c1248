// Stand-in for Material Components' TabLayout: a scrollable strip of tab views; clicking one selects it and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private int tabMode = MODE_FIXED;

    public TabLayout(Context context) { this(context, null); }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Children declared in the layout must be TabItems, each becoming a tab.
    @Override
    public void addView(View child) { addView(child, -1, null); }

    @Override
    public void addView(View child, int index) { addView(child, index, null); }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) { addView(child, -1, params); }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof TabItem)) throw new IllegalArgumentException("Only TabItem instances can be added to TabLayout");
        TabItem item = (TabItem) child;
        Tab tab = newTab();
        if (item.text != null) tab.setText(item.text);
        if (item.icon != null) tab.setIcon(item.icon);
        if (item.customLayout != 0) tab.setCustomView(item.customLayout);
        addTab(tab);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) { addTab(tab, tabs.isEmpty()); }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabLayoutParams());
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) tab.position = Tab.INVALID_POSITION;
        tabs.clear();
        selected = null;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabMode == MODE_SCROLLABLE ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }

    public int getSelectedTabPosition() { return selected == null ? -1 : selected.position; }

    public int getTabMode() { return tabMode; }

    public void setTabMode(int mode) {
        tabMode = mode;
        for (Tab tab : tabs) tab.view.setLayoutParams(tabLayoutParams());
    }

    public void selectTab(Tab tab) { selectTab(tab, true); }

    /**
     * updateIndicator is ignored because this stub has no indicator and never scrolls the strip,
     * whereas Material's TabLayout moves its indicator and scrolls to the tab when the flag is
     * true.
     */
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab previous = selected;
        if (previous == tab) {
            if (previous != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (previous != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
        if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) { listeners.remove(listener); }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;

        public TabLayout parent;
        public TabView view;
        private int position = INVALID_POSITION;
        private CharSequence text;
        private Drawable icon;
        private View customView;

        public int getPosition() { return position; }

        public CharSequence getText() { return text; }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.update();
            return this;
        }

        public Drawable getIcon() { return icon; }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            if (view != null) view.update();
            return this;
        }

        public View getCustomView() { return customView; }

        public Tab setCustomView(View view) {
            customView = view;
            if (this.view != null) this.view.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }

        public boolean isSelected() { return parent != null && parent.selected == this; }

        /**
         * A tab with no parent is silently ignored here, whereas Material's Tab.select() throws
         * IllegalArgumentException.
         */
        public void select() { if (parent != null) parent.selectTab(this); }
    }

    public final class TabView extends LinearLayout {
        private final Tab tab;
        private final ImageView iconView;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            setOnClickListener(v -> tab.select());
            update();
        }

        public Tab getTab() { return tab; }

        void update() {
            removeAllViews();
            if (tab.customView != null) {
                if (tab.customView.getParent() instanceof ViewGroup) ((ViewGroup) tab.customView.getParent()).removeView(tab.customView);
                addView(tab.customView);
                return;
            }
            iconView.setImageDrawable(tab.icon);
            textView.setText(tab.text);
            if (tab.icon != null) addView(iconView);
            addView(textView);
        }
    }
}
