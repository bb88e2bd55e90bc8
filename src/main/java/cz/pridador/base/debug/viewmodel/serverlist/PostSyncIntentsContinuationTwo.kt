/*
 * Suspending extension, @PublishedApi so public inline functions can call it; it delegates to
 * postSync.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel

@PublishedApi
internal suspend fun MviViewModel<*, *>.syncIntentsTwo() {
    this.postSync()
}
