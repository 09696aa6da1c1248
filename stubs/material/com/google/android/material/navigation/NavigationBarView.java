// Stand-in for Material Components' NavigationBarView: a row of item views built from its menu; a click selects the item and tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.android.internal.view.menu.MenuPresenter;
import com.android.internal.view.menu.MenuView;
import com.android.internal.view.menu.SubMenuBuilder;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.AppAttributes;

public abstract class NavigationBarView extends LinearLayout {
    private final MenuBuilder menu;
    private final SparseArray<BadgeDrawable> badges = new SparseArray<>();
    private OnItemSelectedListener selectedListener;
    private boolean rebuilding;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new MenuBuilder(context);
        menu.addMenuPresenter(new ItemsPresenter());
        int menuRes = AppAttributes.resourceId(context, attrs, "menu");
        if (menuRes != 0) inflateMenu(menuRes);
    }

    public void inflateMenu(int resId) {
        menu.stopDispatchingItemsChanged();
        new MenuInflater(getContext()).inflate(resId, menu);
        menu.startDispatchingItemsChanged();
        rebuildItems();
    }

    public Menu getMenu() { return menu; }

    public int getSelectedItemId() {
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isChecked()) return menu.getItem(i).getItemId();
        return View.NO_ID;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { selectedListener = listener; }

    public BadgeDrawable getOrCreateBadge(int menuItemId) {
        BadgeDrawable badge = badges.get(menuItemId);
        if (badge == null) {
            badge = new BadgeDrawable();
            badge.setVisible(true);
            badges.put(menuItemId, badge);
            attachBadge(menuItemId);
        }
        return badge;
    }

    // Tells the listener, and checks the item if the listener accepts it; clicking the checked item does nothing.
    private void select(MenuItem item) {
        // Unlike this stub, Material passes a click on the checked item to the selected listener
        // again when no reselected listener is set.
        if (item.getItemId() == getSelectedItemId()) return;
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
    }

    private ImageView iconOf(int itemId) {
        View itemView = findViewById(itemId);
        return itemView instanceof ViewGroup ? (ImageView) ((ViewGroup) itemView).getChildAt(0) : null;
    }

    private void attachBadge(int itemId) {
        BadgeDrawable badge = badges.get(itemId);
        ImageView icon = iconOf(itemId);
        if (badge == null || icon == null) return;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        icon.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> badge.setBounds(r - l - size, 0, r - l, size));
        badge.setBounds(Math.max(0, icon.getWidth() - size), 0, Math.max(size, icon.getWidth()), size);
        icon.getOverlay().add(badge);
    }

    private void rebuildItems() {
        rebuilding = true;
        removeAllViews();
        // Items are checked one at a time, as the real bar's menu is.
        menu.stopDispatchingItemsChanged();
        for (int i = 0; i < menu.size(); i++) menu.setGroupCheckable(menu.getItem(i).getGroupId(), true, true);
        menu.startDispatchingItemsChanged();
        // No item limit in this stub; Material's BottomNavigationView throws when its menu holds
        // more than five items.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setId(item.getItemId());
            itemView.setClickable(true);
            itemView.addView(new ImageView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.addView(new TextView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(v -> select(item));
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (getSelectedItemId() == View.NO_ID && menu.size() > 0) menu.getItem(0).setChecked(true);
        rebuilding = false;
        updateItems();
        for (int i = 0; i < badges.size(); i++) attachBadge(badges.keyAt(i));
    }

    private void updateItems() {
        for (int i = 0; i < menu.size() && i < getChildCount(); i++) {
            MenuItem item = menu.getItem(i);
            ViewGroup itemView = (ViewGroup) getChildAt(i);
            Drawable icon = item.getIcon();
            ((ImageView) itemView.getChildAt(0)).setImageDrawable(icon);
            ((TextView) itemView.getChildAt(1)).setText(item.getTitle());
            itemView.setVisibility(item.isVisible() ? VISIBLE : GONE);
            itemView.setEnabled(item.isEnabled());
            itemView.setSelected(item.isChecked());
        }
    }

    // Keeps the item views in step with the menu (titles, icons, visibility) when its items change.
    private final class ItemsPresenter implements MenuPresenter {
        @Override public void initForMenu(Context context, MenuBuilder menu) {}
        @Override public MenuView getMenuView(ViewGroup root) { return null; }
        @Override public void updateMenuView(boolean cleared) {
            if (rebuilding) return;
            if (getChildCount() != menu.size()) rebuildItems();
            else updateItems();
        }
        @Override public void setCallback(Callback cb) {}
        @Override public boolean onSubMenuSelected(SubMenuBuilder subMenu) { return false; }
        @Override public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}
        @Override public boolean flagActionItems() { return false; }
        @Override public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) { return false; }
        @Override public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) { return false; }
        @Override public int getId() { return 0; }
        @Override public Parcelable onSaveInstanceState() { return null; }
        @Override public void onRestoreInstanceState(Parcelable state) {}
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
