/*
 * Shows or hides a progress dialog from a view model's DialogState stream. Each state is reduced
 * to its progressDialogVisible flag, and repeated values are dropped. Each change is then passed
 * to the dialog controller. Collection lives in the scope given to startRendering, and onStop is
 * forwarded to the controller.
 */
package cz.pridador.base.mvi.fragment

import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate
import cz.pridador.base.delegate.fragment.ScopedFragmentDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class MviProgressDialogDelegate<T : MviIntent, S : DialogState>(
    fragment: Fragment,
    private val viewModel: MviViewModel<T, S>,
) : ScopedFragmentDelegate() {

    private val progressDialogController = ProgressDialogDelegate(fragment)

    override fun onStop() {
        super.onStop()
        progressDialogController.onStop()
    }

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)
        // flowOn moves the state reading, mapping and deduplication to the io dispatcher; the
        // collect lambda stays in the scope's context. Example: flags false, false, true, true,
        // false reach showingDialog as false, true, false.
        viewModel
            .state
            .asVisibilityFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { visible ->
                progressDialogController.showingDialog(visible)
            }
    }

    private fun Flow<DialogState>.asVisibilityFlow(): Flow<Boolean> =
        VisibilityFlow(this)

    /**
     * Maps each DialogState to its visibility flag, equivalent to map { it.progressDialogVisible
     * }.
     */
    private class VisibilityFlow(
        private val upstream: Flow<DialogState>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(VisibilityCollector(collector))
        }

        private class VisibilityCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<DialogState> {

            /**
             * Emission suspends until downstream has handled the value, so upstream cannot run
             * ahead.
             */
            override suspend fun emit(value: DialogState) {
                downstream.emit(
                    value = value.progressDialogVisible
                )
            }
        }
    }
}
