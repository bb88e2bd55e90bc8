package cz.pridador.catalog.homepage.viewmodel.localtitle

/**
 * Intent that runs the view model's post-sync step.
 */
class PostSyncIntentRunner2(
    private val viewModel: LocalTitleViewModel
) {
    /**
     * Suspends until the view model's postSync completes, like PostSyncIntentRunner.
     */
    suspend fun run() {
        viewModel.postSync()
    }
}
