/*
 * Responds to conversation state changes on the chat screen, with the branch fixed by kind. Kind 0
 * maps each ConversationEvent through the fragment's switch table. One mapped case unregisters the
 * new-message receiver, another resets the message bar, and null or unmapped events do nothing.
 * Any other kind shows a retry dialog whose actions call back into the fragment.
 */
package app.chat.nav;

import android.content.Context;

import app.clicklisteners.ResultScreenFragment;
import app.ui.binding.MultiRootBinding;

import chat.viewmodels.ConversationViewModel;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.ConversationFragment;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import kotlin.jvm.internal.Intrinsics;


public final class ConversationStateObserver implements androidx.lifecycle.Observer
{

    public final int kind;
    public final ConversationFragment fragment;

    public ConversationStateObserver(ConversationFragment conversationFragment, int kind)
    {
        this.kind = kind;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 0:
                ConversationViewModel.ConversationEvent conversationEvent = (ConversationViewModel.ConversationEvent) value;
                int i = ConversationFragment.REQUEST_CODE;
                ConversationFragment conversationFragment = this.fragment;
                Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
                // A null event maps to -1 and passes through both checks unhandled; the table
                // turns enum ordinals into the case numbers 1 and 2 tested below.
                int iOrdinal = conversationEvent == null ? -1 : ConversationFragment.EnumSwitchMap.CONVERSATION_EVENT[conversationEvent.ordinal()];
                if (iOrdinal != 1) {
                    if (iOrdinal == 2) {
                        MultiRootBinding childViews = conversationFragment.viewBinding;
                        Intrinsics.checkNotNull(childViews);
                        ((BottomBarSendMessageComponent) childViews.titleView).reset();
                    }
                } else {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered, so a repeated event is absorbed here. A detached fragment
                    // has no activity and skips the call.
                    try {
                        Context context = conversationFragment.getActivity();
                        if (context != null) {
                            context.unregisterReceiver(conversationFragment.newMessageReceiver);
                        }
                    } catch (Exception unused) {
                    }
                }
                break;
            default:
                // The dialog opens on every emission, whether the value is true or false.
                Boolean boolValue = (Boolean) value;
                int i2 = ConversationFragment.REQUEST_CODE;
                ConversationFragment conversationFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(conversationFragment2, "this$0");
                // All four texts are read from string resources at call time, so the fragment must
                // be attached.
                String title = conversationFragment2.getString(R.string.txt_ops);
                String subtitle = conversationFragment2.getString(R.string.txt_something_didnt_go_well);
                String message = conversationFragment2.getString(R.string.txt_msg_modal_error_try_again);
                String retryText = conversationFragment2.getString(R.string.btn_txt_try_again);
                // Only the title texts, the retry label, type and level are set.
                ResultData resultData = new ResultData(title, subtitle, message, null, null, retryText, null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, null, null, null, null, null);
                // The retry action connects the chat again; closing leaves the conversation.
                resultData.setListener1(new ConversationCallback(conversationFragment2));
                resultData.setCloseAction(new BackPressCallback(conversationFragment2));
                ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                resultScreenFragment.setResultData(resultData);
                // Showing it on the child fragment manager under a fixed tag ties the dialog to
                // this fragment's lifecycle.
                resultScreenFragment.show(conversationFragment2.getChildFragmentManager(), "TRY_AGAIN_DIALOG");
                break;
        }
    }
}
