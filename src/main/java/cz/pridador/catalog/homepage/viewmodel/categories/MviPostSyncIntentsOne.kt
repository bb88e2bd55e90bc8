package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Request post sync of the view model
 */
suspend fun MviViewModel<*, *>.MviPostSyncIntentsOne() {
    // Suspends the caller until postSync returns, and any exception it throws propagates here.
    postSync()
}
