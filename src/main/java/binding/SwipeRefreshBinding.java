/*
 * Holds the views of a single coordinator-rooted layout: a header, a toolbar, a swipe-to-refresh
 * container, a button, and title, label and value texts. The constructor stores each view as
 * given, and getRoot returns the coordinator.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class SwipeRefreshBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Button button;
    public final LinearLayout linear;
    public final FrameLayout frame;
    public final HeaderDoubleText header;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarComponent toolbar;
    public final TextView titleOne;
    public final TextView titleTwo;
    public final AppCompatTextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueTwo;
    public final AppCompatTextView valueThree;

    /**
     * Every field is final and set only here, with no lookups or null checks, so the caller must
     * already have found each view. labelOne and the three value fields require AppCompatTextView
     * instances, while labelTwo and labelThree accept any TextView.
     */
    public SwipeRefreshBinding(CoordinatorLayout root, Button button, LinearLayout linear, FrameLayout frame,
            HeaderDoubleText header, SwipeRefreshLayout swipeRefresh, ToolbarComponent toolbar, TextView titleOne,
            TextView titleTwo, AppCompatTextView labelOne, TextView labelTwo, TextView labelThree,
            AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree) {
        this.root = root;
        this.button = button;
        this.linear = linear;
        this.frame = frame;
        this.header = header;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public final View getRoot() {
        // There is no variant here, so root is returned directly without a cast.
        return root;
    }
}
