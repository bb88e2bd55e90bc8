package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Request post sync of the view model
 */
suspend fun MviViewModel<*, *>.MviPostSyncIntentsThree() {
    // Same body as MviPostSyncIntentsOne; exceptions from postSync reach the caller.
    postSync()
}
