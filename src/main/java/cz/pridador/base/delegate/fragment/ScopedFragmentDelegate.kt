/*
 * Gives subclasses a main-dispatcher scope, which is handed to startRendering on each start and
 * whose coroutines are all cancelled on stop.
 */
package cz.pridador.base.delegate.fragment

import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class ScopedFragmentDelegate : FragmentDelegate() {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + DispatchersProvider.default.main)
    open fun startRendering(scope: CoroutineScope) {}

    protected val scopeStarted: CoroutineScope
        get() = scope

    override fun onStart() {
        super.onStart()
        startRendering(scope)
    }

    override fun onStop() {
        // Only the children are cancelled, leaving the SupervisorJob active so the same scope
        // works again after the next onStart.
        job.cancelChildren()
        super.onStop()
    }
}
