/*
 * Reacts to two kinds of observed values for the conversation screen, with the branch fixed by
 * kind at construction. With kind 0 it receives a pair of a FileStatus and an optional file name.
 * Ordinal 0 shows the name in the message bar and locks its text field. Ordinals 1 and 2 show an
 * error, drop the pending file and return the bar to its reset state. Any other kind receives a
 * room id and room token pair, hides the video-call card and, when the token is usable, navigates
 * to the video-call destination with both values as arguments.
 */
package app.chat.nav;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.support.FileStatus;
import app.ui.binding.MultiRootBinding;

import binding.ToolbarCardBinding;

import chat.viewmodels.ConversationViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.ConversationFragment;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class ConversationActionObserver implements androidx.lifecycle.Observer
{

    /**
     * Selects the branch in onChanged: 0 expects file-status pairs and any other value expects
     * room id and token pairs. Each branch casts without checking, so the posted value type must
     * match.
     */
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationActionObserver(ConversationFragment conversationFragment, int kind)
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
                Pair pair = (Pair) value;
                int i = ConversationFragment.REQUEST_CODE;
                ConversationFragment conversationFragment = this.fragment;
                Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
                // The ordinal picks the case: 0 previews the file, 1 reports a size error, 2 a
                // generic error, and any other ordinal does nothing.
                int iOrdinal = ((FileStatus) pair.getFirst()).ordinal();
                if (iOrdinal != 0) {
                    // Both error cases put the view model back into this send state, clear
                    // pendingFile and reset the bar, which undoes the file selection.
                    ConversationViewModel.SendState sendState = ConversationViewModel.SendState.TEXT_MESSAGE;
                    if (iOrdinal != 1) {
                        if (iOrdinal == 2) {
                            Toast.makeText(conversationFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                            ConversationViewModel conversationViewModel = conversationFragment.getConversationViewModel();
                            conversationViewModel.sendState.set(sendState);
                            conversationViewModel.pendingFile = null;
                            MultiRootBinding childViews = conversationFragment.viewBinding;
                            // viewBinding is null once the view is gone; checkNotNull throws then,
                            // so this branch must only run while the fragment's view exists.
                            Intrinsics.checkNotNull(childViews);
                            ((BottomBarSendMessageComponent) childViews.titleView).reset();
                        }
                    } else {
                        // Ordinal 1 shows the size error, whose string resource is formatted with
                        // the literal 5 as its argument.
                        Toast.makeText(conversationFragment.requireContext(), conversationFragment.getString(R.string.txt_size_file_error, 5L), Toast.LENGTH_SHORT).show();
                        ConversationViewModel conversationViewModel2 = conversationFragment.getConversationViewModel();
                        conversationViewModel2.sendState.set(sendState);
                        conversationViewModel2.pendingFile = null;
                        MultiRootBinding childViews2 = conversationFragment.viewBinding;
                        Intrinsics.checkNotNull(childViews2);
                        ((BottomBarSendMessageComponent) childViews2.titleView).reset();
                    }
                } else {
                    MultiRootBinding childViews3 = conversationFragment.viewBinding;
                    Intrinsics.checkNotNull(childViews3);
                    BottomBarSendMessageComponent bottomBarSendMessageComponent = (BottomBarSendMessageComponent) childViews3.titleView;
                    String message = (String) pair.getSecond();
                    // A null name becomes an empty string, so the field is cleared instead of
                    // keeping older text.
                    String fileName = message == null ? "" : message;
                    bottomBarSendMessageComponent.getClass();
                    // Puts the name in the input, hides the title icon, shows the image icon and
                    // disables editing, so nothing can be typed while a file is selected.
                    ToolbarCardBinding childViews4 = bottomBarSendMessageComponent.getBinding();
                    ((TextInputEditText) childViews4.subtitle).setText(fileName);
                    ((ImageView) childViews4.title).setVisibility(View.GONE);
                    ((ImageView) childViews4.image).setVisibility(View.VISIBLE);
                    ((TextInputEditText) childViews4.subtitle).setEnabled(false);
                }
                break;
            default:
                Pair pair2 = (Pair) value;
                int i2 = ConversationFragment.REQUEST_CODE;
                ConversationFragment conversationFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(conversationFragment2, "this$0");
                // The pair carries the room id first and the room token second.
                String roomId = (String) pair2.getFirst();
                String roomToken = (String) pair2.getSecond();
                MultiRootBinding childViews5 = conversationFragment2.viewBinding;
                Intrinsics.checkNotNull(childViews5);
                CardView cardView = (CardView) childViews5.iconView;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardVideocallComponent");
                // 0 is View.VISIBLE; only a card that is showing is animated down and hidden.
                if (cardView.getVisibility() == 0) {
                    cardView.startAnimation(AnimationUtils.loadAnimation(cardView.getContext(), R.anim.anim_top_down));
                    cardView.setVisibility(View.GONE);
                }
                // A null or whitespace-only token ends here with a toast, and no navigation
                // happens.
                if (roomToken == null || StringsKt.isBlank(roomToken)) {
                    Toast.makeText(conversationFragment2.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                } else {
                    NavController navController2 = conversationFragment2.navController;
                    // If navController has not been set on the fragment yet, this throws
                    // UninitializedPropertyAccessException instead of navigating.
                    if (navController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(roomToken, "roomToken");
                    Intrinsics.checkNotNullParameter(roomId, "roomId");
                    NavBackStackEntry currentBackStackEntry = navController2.getCurrentBackStackEntry();
                    // Navigates only when the current back-stack destination declares this action;
                    // otherwise the request is dropped without any feedback.
                    if (currentBackStackEntry != null && currentBackStackEntry.getDestination().getAction(R.id.action_to_video_call_activity) != null) {
                        Bundle bundle = new Bundle();
                        // In this branch the arguments mark the call as one-to-one and pass the
                        // token and id under fixed keys.
                        bundle.putBoolean("isOneToOne", true);
                        bundle.putString("roomToken", roomToken);
                        bundle.putString("roomId", roomId);
                        navController2.navigate(R.id.action_to_video_call_activity, bundle, null);
                    }
                }
                break;
        }
    }
}
