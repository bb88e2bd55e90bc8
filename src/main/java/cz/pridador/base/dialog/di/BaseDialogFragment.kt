/*
 * Base for fullscreen dialog fragments that inject themselves from the application context and
 * render an MVI view model through coroutines. It keeps three supervisor scopes on the main
 * dispatcher, each cleared by its own lifecycle callback: onStop, onDestroy or
 * onDestroyOptionsMenu. Rendering is relaunched in scopeStarted on every onStart.
 */
package cz.pridador.base.dialog.di

import cz.pridador.base.dialog.fragment.FullscreenDialogFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.State
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

public abstract class BaseDialogFragment : FullscreenDialogFragment() {
    /**
     * Reading this before it is assigned throws, because it is lateinit.
     */
    protected lateinit var viewModelFactory: MultiViewModelFactory.Factory

    // Each scope lives between a pair of lifecycle callbacks; its children are cancelled at the end.
    private val jobStarted = SupervisorJob()
    protected val scopeStarted: CoroutineScope = CoroutineScope(jobStarted + DispatchersProvider.main)
    private val jobCreated = SupervisorJob()
    protected val scopeCreated: CoroutineScope = CoroutineScope(jobCreated + DispatchersProvider.main)
    private val jobOptionsMenu = SupervisorJob()
    protected val scopeOptionsMenu: CoroutineScope = CoroutineScope(jobOptionsMenu + DispatchersProvider.main)

    public abstract val viewModel: MviViewModel<out MviIntent, out State>

    override fun inject() {
        // The cast throws if the application context does not implement DialogComponent.Factory;
        // the with block makes the factory the receiver for its component extension.
        with(getAppContext() as DialogComponent.Factory) {
            component.inject(this@BaseDialogFragment)
        }
    }

    override fun onDestroy() {
        jobCreated.cancelChildren()
        super.onDestroy()
    }

    override fun onDestroyOptionsMenu() {
        jobOptionsMenu.cancelChildren()
        super.onDestroyOptionsMenu()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so startRendering can be called several times on the same instance.
        startRendering(scopeStarted)
    }

    override fun onStop() {
        // cancelChildren keeps jobStarted active; cancelling the job itself would make every later
        // launch in scopeStarted start already cancelled.
        jobStarted.cancelChildren()
        super.onStop()
    }

    /**
     * Implementations should launch their collectors in the given scope so that onStop stops them.
     */
    public abstract fun startRendering(coroutineScope: CoroutineScope)
}
