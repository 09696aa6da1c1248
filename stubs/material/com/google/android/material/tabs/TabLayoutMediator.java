// Stand-in for Material Components' TabLayoutMediator: one tab a page of a ViewPager2, selection kept in step both ways.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;
    private RecyclerView.Adapter<?> adapter;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        // Only a finished page selection moves the tabs here, whereas Material's mediator also
        // follows onPageScrolled and slides the indicator while the pages are dragged.
        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) tabLayout.selectTab(tab);
        }
    };
    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) { viewPager.setCurrentItem(tab.getPosition(), true); }
        @Override public void onTabUnselected(TabLayout.Tab tab) {}
        @Override public void onTabReselected(TabLayout.Tab tab) {}
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { populateTabs(); }
        @Override public void onItemRangeChanged(int start, int count) { populateTabs(); }
        @Override public void onItemRangeInserted(int start, int count) { populateTabs(); }
        @Override public void onItemRangeRemoved(int start, int count) { populateTabs(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { populateTabs(); }
    };

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /**
     * This stub has no detach(), so these callbacks stay registered, unlike Material's mediator,
     * which can unregister them.
     */
    public void attach() {
        if (adapter != null) throw new IllegalStateException("TabLayoutMediator is already attached");
        adapter = viewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabLayout.addOnTabSelectedListener(tabListener);
        adapter.registerAdapterDataObserver(dataObserver);
        populateTabs();
    }

    private void populateTabs() {
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (adapter.getItemCount() > 0) tabLayout.selectTab(tabLayout.getTabAt(Math.min(viewPager.getCurrentItem(), adapter.getItemCount() - 1)));
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
