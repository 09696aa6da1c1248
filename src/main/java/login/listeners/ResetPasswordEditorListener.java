/*
 * Handles the keyboard action on the reset-password field. Only the Done action sends the field's
 * current text to the fragment's view model as the email to reset, and only then does the listener
 * report the event as consumed.
 */
package login.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalnerix.login.fragment.ResetPasswordFragment;
import kotlin.jvm.internal.Intrinsics;


public final class ResetPasswordEditorListener implements TextView.OnEditorActionListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordEditorListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ResetPasswordFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        if (isDone) {
            fragment.getViewModel().sendEmailToResetPassword(textView.getText().toString());
        }
        // Returning false for any other action leaves that action to the editor's default
        // handling.
        return isDone;
    }

}
