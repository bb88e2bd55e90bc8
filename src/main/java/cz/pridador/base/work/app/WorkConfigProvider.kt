/*
 * Builds the WorkManager configuration by injecting the app's worker factory through the
 * application's WorkComponent and pairing it with a fixed JobScheduler job ID range.
 */
package cz.pridador.base.work.app

import android.content.ContextWrapper
import androidx.work.Configuration
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.work.di.WorkComponent
import javax.inject.Inject
import app.worker.AppWorkerFactory

class WorkConfigProvider {

    @Inject
    protected lateinit var workerFactory: AppWorkerFactory

    fun getWorkManagerConfiguration(contextWrapper: ContextWrapper): Configuration {
        val factory = contextWrapper.getAppContext() as WorkComponent.Factory
        // Injection must run before the builder reads workerFactory, because the lateinit field is
        // unset until then.
        factory.getComponent(factory).inject(this)

        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setJobSchedulerJobIdRange(100000, 101000)
            .build()
    }
}
