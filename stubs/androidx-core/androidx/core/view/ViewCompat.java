// Stand-in for AndroidX Core: ViewCompat.performReceiveContent on the platform's receive-content API.
package androidx.core.view;

import android.view.ContentInfo;
import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        ContentInfo remaining = view.performReceiveContent(payload.info);
        if (remaining == null) return null;
        return remaining == payload.info ? payload : new ContentInfoCompat(remaining);
    }
}
