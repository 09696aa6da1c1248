/*
 * Groups unrelated static helpers: testing a predicate against a modifier element, an affine float
 * formula, pushing four layout settings through ComposeUpdater and then committing, building
 * strings from numbers and separators, a one-element service iterator, failing a coroutine
 * continuation with a ConversationsException, and an AM/PM label lookup. The class has no fields,
 * so these statics share no state. An instance acts as a Handlers.Handler whose invoke releases
 * the NavRouteDefs it is given.
 */
package app.compose.util;

import androidx.compose.ui.platform.u2;

import app.bridge.ComposeUpdater;

import com.twilio.conversations.ConversationsException;
import com.twilio.conversations.ErrorInfo;

import g2.Density;
import g2.LayoutDirection;

import g8.NavRouteDefs;

import i0.ComposeHolder;
import i0.Composer2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import m1.MeasurePolicy;

import o1.SetDensity;
import o1.SetLayoutDirection;
import o1.SetMeasurePolicy;
import o1.SetViewConfiguration;

import qs.Predicate;

import rs.ErrorCause;

import t0.Modifier;

import v9.Handlers;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeMeasureHelper implements Handlers.Handler {

    public static boolean testPredicate(Modifier.Element element, Predicate predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        // The result is cast to Boolean and unboxed, so the predicate must return a non-null
        // Boolean or this line throws.
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    public static float lerp(float f10, float f11, float f12, float f13) {
        // Computes (f10 - f11) * f12 + f13; for example lerp(5, 1, 0.5f, 2) gives 4 * 0.5 + 2 = 4.
        return ((f10 - f11) * f12) + f13;
    }

    public static ComposeHolder createLayoutState(Composer2 compose1, MeasurePolicy measurePolicy, SetMeasurePolicy setMeasurePolicy, Composer2 compose2, Density value, SetDensity setDensity, Composer2 compose3, LayoutDirection layoutDirection, SetLayoutDirection setLayoutDirection, Composer2 compose4, u2 viewConfig, SetViewConfiguration setViewConfiguration, Composer2 compose5) {
        // The values go to ComposeUpdater.updateRemembered in this order, each with its own
        // composer and setter: measure policy, density, layout direction, then view configuration.
        ComposeUpdater.updateRemembered(compose1, measurePolicy, setMeasurePolicy);
        ComposeUpdater.updateRemembered(compose2, value, setDensity);
        ComposeUpdater.updateRemembered(compose3, layoutDirection, setLayoutDirection);
        ComposeUpdater.updateRemembered(compose4, viewConfig, setViewConfiguration);
        // Only compose1 is committed, after all four updates, and compose5 is the one wrapped in
        // the returned holder.
        compose1.commit();
        return new ComposeHolder<>(compose5);
    }

    public static String formatTimeParts(int i10, String str, int i11, String str2, int i12) {
        return new StringBuilder().append(i10).append(str).append(i11).append(str2).append(i12).toString();
    }

    public static String appendInt(StringBuilder stringBuilder, int i10, String str) {
        stringBuilder.append(i10);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static Iterator loadServices() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.k_2[]{new bt.ServiceImpl()}).iterator();
        } catch (Throwable th) {
            // Any Throwable raised while building the list is rethrown as
            // ServiceConfigurationError with the same message and cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void resumeWithError(ErrorInfo errorInfo, Throwable th, int i10, ErrorCause errorCause, kotlinx.coroutines.j_2 continuation) {
        continuation.resumeWith(a0.ResultKt.createFailure(new ConversationsException(errorInfo, th, i10, errorCause)));
    }

    public static String getAmPmLabel(int option) {
        if (option == 1) return "AM";
        if (option == 2) return "PM";
        // Any option other than 1 or 2 yields the four-letter string "null", not a null reference.
        return "null";
    }

    public ComposeMeasureHelper(final NavRouteDefs.Action action, final int i10, final int i11) {
    }

    @Override
    public void invoke(Object obj) {
        ((NavRouteDefs) obj).release();
    }
}
