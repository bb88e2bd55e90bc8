/*
 * Invoking it with any flow collector calls postSync on the MVI view model held as label.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentPostingContinuation(private val label: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        label.postSync()
    }
}
