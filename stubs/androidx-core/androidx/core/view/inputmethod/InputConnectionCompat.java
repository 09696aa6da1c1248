// Stand-in for AndroidX Core: InputConnectionCompat's listener for content committed by an input method.
package androidx.core.view.inputmethod;

import android.os.Bundle;

public final class InputConnectionCompat {
    private InputConnectionCompat() {
    }

    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
