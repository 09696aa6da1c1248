/*
 * Drives the center screen's contact list. A swipe-to-refresh gesture asks the fragment to reload
 * its data. Each list delivered to the observer stops the refresh indicator and rebuilds
 * layoutContacts from scratch. Every CenterContactData must pass a per-type check of the fields
 * its row needs. Rows that pass are inflated from item_center_contact, given a label, an icon and
 * a ClickHandler, and appended in list order. The fragment's binding is read again before each
 * view access.
 */
package app.ui.listeners3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.CenterContactData;
import com.zalnerix.common.entities.api.TypeContact;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import com.zalnerix.center.databinding.FragmentMainCenterBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class CenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    /**
     * The fragment supplies the binding, inflater, strings and loadData that both callbacks use.
     */
    public final MainCenterFragment fragment;

    public CenterRefreshListener(MainCenterFragment mainCenterFragment) {
        this.fragment = mainCenterFragment;
    }

    @Override
    public final void onRefresh() {
        MainCenterFragment mainCenterFragment = this.fragment;
        int i = MainCenterFragment.DEFAULT_CODE;
        // checkNotNullParameter throws if the captured fragment is null.
        Intrinsics.checkNotNullParameter(mainCenterFragment, "this$0");
        // Only starts the reload; the refresh indicator is turned off in onChanged, not here.
        mainCenterFragment.loadData();
    }

    @Override
    public final void onChanged(Object value) {
        MainCenterFragment mainCenterFragment = this.fragment;
        // The value is cast to ArrayList, so any other type fails with ClassCastException, and
        // each element is later cast to CenterContactData.
        ArrayList arrayList = (ArrayList) value;
        int i = MainCenterFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(mainCenterFragment, "this$0");
        // Every binding access throws via Intrinsics.throwUninitializedPropertyAccessException when the view binding is null, for example after
        // the view has been destroyed.
        FragmentMainCenterBinding screenLayoutBinding = mainCenterFragment.binding;
        if (screenLayoutBinding != null) {
            ((SwipeRefreshLayout) screenLayoutBinding.titleView).setRefreshing(false);
            // A null list only stops the refresh indicator; existing rows and the label stay as
            // they were.
            if (arrayList != null) {
                FragmentMainCenterBinding screenLayoutBinding2 = mainCenterFragment.binding;
                if (screenLayoutBinding2 != null) {
                    ((LinearLayout) screenLayoutBinding2.layoutContacts).removeAllViews();
                    // Rows and label are reset before emptiness is checked. An empty list
                    // therefore leaves no rows and a hidden label, while layoutContacts keeps its
                    // current visibility.
                    screenLayoutBinding2.contactsLabel.setVisibility(View.GONE);
                    if (!arrayList.isEmpty()) {
                        FragmentMainCenterBinding screenLayoutBinding3 = mainCenterFragment.binding;
                        if (screenLayoutBinding3 != null) {
                            // The label is shown before any contact is checked, so it stays
                            // visible even if no contact passes.
                            screenLayoutBinding3.contactsLabel.setVisibility(View.VISIBLE);
                            // The inflater obtained here is discarded; rows are inflated through
                            // getLayoutInflater() below.
                            LayoutInflater.from(mainCenterFragment.getContext());
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                CenterContactData centerContactData = (CenterContactData) it.next();
                                boolean canShow;
                                // canShow is decided per type from the field its row needs; a null
                                // type makes the enum switch itself throw NullPointerException.
                                switch (centerContactData.getType()) {
                                    case CALL:
                                        String phoneNumber = centerContactData.getPhone();
                                        // A phone number made only of blanks is rejected, as isBlank is
                                        // applied here instead of a length check.
                                        if (!(phoneNumber == null || StringsKt.isBlank(phoneNumber))) {
                                            canShow = true;
                                            break;
                                        } else {
                                            canShow = false;
                                            break;
                                        }
                                    case INSTAGRAM:
                                        String instagram = centerContactData.getInstagram();
                                        if (!(instagram == null || instagram.length() == 0)) {
                                            String instagram2 = centerContactData.getInstagram();
                                            if (instagram2 != null ? StringsKt.startsWith(instagram2, "https://", false) : false) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        canShow = false;
                                        break;
                                    case EXTERNAL_LINK:
                                        // EXTERNAL_LINK and WEBSITE both validate the same
                                        // getUrlWeb field.
                                        String urlSite = centerContactData.getUrlWeb();
                                        if (!(urlSite == null || urlSite.length() == 0)) {
                                            String urlSite2 = centerContactData.getUrlWeb();
                                            if (urlSite2 != null ? StringsKt.startsWith(urlSite2, "https://", false) : false) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        canShow = false;
                                        break;
                                    case LOCATION:
                                        Double lat = centerContactData.getLatitude();
                                        // Only presence is checked, so a latitude and longitude of
                                        // 0.0, or values outside the usual ranges, still pass.
                                        if (lat != null) {
                                            Double lng = centerContactData.getLongitude();
                                            if (lng != null) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        canShow = false;
                                        break;
                                    case FACEBOOK:
                                        String facebook = centerContactData.getFacebook();
                                        if (!(facebook == null || facebook.length() == 0)) {
                                            String facebook2 = centerContactData.getFacebook();
                                            if (facebook2 != null ? StringsKt.startsWith(facebook2, "https://", false) : false) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        canShow = false;
                                        break;
                                    case WEBSITE:
                                        String urlSite3 = centerContactData.getUrlWeb();
                                        if (!(urlSite3 == null || urlSite3.length() == 0)) {
                                            String urlSite4 = centerContactData.getUrlWeb();
                                            if (urlSite4 != null ? StringsKt.startsWith(urlSite4, "https://", false) : false) {
                                                canShow = true;
                                                break;
                                            }
                                        }
                                        canShow = false;
                                        break;
                                    case DATE_TECNICAL:
                                        String name = centerContactData.getCenterName();
                                        if (!(name == null || name.length() == 0)) {
                                            canShow = true;
                                            break;
                                        } else {
                                            canShow = false;
                                            break;
                                        }
                                    case SEND_EMAIL:
                                        String email = centerContactData.getEmail();
                                        // Unlike CALL, DATE_TECNICAL and SEND_EMAIL only test
                                        // length, so a center name or email of a single space
                                        // passes; the email format is not checked.
                                        if (!(email == null || email.length() == 0)) {
                                            canShow = true;
                                            break;
                                        } else {
                                            canShow = false;
                                            break;
                                        }
                                    default:
                                        // A TypeContact constant with no case above ends the whole
                                        // rebuild with NoWhenBranchMatchedException. Rows added so
                                        // far stay in place, and layoutContacts is not made
                                        // visible.
                                        throw new NoWhenBranchMatchedException();
                                }
                                if (canShow) {
                                    // Each row is inflated with no parent and attachToRoot false,
                                    // and is added to layoutContacts further down.
                                    View view = mainCenterFragment.getLayoutInflater().inflate(R.layout.item_center_contact, null, false);
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    // id tracks which lookup is in progress, so the exception
                                    // below names the view that was not found. If the icon is
                                    // found but the name is not, id is tv_center_contact_name.
                                    int id = R.id.iv_icon_contact_center;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_contact_center);
                                    if (appCompatImageView != null) {
                                        id = R.id.tv_center_contact_name;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_center_contact_name);
                                        if (textView != null) {
                                            // getResourceString may be null; unit records whether
                                            // a string resource was applied.
                                            Number labelRes = centerContactData.getType().getResourceString();
                                            Unit unit = null;
                                            if (labelRes != null) {
                                                textView.setText(mainCenterFragment.getString(labelRes.intValue()));
                                                unit = Unit.INSTANCE;
                                            }
                                            // With no string resource, EXTERNAL_LINK rows fall
                                            // back to the center name. Other types, or a null
                                            // name, keep the layout's default text.
                                            if (unit == null && centerContactData.getType() == TypeContact.EXTERNAL_LINK) {
                                                String name2 = centerContactData.getCenterName();
                                                if (name2 != null) {
                                                    textView.setText(name2);
                                                }
                                            }
                                            // The icon always comes from the type, whatever
                                            // happened to the label.
                                            appCompatImageView.setImageResource(centerContactData.getType().getResourceImage());
                                            // Each row gets its own ClickHandler, built with code
                                            // 0, the fragment and this contact.
                                            constraintLayout.setOnClickListener(new ClickHandler(0, mainCenterFragment, centerContactData));
                                            FragmentMainCenterBinding screenLayoutBinding4 = mainCenterFragment.binding;
                                            if (screenLayoutBinding4 != null) {
                                                ((LinearLayout) screenLayoutBinding4.layoutContacts).addView(constraintLayout);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // continue skips the exception below, which is reached
                                            // only when one of the two lookups returned null.
                                            continue;
                                        }
                                    }
                                    // getResourceName gives the full entry name, in the form
                                    // package:id/tv_center_contact_name.
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                }
                            }
                            // layoutContacts is made visible whenever the list was non-empty, even
                            // if every contact failed its check and no row was added.
                            FragmentMainCenterBinding screenLayoutBinding5 = mainCenterFragment.binding;
                            if (screenLayoutBinding5 != null) {
                                ((LinearLayout) screenLayoutBinding5.layoutContacts).setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
