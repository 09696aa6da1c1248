// Stand-in for AndroidX ViewBinding: a generated binding that holds the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
