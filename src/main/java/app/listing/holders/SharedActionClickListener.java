/*
 * Routes taps from many screens through one click listener. Each instance carries an action number
 * that picks a branch, plus two objects of the types that branch expects; onClick casts them and
 * does the branch's work. The branches close dialogs, pass a picked item to a listener, open or
 * close an expandable card, start video playback, go to booking details, unlink Google Fit, or
 * update the selected sports and activities lists. Instances share no state: everything lives in
 * the target and payload given at construction, so the creator and the branch must agree on the
 * pair of types for each action number.
 */
package app.listing.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.animation.HideOnAnimationEndListener;
import app.clicklisteners.CommercialDialogFragment;
import app.clicklisteners.DialogCallbacks;
import app.clicklisteners.FeeAndCreditsThreeButtonDialog;
import app.clicklisteners.PermissionsDialog;
import app.diary.DiaryActivityViewHolder;
import app.diary.listeners.BookingDetailAction;
import app.healthtest.adapters.DownloadItemViewHolder;
import app.healthtest.adapters.IndexSelectListener;
import app.healthtest.adapters.StringSelectListener;
import app.healthtest.adapters.WeightItemViewHolder;
import app.poll.PollFaceDialogFragment;
import app.schedule.WaitingListOptionsDialog;
import app.shop.adapter.CategoryViewHolder;
import app.shop.adapter.ShopCategoryListener;
import app.ui.weight.WeightViewHolder;
import app.workout.adapter.SportOrActivityViewHolder;
import app.workout.header.ActivityOrSportViewHolder;
import app.booking.WaitingListEvent;
import booking.callbacks.WaitingListListener;
import booking.ui.PlaceMapViewHolder;
import alrelia.adapter.VideoActionListener;
import alrelia.adapter.VideoItemViewHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.Video;
import com.zalnerix.common.entities.api.ads.AdsData;
import com.zalnerix.common.entities.api.ads.AdsType;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem;
import com.zalnerix.common.entities.api.healthtest.WeightUnitData;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.api.training.addreplace.Sport;
import com.zalnerix.common.entities.uimodel.chat.Message;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace;
import com.zalnerix.common.ui.activities.WebViewActivity;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import com.zalnerix.settings.ui.MainSettingsFragment;




import googlefit.GoogleFitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import settingsbinding.FragmentMainSettingsBinding;
import databinding.WaitingListOptionsBinding;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * The same class serves every screen, so the action value alone decides how target and payload are
 * read; the three fields are final and set once.
 */
public final class SharedActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 15 map to fixed cases, and every other value, negative ones
     * included, falls to the video branch at the end.
     */
    public final int action;
    /**
     * First object for the branch, with a type that depends on action (a view holder, dialog,
     * listener or data item); a mismatch throws ClassCastException when the view is tapped, not
     * when the listener is built.
     */
    public final Object target;
    /**
     * Second object for the branch, typed per action like target; a null value throws
     * NullPointerException in the branch's not-null check, while case 14 also accepts a value that
     * is not a Sport.
     */
    public final Object payload;

    /**
     * Stores the three values as given without checking them, so type and null errors show up only
     * on the first tap.
     */
    public SharedActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onClick(View v) {
        // Each case ends in its own return, so control never runs on from one case into the next.
        switch (action) {
            case 0: { // TimeZoneItemViewHolder
                TimeZoneItemViewHolder holder = (TimeZoneItemViewHolder) target;
                Message message = (Message) payload;
                // The not-null checks run after the casts, so a null target or payload throws
                // NullPointerException naming the captured value before any listener is reached.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // Only the first media entry is opened: an empty media list makes first throw
                // NoSuchElementException, and a message with several attachments opens just the
                // first one's sid.
                String mediaId = CollectionsKt.first(message.getMedia()).getSid();
                holder.getListener().onOpenFile(mediaId);
                return;
            }
            case 1: { // CommercialDialogFragment
                AdsData adsData = (AdsData) target;
                CommercialDialogFragment dialog = (CommercialDialogFragment) payload;
                int defaultIndex = CommercialDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(adsData, "$adsData");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The ad's numeric type is compared with the AdsType ids in turn, SECTION and then
                // WEB; every other id takes the last branch.
                final int type = adsData.getType();
                final boolean isSection = type == AdsType.SECTION.getId();
                if (isSection) {
                    CommercialDialogFragment.ActionListener listener =
                            dialog.listener;
                    // With no listener set, the section result is dropped but the dialog still
                    // closes.
                    if (listener != null) {
                        listener.onResult(
                                adsData.getSection(), String.valueOf(adsData.getId())
                        );
                    }

                    dialog.dismiss();
                } else if (type == AdsType.WEB.getId()) {
                    // Stays null only when the URL is null; both the blank and the non-blank paths
                    // set it, so only a null URL reaches the dismiss below.
                    Object handled = null;
                    String url = adsData.getUrl();
                    if (url != null) {
                        // Blank covers empty and whitespace-only text, so a URL of "  " shows the
                        // not-found toast and the dialog stays open.
                        boolean blank = StringsKt.isBlank(url);
                        if (blank) {
                            Toast.makeText(
                                    dialog.requireContext(),
                                    R.string.txt_url_browser_not_found,
                                    0
                            ).show();
                        } else {
                            Context context = dialog.getContext();
                            // The page opens in WebViewActivity through the dialog's result
                            // launcher, with the URL under the "URL_CUSTOM" extra; the dialog is
                            // not dismissed on this path.
                            Intent webIntent = new Intent(context, WebViewActivity.class);
                            webIntent.putExtra("URL_CUSTOM", url);
                            dialog.resultLauncher.launch(webIntent);
                        }
                        handled = Unit.INSTANCE;
                    }

                    // A missing URL just closes the dialog
                    if (handled == null) {
                        dialog.dismiss();
                    }
                } else {

                    CommercialDialogFragment.ActionListener listener = dialog.listener;
                    if (listener != null) {
                        // Ads that are neither sections nor web links report only their id, with
                        // null in place of the section.
                        listener.onResult(null, String.valueOf(adsData.getId()));
                    }

                    dialog.dismiss();
                }

                return;
            }
            case 2: { // FeeAndCreditsThreeButtonDialog
                FeeAndCreditsThreeButtonDialog dialog = (FeeAndCreditsThreeButtonDialog) target;
                FeeAndCreditsDialogData data = (FeeAndCreditsDialogData) payload;
                int defaultCode = FeeAndCreditsThreeButtonDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // The dialog closes before onCancel runs, and it closes even when the data carries
                // no callbacks.
                dialog.dismiss();
                DialogCallbacks callbacks = data.getListener();
                if (callbacks != null) {
                    callbacks.onCancel();
                }

                return;
            }
            case 3: { // PermissionsDialog
                PermissionsDialog dialog = (PermissionsDialog) target;
                PermissionsDialog.PermissionDataModel infoData = (PermissionsDialog.PermissionDataModel) payload;
                int defaultCode = PermissionsDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(infoData, "$infoData");
                // Works like the fee dialog branch but calls onAccept: the dialog closes first,
                // then the optional listener runs.
                dialog.dismiss();
                PermissionsDialog.PermissionListener listener = infoData.getListener();
                if (listener != null) {
                    listener.onAccept();
                }

                return;
            }
            case 4: { // PlayerExerciseComponent
                PlayerExerciseComponent component = (PlayerExerciseComponent) target;
                MediaSource mediaSource = (MediaSource) payload;
                Intrinsics.checkNotNullParameter(component, "$this_run");
                Intrinsics.checkNotNullParameter(mediaSource, "$mediaSource");
                // The preview frame leaves the layout and the player view is shown before the
                // media is set, so the swap does not wait for loading.
                component.previewFrame.setVisibility(View.GONE);
                component.playerView.setVisibility(View.VISIBLE);
                Context context = component.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Logs one analytics event with no parameters on each tap; a repeated tap logs
                // again and sets the same source again.
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);
                SimpleExoPlayer player = component.player;
                // The one media source replaces the player's playlist and is prepared.
                player.setMediaSource(mediaSource);
                // prepare loads the source; whether playback starts at once depends on the
                // player's playWhenReady, which this branch does not change.
                player.prepare();

                return;
            }
            case 5: { // DiaryActivityViewHolder
                DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) target;
                DiaryActivityViewHolder holder = (DiaryActivityViewHolder) payload;
                int viewType = DiaryActivityViewHolder.viewType;
                Intrinsics.checkNotNullParameter(diaryActivityData, "$diaryActivityData");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Integer id = diaryActivityData.getId();
                Integer idAction = diaryActivityData.getIdAction();
                String name = diaryActivityData.getName();
                // The booking action is built as an appointment cancellation. It carries the diary
                // item's id, action id, name and duration, plus the induction-task id, and the
                // other constructor slots are null.
                BookingActionType actionType = BookingActionType.CANCEL_APPOINTMENT;
                int duration = diaryActivityData.getDuration();
                int inductionTaskId = DiaryActivityActions.INDUCTION_TASK.getId();
                BookingAction bookingAction = new BookingAction(
                        id, null, idAction, name, null, actionType, null, null, duration, null, null, null, null, inductionTaskId
                );
                // The action is wrapped with false as the first config flag and null as the third,
                // then turned into directions for the booking detail navigation action.
                BraveVanConfigData configData = new BraveVanConfigData(false, bookingAction, null);
                BookingDetailAction directions = new BookingDetailAction(configData);
                NavController navController = holder.getNavController();
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                // Navigation runs only when the current destination defines the booking-detail
                // action, and otherwise the tap does nothing. This also covers a second tap that
                // arrives after the first has moved to a destination without this action.
                if (destination != null) {
                    if (destination.getAction(R.id.action_to_booking_detail_fragment) != null) {
                        navController.navigate(directions);
                    }
                }

                return;
            }
            case 6: { // PollFaceDialogFragment
                ResultPollData data = (ResultPollData) target;
                PollFaceDialogFragment dialog = (PollFaceDialogFragment) payload;
                int defaultValue = PollFaceDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The skip callback receives the poll's id first, and only then does the dialog
                // close.
                data.getOnClickSkipPoll().onClickSkipPoll(data.getPollDataItem().getIdPoll());
                dialog.dismiss();
                return;
            }
            case 7: { // WeightViewHolder
                View lyInfo = (FrameLayout) target;
                ImageView arrowView = (ImageView) payload;
                Intrinsics.checkNotNullParameter(lyInfo, "$lyInfo");
                Intrinsics.checkNotNullParameter(arrowView, "$arrowView");
                // 8 is View.GONE: a collapsed card opens, while any other visibility, VISIBLE or
                // INVISIBLE, takes the closing branch.
                if (lyInfo.getVisibility() == 8) {
                    Animation rotateRight = AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_right);
                    arrowView.startAnimation(rotateRight);
                    Animation openCard = AnimationUtils.loadAnimation(lyInfo.getContext(), R.anim.anim_translate_open_card);
                    lyInfo.startAnimation(openCard);
                    // The card is made visible as soon as the opening slide starts, so the slide
                    // can be seen from its first frame.
                    lyInfo.setVisibility(View.VISIBLE);
                } else {
                    Animation rotateLeft = AnimationUtils.loadAnimation(arrowView.getContext(), R.anim.anim_rotate_left);
                    arrowView.startAnimation(rotateLeft);
                    Animation closeCard = AnimationUtils.loadAnimation(lyInfo.getContext(), R.anim.anim_translate_close_card);
                    // Closing leaves the card's visibility unchanged in this branch; any change is
                    // left to the HideOnAnimationEndListener on the close animation, so the card
                    // stays drawn while it slides.
                    closeCard.setAnimationListener((Animation.AnimationListener) (new HideOnAnimationEndListener(lyInfo)));
                    lyInfo.startAnimation(closeCard);
                }

                return;
            }
            case 8: { // DownloadItemViewHolder
                StringSelectListener listener = (StringSelectListener) target;
                DownloadTestDataItem downloadResource = (DownloadTestDataItem) payload;
                int typeItem = DownloadItemViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(downloadResource, "$downloadResource");
                // Only the item's file value reaches the listener, not the whole download item.
                listener.onSelect(downloadResource.getFile());
                return;
            }
            case 9: { // WeightItemViewHolder
                IndexSelectListener listener = (IndexSelectListener) target;
                WeightUnitData info = (WeightUnitData) payload;
                int zero = WeightItemViewHolder.ZERO;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(info, "$info");
                // Reports the chosen weight unit by its id alone.
                listener.onSelect(info.getId());
                return;
            }
            case 10: { // MainSettingsFragment
                MainSettingsFragment fragment = (MainSettingsFragment) target;
                FragmentMainSettingsBinding binding = (FragmentMainSettingsBinding) payload;
                int defaultIndex = MainSettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Context context = fragment.getContext();
                // A null context, as when the fragment is not attached, skips the whole unlink and
                // leaves the button and the connection as they are.
                if (context != null) {
                    com.google.android.gms.fitness.FitnessOptions fitnessOptions = GoogleFitManager.fitnessOptions;
                    // Disconnect runs first, then the unlink button is hidden and a long toast
                    // confirms success; no result from disconnect is checked before the toast.
                    GoogleFitManager.Companion.disconnect(context);
                    binding.btnSettingsUnlinkGoogleFit.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.txt_unlink_google_fit_success, Toast.LENGTH_LONG).show();
                }

                return;
            }
            case 11: { // CategoryViewHolder
                CategoryViewHolder holder = (CategoryViewHolder) target;
                ShopCategoryItemDto filter = (ShopCategoryItemDto) payload;
                int none = CategoryViewHolder.NONE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                // The category's own checkbox state decides both the cascade to nested boxes and
                // which listener method runs.
                boolean checked = ((CheckBox) holder.binding.loadingFrame).isChecked();
                ShopCategoryListener listener = holder.listener;
                if (checked) {
                    // Checking a category checks every box in both the subcategory and
                    // sub-subcategory maps; the map keys are not used.
                    for (CheckBox subfilterCheck : holder.subfilterChecks.values()) {
                        subfilterCheck.setChecked(true);
                    }

                    for (CheckBox subsubfilterCheck : holder.subsubfilterChecks.values()) {
                        subsubfilterCheck.setChecked(true);
                    }

                    String name = filter.getName();
                    // A null name becomes an empty label, so the Pair always carries a non-null
                    // string.
                    String label = name == null ? "" : name;
                    listener.onCategoryFilter(new Pair<>(filter, label));
                } else {
                    for (CheckBox subfilterCheck : holder.subfilterChecks.values()) {
                        subfilterCheck.setChecked(false);
                    }

                    for (CheckBox subsubfilterCheck : holder.subsubfilterChecks.values()) {
                        subsubfilterCheck.setChecked(false);
                    }

                    // Unchecking clears every nested box and reports the category through
                    // onCategorySelected instead, with no label.
                    listener.onCategorySelected(filter);
                }

                // Runs on both paths after the listener call, with null and 1 as its other
                // arguments.
                holder.applySelection(filter, null, 1);
                return;
            }
            case 12: { // PlaceMapViewHolder
                WaitingListListener listener = (WaitingListListener) target;
                Schedule details = (Schedule) payload;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(details, "$details");
                // Passes the schedule on unchanged; this branch does nothing else.
                listener.onScheduleDetails(details);
                return;
            }
            case 13: { // WaitingListOptionsDialog
                WaitingListOptionsDialog dialog = (WaitingListOptionsDialog) target;
                WaitingListOptionsDialog.WaitingListOptionsData data = (WaitingListOptionsDialog.WaitingListOptionsData) payload;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                WaitingListEvent.WaitingListOption automatic = WaitingListEvent.WaitingListOption.AUTOMATIC;
                WaitingListEvent.WaitingListOption notification = WaitingListEvent.WaitingListOption.NOTIFICATION;
                WaitingListEvent.WaitingListOption selected;
                // Both options enabled reads the notification button: checked gives NOTIFICATION,
                // otherwise AUTOMATIC. Only notification enabled gives NOTIFICATION, only
                // automatic gives AUTOMATIC, and neither gives no selection.
                if (data.notificationEnabled && data.automaticEnabled) {
                    WaitingListOptionsBinding binding = dialog.binding;
                    if (binding != null) {
                        if (binding.getBtnSendNotification().isChecked()) {
                            selected = notification;
                        } else {
                            selected = automatic;
                        }
                    } else {
                        // When both options are enabled but the binding is not yet set, this
                        // throws UninitializedPropertyAccessException and the dialog is not
                        // dismissed.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (!data.notificationEnabled) {
                    if (data.automaticEnabled) {
                        selected = automatic;
                    } else {
                        selected = null;
                    }
                } else {
                    selected = notification;
                }

                // With neither option enabled no callback fires, but the dialog still closes
                // below.
                if (selected != null) {
                    dialog.getOnOptionSelected().invoke(selected);
                }

                dialog.dismiss();
                return;
            }
            case 14: { // SportOrActivityViewHolder
                SportOrActivityViewHolder holder = (SportOrActivityViewHolder) target;
                // The payload is the row's Sport, or its Activity on the activities list.
                Sport sport = payload instanceof Sport ? (Sport) payload : null;
                int none = SportOrActivityViewHolder.NONE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The not-null check covers the raw payload, so any non-null object passes, and a
                // value that is not a Sport goes to the activities list.
                Intrinsics.checkNotNullParameter(payload, "$sport");
                boolean checked = ((SwitchCompat) holder.getBinding().accessory).isChecked();
                ElementsSelectedToAddOrReplace elements = holder.getElementsSelected();
                List selected;
                // add appends the payload to the chosen list, and remove takes out its first equal
                // entry or does nothing if it is absent. Both change the list held by the object
                // from getElementsSelected in place.
                if (checked) {
                    selected = sport != null ? elements.getSportsSelected() : elements.getActivitiesSelected();
                    selected.add(payload);
                } else {
                    selected = sport != null ? elements.getSportsSelected() : elements.getActivitiesSelected();
                    selected.remove(payload);
                }

                // The delegate is told after every tap, whether or not the list changed.
                holder.getDelegate().onSelectionChanged();
                return;
            }
            case 15: { // ActivityOrSportViewHolder
                ActivityOrSportViewHolder holder = (ActivityOrSportViewHolder) target;
                Sport sport = (Sport) payload;
                int viewType = ActivityOrSportViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(sport, "$sport");
                // Same add/remove flow as case 14, but the switch is read from the tvName binding
                // view and only the sports list changes; a payload that is not a Sport makes the
                // cast throw.
                boolean checked = ((SwitchCompat) holder.getBinding().tvName).isChecked();
                ElementsSelectedToAddOrReplace elements = holder.getElementsSelected();
                List selected;
                if (checked) {
                    selected = elements.getSportsSelected();
                    selected.add(sport);
                } else {
                    selected = elements.getSportsSelected();
                    selected.remove(sport);
                }

                holder.getDelegate().onSelectionChanged();
                return;
            }
            default: { // VideoItemViewHolder
                // Reached for every action not matched above, such as 16 or -1; a plain click here
                // calls onVideoLongClicked with the video.
                VideoActionListener listener = (VideoActionListener) target;
                Video video = (Video) payload;
                int viewTypeFilter = VideoItemViewHolder.VIEW_TYPE_FILTER;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(video, "$video");
                listener.onVideoLongClicked(video);
                return;
            }
        }
    }
}
