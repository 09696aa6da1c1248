/*
 * One Observer class serves two kinds of observed values for MainCenterFragment, chosen by the
 * type given at construction. Type 0 takes an ExternalApp and opens its autologin link, falling
 * back to the store listing for its package; when the value is null, it shows a generic error
 * toast instead. Any other type takes a Boolean. When that Boolean is true, frameView is hidden
 * and cardView fades in. A flag in CenterLocalPreferences then decides whether a single delayed
 * scroll to the contacts is scheduled.
 */
package app.ui.listeners3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.ExternalApp;

import com.zalnerix.center.databinding.FragmentMainCenterBinding;
import app.preferences.CenterLocalPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CenterClickListener implements Observer {

    /**
     * Selects the branch in onChanged: 0 for external-app values, any other value for the Boolean
     * content switch.
     */
    public final int type;

    public final MainCenterFragment fragment;

    public CenterClickListener(MainCenterFragment mainCenterFragment, int type) {
        this.type = type;
        this.fragment = mainCenterFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit = null;
        switch (this.type) {
            case 0:
                MainCenterFragment mainCenterFragment = this.fragment;
                ExternalApp externalApp = (ExternalApp) value;
                int i = MainCenterFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(mainCenterFragment, "this$0");
                // unit stays null only when the value is null, and that is the only case that
                // shows the toast.
                if (externalApp != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalApp.getAutologinUrl()));
                        // CATEGORY_BROWSABLE limits resolution to activities that declare the
                        // browsable category.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        mainCenterFragment.startActivity(intent);
                    } catch (Exception unused) {
                        try {
                            mainCenterFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + externalApp.getPackageAndroid())));
                        } catch (ActivityNotFoundException unused2) {
                            mainCenterFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + externalApp.getPackageAndroid())));
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    Toast.makeText(mainCenterFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                MainCenterFragment mainCenterFragment2 = this.fragment;
                Boolean bool = (Boolean) value;
                int i2 = MainCenterFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(mainCenterFragment2, "this$0");
                // A null Boolean throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // false leaves every view untouched.
                if (bool.booleanValue()) {
                    FragmentMainCenterBinding screenLayoutBinding = mainCenterFragment2.binding;
                    if (screenLayoutBinding != null) {
                        screenLayoutBinding.frameView.setVisibility(View.GONE);
                        FragmentMainCenterBinding screenLayoutBinding2 = mainCenterFragment2.binding;
                        if (screenLayoutBinding2 != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) screenLayoutBinding2.cardView;
                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.layoutContent");
                            Animation loadAnimation = AnimationUtils.loadAnimation(relativeLayout.getContext(), R.anim.anim_fade_in);
                            View view = relativeLayout;
                            view.startAnimation(loadAnimation);
                            view.setVisibility(View.VISIBLE);
                            CenterLocalPreferences centerLocalPreferences = new CenterLocalPreferences(mainCenterFragment2.requireContext());
                            // The flag defaults to false, so when no value is stored nothing is
                            // scheduled.
                            if (centerLocalPreferences.sharedPreferences.getBoolean(centerLocalPreferences.key, false)) {
                                // The delayed task captures this binding and reads the top of
                                // layoutContacts only when it runs, 200 ms later on the main
                                // looper, not at the time of the change.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    // The content scrolls to the centre's contacts, once: the flag is spent.
                                    centerLocalPreferences.sharedPreferences.edit().remove(centerLocalPreferences.key).apply();
                                    ((ScrollView) screenLayoutBinding2.scrollContent).scrollTo(0, screenLayoutBinding2.layoutContacts.getTop());
                                }, 200);
                                return;
                            }
                            return;
                        }
                        // Each binding read is null-checked. A null binding throws via
                        // throwUninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
