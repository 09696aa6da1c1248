/*
 * Implements MeasurementApi by forwarding each call to the wrapped b2_2. Queries create a fresh
 * r0_2 and hand it, with their arguments, inside a task object to delegate.a. They then read the
 * answer back from it through d or t, each with its own numeric argument, and several substitute a
 * default when no value of the expected type comes back. Setters only pass a task to delegate.a,
 * and logEvent calls delegate.c directly. Apart from the fallback counter in generateEventId, no
 * state changes here.
 */
package app.measurement;

import android.os.Bundle;

import bb.MeasurementApi;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.s1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementWrapper implements MeasurementApi {

    public final b2_2 delegate;

    public AppMeasurementWrapper(b2_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String getAppInstanceId() {
        b2_2 delegate = this.delegate;
        // getClass() throws NullPointerException when the delegate is null, before any task is
        // queued; most methods repeat this guard.
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new l1_2(delegate, result, 1));
        return (String) result.d(500);
    }

    @Override
    public final String getGmpAppId() {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new n1_2(delegate, result));
        return (String) result.d(50);
    }

    @Override
    public final String getCurrentScreenName() {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new g1_2(delegate, result, 2));
        return (String) result.d(500);
    }

    @Override
    public final String getCurrentScreenClass() {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new m1_2(delegate, result, 0));
        return (String) result.d(500);
    }

    @Override
    public final long generateEventId() {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new o1_2(delegate, result));
        // When no Long comes back, a locally generated id is returned instead.
        Long l = (Long) r0_2.P(result.t(500L), Long.class);
        if (l != null) {
            return l.longValue();
        }
        // The fallback adds a Random value, seeded from nanoTime XOR wall-clock millis, to the
        // delegate's d field after incrementing it. With d at 4, the result is nextLong() + 5 and
        // d is left at 5; this read-modify-write is on shared delegate state.
        long nextLong = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
        int i = delegate.d + 1;
        delegate.d = i;
        return nextLong + i;
    }

    @Override
    public final void endAdUnitExposure(String str) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        // Setters create no r0_2 and read nothing back; the argument travels inside the task
        // object.
        delegate.a(new g1_2(delegate, str, 1));
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new i1_2(delegate, str, str2, result));
        // A null answer becomes an immutable empty list, never null.
        List list = (List) r0_2.P(result.t(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void setConsentDefaults(Bundle bundle) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        delegate.a(new g1_2(delegate, bundle, 0));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // Unlike the other calls, events go straight to delegate.c with a fixed true flag, with no
        // task object and no null guard on the delegate.
        this.delegate.c(str, str2, bundle, true);
    }

    @Override
    public final void setUserId(String str) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        delegate.a(new l1_2(delegate, str, 0));
    }

    @Override
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        delegate.a(new h1_2(delegate, str, str2, bundle));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new s1_2(delegate, str, result));
        Integer num = (Integer) r0_2.P(result.t(10000L), Integer.class);
        // With no Integer answer, the limit defaults to 25.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        b2_2 delegate = this.delegate;
        delegate.getClass();
        r0_2 result = new r0_2();
        delegate.a(new p1_2(delegate, str, str2, z, result));
        Bundle t = result.t(5000L);
        // A missing or empty Bundle yields an immutable empty map.
        if (t == null || t.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(t.size());
        for (String str3 : t.keySet()) {
            Object obj = t.get(str3);
            // Only Double, Long and String values are copied. For {a=1L, b=true, c="x"} the map is
            // {a=1, c=x}, with the Boolean dropped.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(str3, obj);
            }
        }
        return hashMap;
    }
}
