// Stand-in for AndroidX Fragment: the FragmentTransaction that a FragmentManager runs and keeps on its back stack.
package androidx.fragment.app;

final class BackStackRecord extends FragmentTransaction implements FragmentManager.BackStackEntry {
    private final FragmentManager manager;
    boolean committed;
    int id = -1;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int commit() {
        return manager.commit(this, false);
    }

    /**
     * This is the same call as commit, and neither variant here does the library's saved-state
     * check.
     */
    @Override
    public int commitAllowingStateLoss() {
        return manager.commit(this, false);
    }

    @Override
    public void commitNow() {
        manager.commit(this, true);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        manager.commit(this, true);
    }
}
