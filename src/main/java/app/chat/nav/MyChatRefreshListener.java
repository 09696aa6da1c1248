/*
 * Serves the professionals tab of the chat list screen, both as the swipe-refresh listener and as
 * an observer of the professionals list. A swipe starts the view model's data load in its
 * coroutine scope. Each delivered list hides the loading overlay and stops the refresh indicator.
 * The list is then copied into the chatState adapter, or into a newly built adapter when none
 * exists. That adapter is the same object MyChatObserver fills with inbox conversations, so this
 * class updates only the professionals list and switches the content type.
 */
package app.chat.nav;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.ChatTab;
import app.ui.listeners.MyChatAdapter;

import binding.FragmentMyChatBinding;

import chat.viewmodels.InitDataLambda;
import chat.viewmodels.MyChatViewModel;

import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.common.entities.api.TimeZoneData;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener, androidx.lifecycle.Observer
{

    public final MyChatFragment fragment;

    public MyChatRefreshListener(MyChatFragment myChatFragment)
    {
        this.fragment = myChatFragment;
    }

    @Override
    public final void onChanged(Object value)
    {
        List list = (List) value;
        int i = MyChatFragment.INITIAL_VALUE;
        MyChatFragment myChatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myChatFragment, "this$0");
        FragmentMyChatBinding floatingActionBinding = myChatFragment.binding;
        if (floatingActionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        floatingActionBinding.frameLoading.setVisibility(View.GONE);
        FragmentMyChatBinding floatingActionBinding2 = myChatFragment.binding;
        if (floatingActionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        floatingActionBinding2.swipeLayout.setRefreshing(false);
        MyChatAdapter myChatAdapter = myChatFragment.chatState;
        Unit unitMyChatFragment = null;
        // The tab is fixed to PROFESSIONALS for both the limit check and the adapter's content
        // type.
        ChatTab chatTab = ChatTab.PROFESSIONALS;
        if (myChatAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "list");
            boolean zIsLimitReached = myChatFragment.isLimitReached(chatTab);
            ArrayList arrayList = myChatAdapter.professionalCategories;
            // Clearing before addAll replaces the previous categories instead of appending to
            // them; an empty list leaves the adapter with none.
            arrayList.clear();
            arrayList.addAll(list);
            myChatAdapter.contentType = chatTab;
            myChatAdapter.searchEnabled = zIsLimitReached;
            // notifyDataSetChanged redraws every row, because the content type is reassigned along
            // with the data.
            myChatAdapter.alwaysShowSearch = false;
            myChatAdapter.notifyDataSetChanged();
            unitMyChatFragment = Unit.INSTANCE;
        }
        if (unitMyChatFragment == null) {
            TimeZoneData timeZoneData = myChatFragment.getChatViewModel().getSettingsRepository().getTimeZoneData();
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // The professionals list is the fourth argument here, with an empty list fifth.
            MyChatAdapter myChatAdapter2 = new MyChatAdapter(chatTab, myChatFragment, timeZoneData, list, new ArrayList(), myChatFragment.isLimitReached(chatTab), false);
            myChatFragment.chatState = myChatAdapter2;
            FragmentMyChatBinding floatingActionBinding3 = myChatFragment.binding;
            if (floatingActionBinding3 != null) {
                floatingActionBinding3.recyclerView.setAdapter(myChatAdapter2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onRefresh()
    {
        int i = MyChatFragment.INITIAL_VALUE;
        MyChatFragment myChatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myChatFragment, "this$0");
        MyChatViewModel chatViewModel = myChatFragment.getChatViewModel();
        chatViewModel.getClass();
        // The load runs in viewModelScope and this method returns at once. SwipeRefreshLayout
        // keeps its spinner running until setRefreshing(false) is called, as the onChanged methods
        // do.
        BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InitDataLambda(chatViewModel).invoke(scope, continuation));
    }
}
