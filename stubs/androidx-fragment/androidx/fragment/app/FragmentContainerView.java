// Stand-in for AndroidX Fragment: a FrameLayout meant to hold fragments; with android:name it adds that fragment at once.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String name = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        if (name == null || isInEditMode()) return;
        if (getId() == NO_ID) throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        String tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        Fragment inflatingFragment = Fragment.sInflating.get();
        FragmentManager manager;
        if (inflatingFragment != null) {
            manager = inflatingFragment.getChildFragmentManager();
        } else {
            FragmentActivity activity = findActivity(context);
            if (activity == null) return;
            manager = activity.getSupportFragmentManager();
        }
        if (manager.findFragmentById(getId()) != null) return;
        Fragment fragment;
        try {
            fragment = (Fragment) context.getClassLoader().loadClass(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        fragment.onInflate(context, attrs, null);
        manager.beginTransaction().setReorderingAllowed(true).add(this, fragment, tag).commitNowAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
