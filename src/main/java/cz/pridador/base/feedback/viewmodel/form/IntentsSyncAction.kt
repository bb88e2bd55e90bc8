/*
 * Wraps a view model so that invoking this object calls its postSync.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel

private class IntentsSyncAction(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke() {
        viewModel.postSync()
    }
}
