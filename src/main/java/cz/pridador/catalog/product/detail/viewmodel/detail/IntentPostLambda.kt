/*
 * Builds a lambda with a FlowCollector receiver that only calls the view model's postSync.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private fun <T> MviViewModel<*, *>.intentPostLambda(): suspend FlowCollector<T>.() -> Unit = {
    postSync()
}
