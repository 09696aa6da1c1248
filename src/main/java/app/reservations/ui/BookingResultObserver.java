/*
 * Observer shared by two LiveData streams of the reservations screen, with type choosing the
 * branch. Type 0 handles the outcome of a booking mutation, and any other type handles access
 * validation for a reservation. Both branches end by cancelling the fragment's pending loading
 * callback when one is set. The access branch tries three steps in order: open the returned url,
 * navigate to the workout access, and react to the error code. Each step runs only when the
 * previous one produced nothing.
 */
package app.reservations.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.booking2.BookingException;
import app.bridge.ComposeUpdater;
import app.clicklisteners.ConfirmationDialogFragment;
import app.clicklisteners.DialogConfirmationData;
import app.clicklisteners.LoadingMessageDialogFragment;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.booking.BookingResult;
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout;
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo;

import kotlin.Unit;


import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class BookingResultObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for BookingResult values, anything else for
     * ValidateAccessInfo. The value is cast to match, so type and stream must agree.
     */
    public final int type;
    public final MyReservationsFragment owner;

    public BookingResultObserver(MyReservationsFragment myReservationsFragment, int type) {
        this.type = type;
        this.owner = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit;
        int type = this.type;
        MyReservationsFragment fragment = this.owner;
        switch (type) {
            case 0: {
                BookingResult bookingResult = (BookingResult) value;
                int defaultPosition = MyReservationsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (bookingResult.isSuccess() || bookingResult.getFinishMutation()) {
                    // On success the reservations are reloaded; on failure the exception message
                    // is shown, or a generic text when there is none. A waiting-list cancel
                    // reports its success as finishMutation.
                    fragment.loadReservations();
                } else {
                    String message;
                    BookingException bookingException = bookingResult.getBookingException();
                    // The assignment inside the condition reads the message only when an exception
                    // exists. A null exception and a null message both fall back to the generic
                    // text.
                    if (bookingException == null || (message = bookingException.getMsg()) == null) {
                        message = fragment.getString(R.string.txt_not_process_booking_now);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.txt_not_process_booking_now)");
                    }
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
                // Reached after both success and failure, so the loading state is cleared either
                // way.
                LoadingMessageDialogFragment.LoadingMessageListener loadingMessageListener = fragment.pendingCallback;
                if (loadingMessageListener != null) {
                    loadingMessageListener.onCancel();
                    return;
                }
                return;
            }
            default: {
                ValidateAccessInfo validateAccessInfo = (ValidateAccessInfo) value;
                int defaultPosition = MyReservationsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String url = validateAccessInfo.getUrl();
                // A null unit means the url was not handled. It becomes Unit.INSTANCE once a url
                // branch ran with a context, and that lets the fallbacks below be skipped.
                unit = null;
                if (url != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Live-stream embed urls open in the in-app web view, but only from the
                        // timetable booking destination. Elsewhere nothing opens, yet the url
                        // still counts as handled.
                        if (StringsKt.contains(url, "embed/live_stream?channel=", false)) {
                            NavController navController = fragment.navController;
                            if (navController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("URL_CUSTOM", url);
                            NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                            if (currentBackStackEntry != null) {
                                if (R.id.mainTimetableBooking == currentBackStackEntry.getDestination().getId()) {
                                    navController.navigate(R.id.nav_to_webview, bundle, null);
                                }
                            }
                        } else if (StringsKt.contains(url, "https://zoom.us", false) || StringsKt.contains(url, "https://us02web.zoom.us", false)) {
                            // Only the text before the first space is parsed. A value "A B" opens
                            // "A", so trailing words after the link are dropped.
                            Uri parse = Uri.parse(StringsKt.split(url, new String[]{" "}, false, 0).get(0));
                            fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, parse));
                        } else {
                            // Any url matching neither pattern goes to the shared url opener with
                            // the fragment's context.
                            ComposeUpdater.openUrl(context, url);
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        // Without a context the url is not opened, and the workout access fallback
                        // gets its turn.
                        unit = null;
                    }
                }
                // Fall back to the workout access only when the url could not be opened
                if (unit == null) {
                    AccessToWorkout accessToWorkout = validateAccessInfo.getAccessToWorkout();
                    if (accessToWorkout != null) {
                        NavController navController = fragment.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        ActionToNavToBookingWorkout actionToNavToBookingWorkout = new ActionToNavToBookingWorkout(accessToWorkout);
                        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                        // Navigation only happens when the current destination declares this
                        // action, because navigate throws for an action it cannot resolve. unit is
                        // set whenever workout access exists, so the error handling is skipped
                        // even if no navigation occurred.
                        if (currentBackStackEntry != null && currentBackStackEntry.getDestination().getAction(R.id.action_to_nav_to_booking_workout) != null) {
                            navController.navigate(actionToNavToBookingWorkout);
                        }
                        unit = Unit.INSTANCE;
                    }
                }
                if (unit == null) {
                    // Reached only when neither the url nor the workout access was used. Code 400
                    // shows the server message or a generic text. Code 7033 opens a confirmation
                    // dialog. Any other code shows nothing.
                    int code = validateAccessInfo.getCode();
                    if (code == 400) {
                        Context context = fragment.getContext();
                        String errorMessage = validateAccessInfo.getErrorMessage();
                        if (errorMessage == null) {
                            errorMessage = fragment.getString(R.string.txt_not_process_favorite);
                            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.txt_not_process_favorite)");
                        }
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    } else if (code == 7033) {
                        String title = fragment.getString(R.string.txt_before_continue);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.txt_before_continue)");
                        String message = fragment.getString(R.string.txt_confirm_buy_credits_to_reserve);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.txt_c\u2026m_buy_credits_to_reserve)");
                        // Only title, message and the positive listener are provided. The listener
                        // is an OpenCreditsWebViewListener bound to this fragment.
                        DialogConfirmationData dialogConfirmationData = new DialogConfirmationData(title, message, null, null, new OpenCreditsWebViewListener(fragment));
                        ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                        confirmationDialogFragment.setData(dialogConfirmationData);
                        // The dialog is shown on the child fragment manager with an empty tag.
                        confirmationDialogFragment.show(fragment.getChildFragmentManager(), "");
                    }
                }
                // As in the booking branch, the pending callback is cancelled whatever the
                // validation outcome was.
                LoadingMessageDialogFragment.LoadingMessageListener loadingMessageListener = fragment.pendingCallback;
                if (loadingMessageListener != null) {
                    loadingMessageListener.onCancel();
                    return;
                }
                return;
            }
        }
    }
}
