/*
 * Creates WorkManager workers through injected creator providers keyed by worker class. When no
 * creator matches the requested class name, it logs an error through the event logger and returns
 * null.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.logging.api.EventLogger
import cz.pridador.base.api.log.event.api.util.EventLogParams
import javax.inject.Provider

class AppWorkerFactory(
    private val creators: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerCreator>>,
    private val eventLogHelper: EventLogger
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matches the first entry whose key is the named class or a subclass of it. If several
        // keys match, the map's iteration order decides which one wins.
        return creators.entries.find { (clazz, _) ->
            Class.forName(workerClassName).isAssignableFrom(clazz)
        }?.value?.get()?.create(appContext, workerParameters) ?: run {
            // The message calls get() on every provider, so it builds each creator once.
            val exception = IllegalArgumentException(
                "Unknown worker class name: $workerClassName" + "\n" +
                        "Creators:" + "\n${creators.map { "${it.key.name} -> ${it.value.get()}\n" }}"
            )

            eventLogHelper.sendLogOrThrowException(
                EventLogParams(EventLogParams.Severity.ERROR)
                    .errorType(EventLogParams.ErrorType.GENERAL_WORKER_FACTORY)
                    .clientMessage("${AppWorkerFactory::class.java.name} ($workerClassName)")
                    .stackTrace(exception),
                exception
            )

            // Returning null lets WorkManager fall back to its default worker creation.
            null
        }
    }

}
