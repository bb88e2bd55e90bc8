/*
 * Calling this object with any flow collector calls postSync on the wrapped view model; the
 * collector itself is never used.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

public class MviPostSyncLambdaThree(
  private val viewModel: MviViewModel<*, *>,
) {
public suspend operator fun invoke(collector: FlowCollector<*>): Unit {
  viewModel.postSync()
}
}
