/*
 * Suspending MviViewModel extension that only delegates to postSync, like PostSyncIntent.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun MviViewModel<*, *>.PostSyncIntentAlt() {
    postSync()
}
