/*
 * Invoking it disregards its collector argument and only calls postSync on the view model given at
 * construction.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncCoroutineAlt(private val viewModel: MviViewModel<*, *>) {

  suspend operator fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }
}
