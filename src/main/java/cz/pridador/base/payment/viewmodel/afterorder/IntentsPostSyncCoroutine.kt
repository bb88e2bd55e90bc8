/*
 * Suspending shortcut that runs the view model's `postSync`.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel

internal suspend fun MviViewModel<*, *>.postSyncIntents() {
    postSync()
}
