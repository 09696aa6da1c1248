/*
 * Feeds results into the conversation screen through two callbacks that share one fragment. As an
 * activity-result callback, it takes the returned Uri and starts a coroutine in the view model's
 * scope that previews that file through the activity's ContentResolver. As an observer, kind 0
 * merges each loaded page of messages into the list adapter; on the first page it creates and
 * attaches the adapter, and it scrolls to the last item once. Other kinds reset the message bar
 * and display a message string. Both observer branches hide the loading overlay.
 */
package app.chat.nav;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ComposeUpdater;
import app.ui.binding.MultiRootBinding;
import app.ui.listeners.ConversationAdapter;
import app.ui.listeners.MessageComparator;

import chat.viewmodels.ConversationViewModel;
import chat.viewmodels.PreviewFileLambda;

import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.ConversationFragment;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.uimodel.chat.Conversation;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

public final class ConversationObserver implements ActivityResultCallback, androidx.lifecycle.Observer
{

    /**
     * 0 handles a loaded Conversation page; any other value shows a message string (the link of a
     * file the member tapped).
     */
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationObserver(ConversationFragment conversationFragment, int kind)
    {
        this.kind = kind;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onActivityResult(Object result)
    {
        Uri uri = (Uri) result;
        int i = ConversationFragment.REQUEST_CODE;
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        // A null result is ignored, and nothing is launched.
        if (uri != null) {
            ConversationViewModel conversationViewModel = conversationFragment.getConversationViewModel();
            ContentResolver contentResolver = conversationFragment.requireActivity().getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "requireActivity().contentResolver");
            conversationViewModel.getClass();
            // The preview runs asynchronously in viewModelScope, so it is tied to the view model
            // rather than the fragment view, and this callback returns before it finishes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(conversationViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PreviewFileLambda(conversationViewModel, uri, contentResolver).invoke(continuation));
        }
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 0:
                Conversation conversation = (Conversation) value;
                int i = ConversationFragment.REQUEST_CODE;
                ConversationFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The loading overlay is hidden for every emitted value, including null.
                MultiRootBinding childViews = fragment.viewBinding;
                Intrinsics.checkNotNull(childViews);
                ((FrameLayout) childViews.labelView).setVisibility(View.GONE);
                // A null page changes nothing else.
                if (conversation != null) {
                    Unit unit;
                    ConversationAdapter conversationAdapter = fragment.messageAdapter;
                    // unit records whether an adapter already existed; it stays null only when
                    // messageAdapter is null, which triggers creation below.
                    if (conversationAdapter != null) {
                        // Each page overwrites the paging cursor and token, so the adapter holds
                        // those of the latest page delivered.
                        conversationAdapter.nextPage = conversation.getNextPage();
                        conversationAdapter.token = conversation.getToken();
                        ArrayList arrayList0 = conversationAdapter.messages;
                        // Messages are inserted at the front and the whole list is re-sorted with
                        // MessageComparator, skipping the sort for one element or none. Example:
                        // 20 held plus 10 loaded gives 30, and positions 0 to 9 are reported as
                        // inserted.
                        arrayList0.addAll(0, conversation.getMessages());
                        if (arrayList0.size() > 1) {
                            CollectionsKt.sortWith(arrayList0, MessageComparator.INSTANCE);
                        }
                        conversationAdapter.notifyItemRangeInserted(0, conversation.getMessages().size());
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        // The first page builds the adapter from the conversation itself, a pair
                        // of the opponent's staff code and image from the fragment arguments, and
                        // the stored time-zone data.
                        String idOpponent = fragment.getArgs().getConversation().getProviderStaffCode();
                        String urlImage = fragment.getArgs().getConversation().getImage();
                        Pair pair = new Pair<>(idOpponent, urlImage);
                        TimeZoneData timeZoneData = fragment.getConversationViewModel().settingsRepository.getTimeZoneData();
                        fragment.messageAdapter = new ConversationAdapter(conversation, fragment, pair, timeZoneData);
                        childViews = fragment.viewBinding;
                        Intrinsics.checkNotNull(childViews);
                        ((RecyclerView) childViews.extraView).setAdapter(fragment.messageAdapter);
                    }
                    // firstLoad is fragment state that gates a single scroll. It is cleared
                    // afterwards, so later pages do not trigger another scroll.
                    AtomicBoolean atomicBoolean = fragment.firstLoad;
                    if (atomicBoolean.get() && fragment.messageAdapter != null) {
                        childViews = fragment.viewBinding;
                        Intrinsics.checkNotNull(childViews);
                        RecyclerView recyclerView = (RecyclerView) childViews.extraView;
                        ConversationAdapter currentAdapter = fragment.messageAdapter;
                        Intrinsics.checkNotNull(currentAdapter);
                        // getItemCount() - 1 is the last position; for 30 items it scrolls to 29.
                        recyclerView.scrollToPosition(currentAdapter.getItemCount() - 1);
                        atomicBoolean.set(false);
                    }
                }
                break;
            default:
                String message = (String) value;
                int i2 = ConversationFragment.REQUEST_CODE;
                ConversationFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The bar is reset and the overlay hidden before the message appears.
                MultiRootBinding childViews2 = fragment2.viewBinding;
                Intrinsics.checkNotNull(childViews2);
                ((BottomBarSendMessageComponent) childViews2.titleView).reset();
                MultiRootBinding childViews3 = fragment2.viewBinding;
                Intrinsics.checkNotNull(childViews3);
                ((FrameLayout) childViews3.labelView).setVisibility(View.GONE);
                // requireContext throws if the fragment is no longer attached when the message
                // arrives.
                ComposeUpdater.showMessage(fragment2.requireContext(), message);
                break;
        }
    }
}
