package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Request post sync of the view model
 */
suspend fun MviViewModel<*, *>.MviPostSyncIntentsTwo() {
    // Same body as MviPostSyncIntentsOne, so callers see no difference between the two.
    postSync()
}
