package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Start block of MviViewModel.intents that calls postSync.
 */
internal class IntentsPostSyncStarterAlt(private val viewModel: MviViewModel<*, *>) {
    suspend fun start() {
        // Suspends until postSync returns; any exception from it reaches the caller.
        viewModel.postSync()
    }
}
