/*
 * Runs one of many deferred actions picked by kind, reading target and arg as the types each kind
 * expects. Kind 0 and any unlisted value go to the media-upload error forwarder. Some kinds do
 * platform and library work, such as finishing a scheduled job, delaying a profile install,
 * swapping a video surface or publishing a seek map. Others update screens for chat, center
 * search, the diary list and exercise filtering. Kind 7 passes camera preview requests on as
 * CallbackRunner kind 5, and kind 10 is the b() counterpart of CallbackRunner kind 7.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.q_2;
import app.support.CrashReportKt;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.header.ExerciseFilterFragment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.ConversationFragment;
import com.zalnerix.common.entities.api.CentersData;
import com.zalnerix.common.entities.api.CentersDataList;
import com.zalnerix.common.entities.uimodel.chat.RoomActive;
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl;
import com.zalnerix.diary.ui.MainDiaryFragment;
import com.twilio.conversations.ErrorInfo;
import com.twilio.conversations.internal.MediaUploadListenerForwarder;

import kotlin.Pair;

import f9.w_2;
import f9.x_2;

import app.ui.binding.LayoutVariantBinding;
import app.ui.binding.MultiRootBinding;

import app.repository.CentersRepository;

import kotlin.collections.MapsKt;

import app.ui.notification.MyCentersFragment;

import app.chat.nav.LeaveRoomAction;
import app.chat.nav.JoinRoomAction;

import app.centers.CentersViewModel;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import app.diary2.DietComponent;
import app.diary2.LastWeightComponent;
import app.diary2.TrainingPlanDiaryComponent;
import app.diary2.YourDiaryComponent;

import l8.u_2;

import app.network.s_2;

import nf.g_2;
import nf.h_2;
import nf.i_2;

import diary.DiaryView;

import app.diary.viewmodel.MainDiaryViewModel;


import app.support.ReserveClickListener;

import x9.j_2;

import yc.r_2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch run() takes. Target and arg must match the types that branch casts them
     * to.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default:
                // Kind 0 and every kind without its own case land here and hand the error info to
                // the forwarder's static b.
                MediaUploadListenerForwarder.b((MediaUploadListenerForwarder) this.target, (ErrorInfo) this.arg);
                return;
            case 1:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.arg;
                profileInstallerInitializer.getClass();
                // On API 28 and later the helper builds the Handler on the main looper. Older
                // versions use a plain Handler on the same looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the q_2 task runs between 5000 and 5999 ms
                // later. For example, a draw of 420 gives 5420 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new q_2(1, context), (long) (nextInt + 5000));
                return;
            case 2:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.arg;
                int i2 = JobInfoSchedulerService.w;
                // Passing false tells JobScheduler the job does not need rescheduling.
                jobService.jobFinished(jobParameters, false);
                return;
            case 3:
                com.google.android.exoplayer2.drm.c_2.a_2 drmDispatcher = (com.google.android.exoplayer2.drm.c_2.a_2) this.target;
                ((com.google.android.exoplayer2.drm.c_2) this.arg).f0(drmDispatcher.a, drmDispatcher.b);
                return;
            case 4:
                w_2 mediaPeriod = (w_2) this.target;
                u_2 seekMap = (u_2) this.arg;
                boolean z = true;
                // When N is set, the period ignores the given seek map and stores a new u_2.b_2
                // built with the sentinel -9223372036854775807. Otherwise it keeps seekMap. V is
                // read from seekMap itself in both cases.
                mediaPeriod.U = mediaPeriod.N == null ? seekMap : new u_2.b_2(-9223372036854775807L);
                mediaPeriod.V = seekMap.i();
                // W is true only when b0 is -1 and seekMap.i() equals the sentinel. For example,
                // b0 = -1 with i() = 5000 gives false. X then becomes 7 when W is true and 1 when
                // it is false.
                if (mediaPeriod.b0 != -1 || seekMap.i() != -9223372036854775807L) {
                    z = false;
                }
                mediaPeriod.W = z;
                mediaPeriod.X = z ? 7 : 1;
                ((x_2) mediaPeriod.C).t(mediaPeriod.V, seekMap.c(), mediaPeriod.W);
                // x() runs only when R is false, and only after C has received V, seekMap.c() and
                // W.
                if (!mediaPeriod.R) {
                    mediaPeriod.x();
                    return;
                }
                return;
            case 5:
                j_2 surfaceView = (j_2) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.arg;
                SurfaceTexture surfaceTexture2 = surfaceView.C;
                Surface surface = surfaceView.D;
                // The new texture and Surface are stored before listeners are told, so a listener
                // that reads C or D sees the new pair.
                Surface surface2 = new Surface(surfaceTexture);
                surfaceView.C = surfaceTexture;
                surfaceView.D = surface2;
                // Every listener switches to the new surface before the old texture and surface
                // are released, so none is left holding a released one.
                Iterator<j_2.b_2> it = surfaceView.w.iterator();
                while (it.hasNext()) {
                    it.next().u(surface2);
                }
                // On the first call the old values are null, and nothing is released.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 6:
                r_2 optionalProvider = (r_2) this.target;
                wd.b_2 provider = (wd.b_2) this.arg;
                // Only the first call passes. b starts at the marker r_2.d and is replaced by the
                // provider below, so a second call throws.
                if (optionalProvider.b != r_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                wd.a_2.a_3 deferredHandler;
                // Taking and clearing the handler and storing the provider happen under the lock.
                // f is called only after the lock is released.
                synchronized (optionalProvider) {
                    deferredHandler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                deferredHandler.f(provider);
                return;
            case 7:
                hf.c_2 cameraInstance = (hf.c_2) this.target;
                hf.l_2 previewCallback = (hf.l_2) this.arg;
                // A closed camera turns this into a logged no-op. Otherwise the request is queued
                // as CallbackRunner kind 5, which attaches the callback only if the camera is
                // still present and its manager's flag e is set.
                if (!cameraInstance.f) {
                    Log.d("c", "Camera is closed, not requesting preview");
                    return;
                }
                CallbackRunner callbackRunner = new CallbackRunner(5, cameraInstance, previewCallback);
                cameraInstance.a.b(callbackRunner);
                return;
            case 8:
                s_2 dispatcher = (s_2) this.target;
                List list = (List) this.arg;
                // The list is dropped when no listener is set.
                g_2 listener = dispatcher.a;
                if (listener != null) {
                    listener.b(list);
                    return;
                }
                return;
            case 9:
                ((s_2) this.target).getClass();
                return;
            case 10:
                ELinkBleServer eLinkBleServer = (ELinkBleServer) this.target;
                i_2 serverListener = eLinkBleServer.T;
                // Calls b() on the server's own listener first, then on each other non-null
                // registered listener. Only registered listeners that are nf.j_2 instances receive
                // the call.
                if (serverListener != null) {
                    serverListener.b();
                }
                nf.a_2 registry = nf.b_2.a_2.a;
                i_2 currentListener = eLinkBleServer.T;
                Iterator it2 = registry.a.iterator();
                while (it2.hasNext()) {
                    h_2 registered = (h_2) it2.next();
                    if (registered != null && registered != currentListener && (registered instanceof nf.j_2)) {
                        ((nf.j_2) registered).b();
                    }
                }
                return;
            case 11:
                ConversationFragment conversationFragment = (ConversationFragment) this.target;
                RoomActive roomActive = (RoomActive) this.arg;
                int i3 = ConversationFragment.stable;
                Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
                Intrinsics.checkNotNullParameter(roomActive, "$roomActive");
                MultiRootBinding multiRootBinding = conversationFragment.viewBinding;
                Intrinsics.checkNotNull(multiRootBinding);
                ((VideoCallComponent) multiRootBinding.detailView).setConfigComponent(new VideoCallComponent.VideoCallComponentConfig(roomActive.getCompleteName(), roomActive.getUrlPhoto(), roomActive.getIdRoom(), new JoinRoomAction(conversationFragment, roomActive), new LeaveRoomAction(conversationFragment, roomActive)));
                MultiRootBinding multiRootBinding2 = conversationFragment.viewBinding;
                Intrinsics.checkNotNull(multiRootBinding2);
                View view = multiRootBinding2.iconView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.cardVideocallComponent");
                // The card slides in only when it is GONE (8). If it is already visible or
                // INVISIBLE, it is left as is and not animated.
                if (view.getVisibility() == 8) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_top_up);
                    view.startAnimation(loadAnimation);
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 12:
                MyCentersFragment myCentersFragment = (MyCentersFragment) this.target;
                Editable editable = (Editable) this.arg;
                Intrinsics.checkNotNullParameter(myCentersFragment, "this$0");
                Intrinsics.checkNotNullParameter(editable, "$it");
                int i4 = MyCentersFragment.stable;
                CentersViewModel viewModel = myCentersFragment.getViewModel();
                String obj = editable.toString();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(obj, "filter");
                // The list starts empty and is filled only after the whole filter step succeeds,
                // so an exception leaves it empty.
                CentersDataList centersDataList = new CentersDataList();
                try {
                    // An empty filter keeps all centers. Any other filter is a case-insensitive
                    // substring match; for example, "gym" keeps "City Gym" and drops "Pool
                    // Center".
                    boolean z2 = obj.length() == 0;
                    CentersRepository centersRepository = viewModel.getCentersRepository();
                    ArrayList<CentersData> centers;
                    if (z2) {
                        centers = centersRepository.getCenters();
                    } else {
                        // Keeps the centers whose name contains the filter, ignoring case.
                        centers = new ArrayList<>();
                        for (Object item : centersRepository.getCenters()) {
                            if (StringsKt.contains(((CentersData) item).getName(), obj, true)) {
                                centers.add((CentersData) item);
                            }
                        }
                    }
                    centersDataList.addAll(centers);
                } catch (Exception e) {
                    viewModel.logError(e);
                }
                ((androidx.lifecycle.u_2) viewModel.getFilteredCentersLiveData()).k(centersDataList);
                return;
            case 13:
                MainDiaryFragment mainDiaryFragment = (MainDiaryFragment) this.target;
                ReserveClickListener reserveClickListener = (ReserveClickListener) this.arg;
                int i7 = MainDiaryFragment.stable;
                Intrinsics.checkNotNullParameter(mainDiaryFragment, "this$0");
                Intrinsics.checkNotNullParameter(reserveClickListener, "$type");
                MainDiaryViewModel mainViewModel = mainDiaryFragment.getMainViewModel();
                mainViewModel.getClass();
                // A controllers list that was never set throws here, before the search starts.
                ArrayList<DiaryView> arrayList = mainViewModel.controllers;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controllers");
                    throw null;
                }
                // Finds the index of the first controller whose type matches the listener's
                // ordinal: 14 is YourDiaryComponent, 15 TrainingPlanDiaryComponent, 16
                // LastWeightComponent and 17 DietComponent. Any other ordinal, or no match, leaves
                // -1. For example, ordinal 16 over [YourDiaryComponent, LastWeightComponent] gives
                // 1.
                Iterator<DiaryView> it3 = arrayList.iterator();
                int i5 = 0;
                while (true) {
                    if (!it3.hasNext()) {
                        i5 = -1;
                        break;
                    }
                    int ordinal = reserveClickListener.ordinal();
                    DiaryView next = it3.next();
                    boolean z3 = false;
                    if (ordinal != 14) {
                        if (ordinal != 15) {
                            if (ordinal != 16) {
                                if (ordinal == 17) {
                                    z3 = next instanceof DietComponent;
                                }
                            } else if (next instanceof LastWeightComponent) {
                                z3 = true;
                            }
                        } else if (next instanceof TrainingPlanDiaryComponent) {
                            z3 = true;
                        }
                    } else if (next instanceof YourDiaryComponent) {
                        z3 = true;
                    }
                    if (z3) {
                        break;
                    }
                    i5++;
                }
                // An unset binding throws inside this try, so it is recorded like any failure of
                // c0, together with the type, index and center. pendingComponent is cleared only
                // on success.
                try {
                    LayoutVariantBinding layoutVariantBinding = mainDiaryFragment.binding;
                    if (layoutVariantBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) layoutVariantBinding.recyclerView).c0(i5);
                    mainDiaryFragment.pendingComponent = null;
                    return;
                } catch (Exception e2) {
                    Pair[] pairArr = new Pair[3];
                    pairArr[0] = new Pair("type", reserveClickListener.name());
                    pairArr[1] = new Pair("position", String.valueOf(i5));
                    pairArr[2] = new Pair("center", mainDiaryFragment.getMainViewModel().centersRepository.d());
                    CrashReportKt.recordException(e2, MapsKt.mapOf(pairArr));
                    return;
                }
            case 14:
                ExerciseFilterFragment exerciseFilterFragment = (ExerciseFilterFragment) this.target;
                Editable editable2 = (Editable) this.arg;
                int i6 = ExerciseFilterFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exerciseFilterFragment, "this$0");
                // The filter control gets the trimmed text, and its type and sub-filter id are
                // read after that update.
                String obj2 = StringsKt.trim((CharSequence) String.valueOf(editable2)).toString();
                FilterExerciseControl filterExerciseControl = exerciseFilterFragment.filterControl;
                filterExerciseControl.setFilterText(obj2);
                int filterType = filterExerciseControl.getFilterType();
                int subFilterId = filterExerciseControl.getSubFilterId();
                String str = null;
                // The delegate gets null when the editable is null. Otherwise it gets the
                // accent-stripped form of the untrimmed text: "Café" decomposes to "Cafe" plus a
                // combining accent, and the \p{Mn} pattern removes the accent to leave "Cafe".
                if (editable2 != null) {
                    String obj3 = editable2.toString();
                    if (obj3 != null) {
                        // Strips the accents from the search text.
                        String normalize = Normalizer.normalize(obj3, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalize, "normalize(this, Normalizer.Form.NFD)");
                        Pattern compile = Pattern.compile("\\p{Mn}+");
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                        str = compile.matcher(normalize).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(str, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    }
                }
                exerciseFilterFragment.delegate.onRangeChanged(filterType, subFilterId, str);
                return;
        }
    }
}
