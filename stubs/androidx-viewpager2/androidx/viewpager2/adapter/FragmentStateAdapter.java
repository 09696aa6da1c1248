// Stand-in for AndroidX ViewPager2's FragmentStateAdapter: each page's fragment, made by createFragment, is added through the fragment manager into the page's container; only the selected page's fragment is resumed, the others are held at started.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Map<Long, Fragment> fragments = new HashMap<>();
    private ViewPager2 pager;

    public FragmentStateAdapter(FragmentActivity activity) { this(activity.getSupportFragmentManager(), activity.getLifecycle()); }

    public FragmentStateAdapter(Fragment fragment) { this(fragment.getChildFragmentManager(), fragment.getLifecycle()); }

    /**
     * The lifecycle argument is ignored here, whereas AndroidX's adapter observes it to keep its
     * fragments' maximum lifecycle in step with the host.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { removeGoneFragments(); }
            @Override public void onItemRangeRemoved(int start, int count) { removeGoneFragments(); }
        });
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) { return position; }

    public boolean containsItem(long itemId) { return itemId >= 0 && itemId < getItemCount(); }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return FragmentViewHolder.create(parent); }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        // Fragments stay in this map and in the fragment manager when their page is recycled;
        // AndroidX removes a recycled page's fragment, saving its state, and makes it again when
        // the page is next bound.
        Fragment fragment = fragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(itemId, fragment);
        }
        View view = fragment.getView();
        if (fragment.isAdded() && view != null) {
            // The page was bound again into a new container: move the fragment's view there.
            if (view.getParent() != holder.getContainer()) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                holder.getContainer().addView(view);
            }
        } else if (!fragment.isAdded()) {
            // Placed once the container is in the window, so that the fragment manager finds it by id.
            Fragment page = fragment;
            ViewGroup container = holder.getContainer();
            container.post(() -> {
                if (!page.isAdded() && container.isAttachedToWindow() && fragments.get(itemId) == page) {
                    fragmentManager.beginTransaction().add(container.getId(), page, "f" + itemId).setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
                    if (container.getParent() != pager && container.getParent() instanceof ViewPager2) {
                        pager = (ViewPager2) container.getParent();
                        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override public void onPageSelected(int position) { updateMaxLifecycle(); }
                        });
                    }
                    updateMaxLifecycle();
                }
            });
        }
    }

    // As the real adapter's FragmentMaxLifecycleEnforcer: the current page's fragment may be resumed, the others stay started.
    private void updateMaxLifecycle() {
        if (pager == null || pager.getCurrentItem() >= getItemCount()) return;
        Fragment current = fragments.get(getItemId(pager.getCurrentItem()));
        if (current == null || !current.isAdded()) return;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments.values()) {
            if (fragment.isAdded()) transaction.setMaxLifecycle(fragment, fragment == current ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
        }
        transaction.commitNow();
    }

    private void removeGoneFragments() {
        List<Long> gone = new ArrayList<>();
        for (Long itemId : fragments.keySet()) if (!containsItem(itemId)) gone.add(itemId);
        for (Long itemId : gone) {
            Fragment fragment = fragments.remove(itemId);
            if (fragment.isAdded()) fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
