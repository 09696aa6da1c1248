package com.zalnerix.health.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.JobIntentService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import branodor.SyncDataFitStackData
import org.koin.android.ext.android.getKoin

class SyncDataFitService : JobIntentService(), SyncDataFitStackData.SyncDataFitListener {

    private val syncViewModel by lazy {
        getKoin().get<SyncDataFitStackData>()
    }

    @Volatile
    private var finishLatch: CountDownLatch? = null

    override fun onFinished() {
        finishLatch?.countDown()
        this.stopSelf()
    }

    override fun onHandleWork(intent: Intent) {
        // Intents without an action are ignored, so only work started through Launcher, which
        // always sets one, does anything.
        if (TextUtils.isEmpty(intent.action)) {
            return
        }
        syncViewModel.apply {
            // Only sync when a device id has been stored.
            if (!TextUtils.isEmpty(deviceIdPreferences.value)) {
                // The listener is set before the coroutine starts so a finished sync can call
                // stopService on this service.
                val latch = CountDownLatch(1)
                finishLatch = latch
                listener = this@SyncDataFitService
                // The coroutine runs on its own; this method waits for onFinished (at most ten
                // minutes, as a sync that fails never calls it) so the job is treated as done when
                // the sync ends.
                lastSyncDataFit()
                latch.await(10, TimeUnit.MINUTES)
            }
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        this.stopSelf()
    }

    object Launcher {

        fun start(context: Context) {
            val intent: Intent = Intent(
                context,
                SyncDataFitService::class.java
            ).apply {
                action = DATA_FIT_ACTION
            }
            // Enqueue as job work on API 26+, plain service start below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val componentName = ComponentName(context, SyncDataFitService::class.java)
                // Every enqueue must use the same JOB_ID for this service class.
                enqueueWork(context, componentName, JOB_ID, intent)
            } else {
                context.startService(intent)
            }
        }
    }

    companion object {
        private const val DATA_FIT_ACTION = "sync_data_fit_action"
        const val defaultFlags = 0
        /**
         * Must stay unique among job ids used in the app.
         */
        private const val JOB_ID = 28282828
    }
}
