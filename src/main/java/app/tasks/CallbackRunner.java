/*
 * Runs one of several unrelated callbacks, picked by kind when run() is called, on the two objects
 * given to its constructor. Each branch casts target and arg to the types its kind expects, so a
 * runner built with a mismatched kind and objects fails with ClassCastException when it runs. The
 * two constructors differ only in argument order: the second stores its first object as arg and
 * its string as target, which is the layout the default branch reads. TaskRunner's kind 7 builds
 * kind 5 here to attach a one-shot camera preview callback.
 */
package app.tasks;

import android.hardware.Camera;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.strictmode.Violation;

import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.pingwang.bluetoothlib.server.ELinkBleServer$a;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

import app.reservations.ui.TimetableBookingFragment;

import app.layout.scoring.d_2;
import app.layout.scoring.l_2;

import app.booking.viewmodel.TimetableBookingViewModel;

import j8.e_2;

import java.util.Iterator;

import app.network.s_2;

import nf.h_2;
import nf.i_2;


import v9.c0_2;

import w9.o;

import yc.p_2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunner implements Runnable {
    /**
     * Chooses the branch of run(): kinds 0 to 8 have their own cases, and any other value reaches
     * the default timetable search.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public CallbackRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    /**
     * Passes arg to b0 on the listener held in the dispatcher's field b. Kind 3 of run() calls
     * this.
     */
    private final void dispatchCounters() {
        o.a_2 eventDispatcher = (o.a_2) this.target;
        e_2 counters = (e_2) this.arg;
        eventDispatcher.getClass();
        // Synchronizes on the counters so that their latest values are visible.
        synchronized (counters) {}
        o listener = eventDispatcher.b;
        int sdkInt = c0_2.a;
        listener.b0(counters);
    }

    /**
     * Holds the set's lock throughout. While b is null the provider itself is queued in a. Once b
     * exists, the value from provider.get() goes into b instead, so each provider lands in exactly
     * one of the two collections.
     */
    private final void addProvider() {
        p_2 providerSet = (p_2) this.target;
        wd.b_2 provider = (wd.b_2) this.arg;
        synchronized (providerSet) {
            if (providerSet.b == null) {
                providerSet.a.add(provider);
            } else {
                providerSet.b.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = (String) this.target;
                Violation violation = (Violation) this.arg;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", Intrinsics.stringPlus("Policy violation with PENALTY_DEATH in ", str), violation);
                // Rethrows after logging, so this kind never returns normally and the violation
                // propagates out of run().
                throw violation;
            case 1:
                com.google.android.exoplayer2.audio.a_2.a_3 audioDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                e_2 decoderCounters = (e_2) this.arg;
                audioDispatcher.getClass();
                // Synchronizes on the counters so that their latest values are visible.
                synchronized (decoderCounters) {}
                com.google.android.exoplayer2.audio.a_2 audioListener = audioDispatcher.b;
                int sdkInt = c0_2.a;
                audioListener.H(decoderCounters);
                return;
            case 3:
                dispatchCounters();
                return;
            case 4:
                addProvider();
                return;
            case 5:
                hf.c_2 cameraInstance = (hf.c_2) this.target;
                l_2 previewCallback = (l_2) this.arg;
                d_2 cameraManager = cameraInstance.c;
                Camera camera = cameraManager.a;
                // The preview callback is attached only when the manager holds a camera and its
                // flag e is set. Otherwise the request is dropped without any log.
                if (camera != null && cameraManager.e) {
                    d_2.a_2 previewHandler = cameraManager.m;
                    previewHandler.a = previewCallback;
                    camera.setOneShotPreviewCallback(previewHandler);
                    return;
                }
                return;
            case 6:
                ((s_2) this.arg).getClass();
                return;
            case 7:
                // Calls a() on the server's own listener first. It then calls a() on every other
                // non-null listener in the shared registry, skipping the server's listener so it
                // is not notified twice.
                ELinkBleServer server = ((ELinkBleServer$a) this.arg).this$0;
                h_2 serverListener = server.T;
                if (serverListener != null) {
                    serverListener.a();
                }
                nf.a_2 registry = nf.b_2.a_2.a;
                i_2 currentListener = server.T;
                Iterator it = registry.a.iterator();
                while (it.hasNext()) {
                    h_2 registered = (h_2) it.next();
                    if (registered != null && registered != currentListener) {
                        registered.a();
                    }
                }
                return;
            case 8:
                PlayerExerciseComponent playerExerciseComponent = (PlayerExerciseComponent) this.target;
                FrameLayout frameLayout = (FrameLayout) this.arg;
                int i = PlayerExerciseComponent.stable;
                Intrinsics.checkNotNullParameter(playerExerciseComponent, "this$0");
                // The tag is cleared only after b() returns. If the player call throws
                // NullPointerException, the exception is swallowed and the tag keeps its old
                // value.
                try {
                    playerExerciseComponent.player.b();
                    frameLayout.setTag("");
                    return;
                } catch (NullPointerException unused) {
                    return;
                }
            default:
                TimetableBookingFragment timetableBookingFragment = (TimetableBookingFragment) this.arg;
                String str2 = (String) this.target;
                int i2 = TimetableBookingFragment.stable;
                Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$text");
                // The text is stored before applySearch is called, so the search runs with the new
                // text.
                TimetableBookingViewModel viewModel = timetableBookingFragment.getViewModel();
                viewModel.getClass();
                viewModel.searchText = str2;
                viewModel.applySearch();
                return;
            case 2:
                com.google.android.exoplayer2.drm.c_2.a_2 drmDispatcher = (com.google.android.exoplayer2.drm.c_2.a_2) this.target;
                ((com.google.android.exoplayer2.drm.c_2) this.arg).u(drmDispatcher.a, drmDispatcher.b);
                return;
        }
    }

    /**
     * Unlike the other constructor, obj goes to arg and str goes to target.
     */
    public CallbackRunner(Object obj, String str, int i) {
        this.kind = i;
        this.arg = obj;
        this.target = str;
    }
}
