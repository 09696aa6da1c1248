/*
 * Gathers static helpers for hash mixing, a view-model lookup stored in the composer, a
 * layout-node update done with reuse switched off, Retrofit service creation, string building, and
 * mapping small integer codes to names. As a Listeners.Event, an instance forwards to
 * onItemTransition on each PlaybackListener it is handed. The constructor keeps none of its
 * arguments.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.u2;

import analytics.PlaybackListener;

import internal.ClassReference;

import layout.MeasurePolicy;

import node.SetDensity;
import node.SetLayoutDirection;
import node.SetMeasurePolicy;
import node.SetViewConfiguration;

import retrofit2.Retrofit;

import runtime.Composer;
import runtime.Composer2;
import runtime.SkippableUpdater;

import unit.Density;
import unit.LayoutDirection;

import util.Listeners;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeFactory implements Listeners.Event {

    public static final int[] LEVELS_FOR_BITS = {2, 1, 4, 3};

    public ComposeFactory(PlaybackListener.EventInfo eventInfo, com.google.android.exoplayer2.p_2 item, int reason) {
    }

    /**
     * Adds the hash to combined before multiplying, and int overflow wraps; e.g. hash 10, combined
     * 5 and factor 31 give 465. A null value throws NullPointerException.
     */
    public static int combineHash(Object value, int combined, int factor) {
        return ((value.hashCode() + combined) * factor);
    }

    public static androidx.lifecycle.j0_2 createViewModel(ClassReference modelClass, androidx.lifecycle.n0_2 provider,
            Composer2 composer) {
        // The created model is stored as the composer's remembered value before it is returned.
        androidx.lifecycle.j0_2 viewModel = provider.a(androidx.activity.m_2.I0(modelClass));
        composer.updateRememberedValue(viewModel);
        return viewModel;
    }

    public static SkippableUpdater updateLayoutNode(Composer composer, Composer measureComposer,
            MeasurePolicy measurePolicy, SetMeasurePolicy setMeasurePolicy, Composer densityComposer, Density density,
            SetDensity setDensity, Composer directionComposer, LayoutDirection layoutDirection,
            SetLayoutDirection setLayoutDirection, Composer configurationComposer, u2 viewConfiguration,
            SetViewConfiguration setViewConfiguration, Composer updaterComposer) {
        // Reuse stays off only while the four Updater.set calls below run; the first composer is
        // used just for this toggling.
        composer.disableReusing();
        Updater.set(measureComposer, measurePolicy, setMeasurePolicy);
        Updater.set(densityComposer, density, setDensity);
        Updater.set(directionComposer, layoutDirection, setLayoutDirection);
        Updater.set(configurationComposer, viewConfiguration, setViewConfiguration);
        composer.enableReusing();
        return new SkippableUpdater<>(updaterComposer);
    }

    public static Object createService(Retrofit retrofit, String retrofitName, Class serviceClass, String resultName) {
        // Each Intrinsics check throws NullPointerException naming the given string, so the caller
        // supplies the names used in the message.
        Intrinsics.checkNotNullParameter(retrofit, retrofitName);
        Object service = retrofit.create(serviceClass);
        Intrinsics.checkNotNullExpressionValue(service, resultName);
        return service;
    }

    public static String buildActivityMessage(String prefix, Activity activity, String separator, Intent intent) {
        // A null activity or intent is appended as "null", but a null prefix throws in the
        // StringBuilder constructor.
        return new StringBuilder(prefix).append(activity).append(separator).append(intent).toString();
    }

    /**
     * Appends to the caller's builder, so the returned string includes whatever the builder
     * already held.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendFlagAndBuild(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        // Returns the builder rather than a string so callers can keep appending; a null first
        // throws NullPointerException.
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void markChanged(Composer2 composer, boolean first, boolean second, boolean third) {
        // The three flags are reported in this fixed order, and the results of changed are
        // discarded.
        composer.changed(first);
        composer.changed(second);
        composer.changed(third);
    }

    public static String errorCorrectionLevelName(int value) {
        // Maps 1 to 4 onto L, M, Q and H; any other value reaches throw null, which throws
        // NullPointerException.
        if (value == 1) {
            return "L";
        }
        if (value == 2) {
            return "M";
        }
        if (value == 3) {
            return "Q";
        }
        if (value != 4) {
            throw null;
        }
        return "H";
    }

    public static String scopeName(int value) {
        // Same pattern for 1 to 3; values outside that range throw NullPointerException.
        if (value == 1) {
            return "Singleton";
        }
        if (value == 2) {
            return "Factory";
        }
        if (value != 3) {
            throw null;
        }
        return "Scoped";
    }

    public static String workerMessageName(int value) {
        // Unlike the two mappers above, unknown values do not throw but return the literal string
        // "null".
        return value == 1 ? "INITIALIZE" : value == 2 ? "SWITCH_TO_SOURCE_SERVICE" : value == 3 ? "DECODE_DATA" : "null";
    }

    public static String varianceName(int value) {
        return value == 1 ? "INVARIANT" : value == 2 ? "IN" : value == 3 ? "OUT" : "null";
    }

    /**
     * A listener that is not a PlaybackListener fails with ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).onItemTransition();
    }
}
