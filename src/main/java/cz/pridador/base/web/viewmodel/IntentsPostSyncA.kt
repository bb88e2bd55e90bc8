/*
 * File-private suspend extension on WebViewModel that simply delegates to postSync.
 */
package cz.pridador.base.web.viewmodel

private suspend fun WebViewModel.intentsPostSync() {
    postSync()
}
