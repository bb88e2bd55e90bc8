/*
 * run delegates directly to the view model's postSync.
 */
package cz.pridador.media.audio.viewmodel

class PostSyncIntentsRunner(private val viewModel: AudiobookLibraryViewModel) {
    suspend fun run() {
        viewModel.postSync()
    }
}
