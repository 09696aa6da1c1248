/*
 * Updates the chat list screen from two observed streams, chosen by kind. Kind 0 takes the inbox
 * conversation list. It hides the loading overlay and stops the swipe-refresh indicator. It then
 * either pushes the list into the existing adapter held in chatState and broadcasts a badge-update
 * intent, or builds a new inbox adapter and attaches it to the RecyclerView. Any other kind takes
 * a room id and room token pair, hides the video-call card and, for a non-blank token, navigates
 * to the video-call destination. Each read of binding or navController throws
 * UninitializedPropertyAccessException if the fragment has not set it yet.
 */
package app.chat.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.chat.ChatTab;
import app.ui.listeners.MyChatAdapter;

import binding.FragmentMyChatBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.common.entities.api.TimeZoneData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class MyChatObserver implements androidx.lifecycle.Observer
{

    public final int kind;
    public final MyChatFragment fragment;

    public MyChatObserver(MyChatFragment myChatFragment, int kind)
    {
        this.kind = kind;
        this.fragment = myChatFragment;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 0:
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
                // Stops the refresh spinner whether or not this update came from a swipe.
                floatingActionBinding2.swipeLayout.setRefreshing(false);
                MyChatAdapter myChatAdapter = myChatFragment.chatState;
                // chatState is one adapter object, also written by MyChatRefreshListener for the
                // professionals tab; this branch works with the inbox tab.
                ChatTab chatTab = ChatTab.INBOX;
                Unit unit;
                if (myChatAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "list");
                    // isLimitReached is asked on every update, so the flag passed follows the
                    // current state.
                    myChatAdapter.setConversations(list, myChatFragment.isLimitReached(chatTab));
                    // unit stays null when there is no adapter or when the fragment has no
                    // context. In both cases a new adapter is built below, replacing any existing
                    // one.
                    Context context = myChatFragment.getContext();
                    if (context != null) {
                        // The broadcast is sent only when an existing adapter was updated, not
                        // when a new one is created.
                        context.sendBroadcast(new Intent("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE"));
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                } else {
                    unit = null;
                }
                if (unit == null) {
                    TimeZoneData timeZoneData = myChatFragment.getChatViewModel().getSettingsRepository().getTimeZoneData();
                    Intrinsics.checkNotNullExpressionValue(list, "list");
                    // The inbox list goes in as the fifth argument, with an empty list as the
                    // fourth.
                    MyChatAdapter myChatAdapter2 = new MyChatAdapter(chatTab, myChatFragment, timeZoneData, new ArrayList(), list, myChatFragment.isLimitReached(chatTab), false);
                    myChatFragment.chatState = myChatAdapter2;
                    FragmentMyChatBinding floatingActionBinding3 = myChatFragment.binding;
                    if (floatingActionBinding3 != null) {
                        floatingActionBinding3.recyclerView.setAdapter(myChatAdapter2);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            default:
                Pair pair = (Pair) value;
                int i2 = MyChatFragment.INITIAL_VALUE;
                MyChatFragment myChatFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(myChatFragment2, "this$0");
                // The pair carries the room id first and the room token second.
                String roomId = (String) pair.getFirst();
                String roomToken = (String) pair.getSecond();
                FragmentMyChatBinding floatingActionBinding4 = myChatFragment2.binding;
                if (floatingActionBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CardView cardView = floatingActionBinding4.cardVideocallComponent;
                Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardVideocallComponent");
                // 0 equals View.VISIBLE; only a visible card is animated down and hidden.
                if (cardView.getVisibility() == 0) {
                    cardView.startAnimation(AnimationUtils.loadAnimation(cardView.getContext(), R.anim.anim_top_down));
                    cardView.setVisibility(View.GONE);
                }
                // A null or blank token shows a generic error toast and stops here.
                if (roomToken == null || StringsKt.isBlank(roomToken)) {
                    Toast.makeText(myChatFragment2.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                } else {
                    NavController navController2 = myChatFragment2.navController;
                    if (navController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(roomToken, "roomToken");
                    Intrinsics.checkNotNullParameter(roomId, "roomId");
                    NavBackStackEntry currentBackStackEntry = navController2.getCurrentBackStackEntry();
                    // Navigation happens only if the current back-stack destination defines this
                    // action; otherwise the request is dropped without feedback.
                    if (currentBackStackEntry != null && currentBackStackEntry.getDestination().getAction(R.id.action_to_video_call_activity) != null) {
                        Bundle bundle = new Bundle();
                        // These are the same three arguments the conversation screen passes: a
                        // one-to-one flag plus the token and id.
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
