/*
 * Coroutine scope that runs on the main dispatcher supplied by DispatchersProvider, under a job it
 * exposes.
 */
package cz.pridador.base.utils.ktx

import coroutines.dispatchers.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class MainCoroutineScope : CoroutineScope {
    /**
     * As a supervisor, a failing child leaves siblings running; cancelling this job stops every
     * coroutine in the scope.
     */
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = DispatchersProvider.instance.main + job
}
