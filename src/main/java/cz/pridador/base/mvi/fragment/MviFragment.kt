/*
 * Gives fragments five coroutine scopes, each tied to a lifecycle stage, and resolves MVI view
 * models through an injected factory. Each scope is backed by its own SupervisorJob. Only that
 * job's children are cancelled, in the callback that ends the stage. The job itself stays active,
 * so the same scope accepts new work when the stage begins again. Subclasses draw rendering from
 * startRendering, which runs on every onStart with the started scope.
 */
package cz.pridador.base.mvi.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.State
import app.mvi.di.FragmentComponent
import coroutines.dispatchers.DispatchersProvider
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class MviFragment : DelegateActivity() {

    abstract val viewModel: MviViewModel<out MviIntent, out State>
    /**
     * Filled by inject(); reading defaultViewModelProviderFactory before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModelFactory: MultiViewModelFactory.Factory

    /**
     * A new factory bound to this fragment is built on every read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.create(this)

    /**
     * With a SupervisorJob, one failing child does not cancel its siblings. cancelChildren leaves
     * the job active, so the scope can launch again after being cleared.
     */
    private val resumedJob: Job = SupervisorJob()
    /**
     * Cleared when fragment is paused.
     */
    protected val scopeResumed: CoroutineScope = CoroutineScope(resumedJob + DispatchersProvider.main)

    private val startedJob: Job = SupervisorJob()
    /**
     * Cleared when fragment is stopped.
     */
    val scopeStarted: CoroutineScope = CoroutineScope(startedJob + DispatchersProvider.main)

    private val destroyJob: Job = SupervisorJob()
    /**
     * Cleared once fragment is destroyed.
     */
    protected val scopeCreated: CoroutineScope = CoroutineScope(destroyJob + DispatchersProvider.main)

    private val viewCreatedJob: Job = SupervisorJob()
    /**
     * Cleared when fragment view is destroyed.
     */
    protected val scopeViewCreated: CoroutineScope = CoroutineScope(viewCreatedJob + DispatchersProvider.main)

    private val optionsMenuJob: Job = SupervisorJob()
    /**
     * Cleared when fragment lifecycle destroy menu options.
     */
    protected val scopeOptionsMenu: CoroutineScope = CoroutineScope(optionsMenuJob + DispatchersProvider.main)

    override fun inject() {
        // Throws ClassCastException unless the application context implements
        // FragmentComponent.ComponentFactory.
        val factory = getAppContext() as FragmentComponent.ComponentFactory
        // The component comes from the application-level factory, and inject(this) then populates
        // this fragment's injected fields, including viewModelFactory.
        with(factory) { factory.component }
            .inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Collectors launched here end in onStop, so a stop/start cycle replaces them instead of
        // stacking duplicates.
        startRendering(scopeStarted)
    }

    open fun startRendering(scope: CoroutineScope) {
        // nothing, must be overridden to start rendering
    }

    override fun onStop() {
        // Teardown callbacks cancel before calling super; onPause cancels after it.
        startedJob.cancelChildren()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        resumedJob.cancelChildren()
    }

    override fun onDestroyOptionsMenu() {
        optionsMenuJob.cancelChildren()
        super.onDestroyOptionsMenu()
    }

    override fun onDestroyView() {
        viewCreatedJob.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyJob.cancelChildren()
        super.onDestroy()
    }

    class ViewModelDelegate<T : MviViewModel<*, *>>(
        private val kClass: KClass<T>,
        private val ownerProducer: (() -> ViewModelStoreOwner)? = null
    ) {
        /**
         * This is resolved on every property read, but ViewModelProvider returns the instance
         * already stored for kClass. An ownerProducer such as a parent fragment or an activity
         * makes the instance shared with that owner.
         */
        operator fun getValue(fragment: MviFragment, property: KProperty<*>): T {
            val storeOwner = ownerProducer?.invoke() ?: fragment
            // The fragment's factory is used even when the store owner is another object.
            return ViewModelProvider(storeOwner, fragment.defaultViewModelProviderFactory).get(kClass.java)
        }
    }
}
