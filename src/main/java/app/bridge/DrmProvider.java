/*
 * Converts sizes between pixels, dp and sp through a Density, passing each unspecified sentinel
 * through unchanged, and offers a few composer, injection and string helpers. Through its
 * interfaces an instance also supplies a new LoadController on each get and forwards
 * onFramesDropped to a PlaybackListener. It also acquires a FrameworkMediaDrm, logging and falling
 * back to a DummyExoMediaDrm when creation fails. Neither constructor keeps its arguments.
 */
package app.bridge;

import android.app.Activity;
import android.media.UnsupportedSchemeException;
import android.util.Log;

import androidx.compose.ui.platform.u2;
import androidx.fragment.app.t0_2;

import analytics.PlaybackListener;

import cards.CardContainer;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import filters.FilterByViewModel;

import geometry.PixelSize;

import injection.InjectionScope;

import internal.Reflection;

import java.util.UUID;

import keys.LookupKey;

import lambdas.ComposeLambda;

import lookup.LookupParameters;

import node.SetViewConfiguration;

import parameters.InjectionParameters;

import player.LoadController;

import runtime.Composer2;
import runtime.SkippableUpdater;

import suppliers.Supplier;

import unit.Density;
import unit.DpDimensions;
import unit.TextSize;
import unit.TextSizeType;

import util.Listeners;
import kotlin.jvm.internal.Intrinsics;

public final class DrmProvider implements Supplier, Listeners.Event, ExoMediaDrm.Provider {

    public DrmProvider() {
    }

    public static int roundToPx(float dp, Density density) {
        float px = density.toPx(dp);
        // Both positive and negative infinity map to Integer.MAX_VALUE; finite values are rounded
        // by roundToInt.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : FilterByViewModel.roundToInt(px);
    }

    public static long toDpSize(long size, Density density) {
        int stable = PixelSize.STABLE;
        long dpSize;
        // Width and height are converted separately and packed again; the unspecified pixel size
        // maps straight to the unspecified dp size without calling the density.
        if (size != PixelSize.UNSPECIFIED) {
            dpSize = t0_2.d(density.toDp(PixelSize.width(size)), density.toDp(PixelSize.height(size)));
        } else {
            int dpStable = DpDimensions.STABLE;
            dpSize = DpDimensions.UNSPECIFIED;
        }
        return dpSize;
    }

    public static float textSizeToPx(long textSize, Density density) {
        // 4294967296L is the type code of Sp units
        if (!TextSizeType.equal(TextSize.type(textSize), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        // Worked case: value 14, font scale 1.5 and density 2 give 2 * (1.5 * 14) = 42 px.
        float value = TextSize.value(textSize);
        float scaled = density.getFontScale() * value;
        return density.getDensity() * scaled;
    }

    public static long toSize(long dpSize, Density density) {
        int stable = DpDimensions.STABLE;
        long size;
        // Inverse of toDpSize: each dimension goes through toPx, and the unspecified dp value maps
        // to the unspecified pixel size.
        if (dpSize != DpDimensions.UNSPECIFIED) {
            size = CardContainer.size(density.toPx(DpDimensions.width(dpSize)), density.toPx(DpDimensions.height(dpSize)));
        } else {
            int sizeStable = PixelSize.STABLE;
            size = PixelSize.UNSPECIFIED;
        }
        return size;
    }

    public static long toSp(float px, Density density) {
        float fontScale = density.getFontScale();
        // Divides by density times font scale, undoing textSizeToPx: 42 px at density 2 and scale
        // 1.5 gives 14 before Q0. A zero density or scale yields infinity or NaN, since float
        // division does not throw.
        return androidx.activity.m_2.Q0(px / (density.getDensity() * fontScale));
    }

    public static int combineStringHash(String value, int combined, int factor) {
        return (value.hashCode() + combined) * factor;
    }

    public static SkippableUpdater setViewConfiguration(Composer2 composer, u2 viewConfiguration,
            SetViewConfiguration setViewConfiguration, Composer2 updaterComposer) {
        Updater.set(composer, viewConfiguration, setViewConfiguration);
        // Only re-enables reuse; this method makes no matching disableReusing call.
        composer.enableReusing();
        return new SkippableUpdater<>(updaterComposer);
    }

    public static Object resolve(InjectionScope scope, String scopeName, InjectionParameters parameters,
            String parametersName, Class type, LookupKey key, LookupParameters lookupParameters) {
        // Parameters is only checked for null; the lookup uses key, the Kotlin class for type, and
        // lookupParameters.
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(parameters, parametersName);
        return scope.resolve(key, Reflection.getOrCreateKotlinClass(type), lookupParameters);
    }

    public static String buildActivityMessage(String prefix, Activity activity, String suffix) {
        return new StringBuilder(prefix).append(activity).append(suffix).toString();
    }

    public static StringBuilder startBuilder(String first, String second) {
        // Starts from an empty builder, so a null first is appended as "null" instead of throwing.
        return new StringBuilder().append(first).append(second);
    }

    public static void invokeContent(int changed, ComposeLambda content, SkippableUpdater updater, Composer2 composer,
            int firstKey, int secondKey) {
        // Content runs first with the boxed changed flags; the two replaceable groups, firstKey
        // outside secondKey, are left open for the caller.
        content.invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(firstKey);
        composer.startReplaceableGroup(secondKey);
    }

    public static String sectionName(int value) {
        // Codes 1 to 5 map to section names; anything else returns the string "null".
        return value == 1 ? "SESSIONS" : value == 2 ? "ACTIVITY_CENTER" : value == 3 ? "SPORT" : value == 4 ? "EXERCISE" : value == 5 ? "WORKOUT" : "null";
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        UnsupportedDrmException failure;
        try {
            return new FrameworkMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            failure = new UnsupportedDrmException(e);
        } catch (Exception e) {
            failure = new UnsupportedDrmException(e);
        }
        String id = String.valueOf(uuid);
        // 53 is the length of the fixed text plus the final period, so the builder needs no
        // growth; a null uuid appears as "null".
        int capacity = id.length() + 53;
        Log.e("FrameworkMediaDrm",
                new StringBuilder(capacity).append("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(id)
                .append(".").toString());
        // Returning a dummy instead of throwing gives callers a non-null ExoMediaDrm even when the
        // scheme is unsupported.
        return new DummyExoMediaDrm();
    }

    @Override
    public Object get() {
        return new LoadController();
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).onFramesDropped();
    }

    public DrmProvider(int count, long elapsed, PlaybackListener.EventInfo eventInfo) {
    }
}
