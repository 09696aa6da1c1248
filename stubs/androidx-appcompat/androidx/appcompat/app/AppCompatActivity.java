// Stand-in for AndroidX AppCompat: the app's base activity, a FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
        super();
    }
}
