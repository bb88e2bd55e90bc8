/*
 * Same file-private delegate to postSync; being private, it does not clash with the identically
 * named one.
 */
package cz.pridador.base.web.viewmodel

private suspend fun WebViewModel.intentsPostSync() {
    postSync()
}
