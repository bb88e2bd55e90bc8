/*
 * Suspending WebViewModel extension whose only work is calling postSync.
 */
package cz.pridador.base.web.viewmodel

public suspend fun WebViewModel.mviIntentsCollector1() {
    postSync()
}
