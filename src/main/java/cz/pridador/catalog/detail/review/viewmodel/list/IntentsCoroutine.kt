/*
 * Invoking it just suspends on the view model's postSync and adds nothing else.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.MviViewModel

internal class IntentsCoroutine(
    private val viewModel: MviViewModel<*, *>
) {
    suspend operator fun invoke() {
        viewModel.postSync()
    }
}
